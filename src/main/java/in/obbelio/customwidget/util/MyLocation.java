/*
 * Holds the latest location and address in memory. Setting a location also starts
 * LocationUpdateService, and setting an address saves its first line, locality and country name
 * through PrefsUtils.
 */
package in.obbelio.customwidget.util;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;

import in.obbelio.customwidget.LocationUpdateService;

public class MyLocation {

	private Location location;
	private Address address;
	private Context context;

	public MyLocation(Context context) {
		this.context = context;
	}

	public Location currentLocation() {
		return location;
	}

	/**
	 * The service is started with the context passed to this call, not the stored one, and it is
	 * started again on every call.
	 */
	public void setCurrentLocation(Context context, Location mCurrentLocation) {
		this.location = mCurrentLocation;
		context.startService(new Intent(context, LocationUpdateService.class));

	}

	public Address currentAddress() {
		return address;
	}

	public void setCurrentAddress(Address address) {
		if (address != null) {
			this.address = address;
			String addressSummaryLine = "";
			// getMaxAddressLineIndex is -1 when the address has no lines, so the saved summary
			// stays an empty string.
			if (address.getMaxAddressLineIndex() >= 0) {
				addressSummaryLine = address.getAddressLine(0);
			}
			String locality = address.getLocality();
			String countryName = address.getCountryName();

			new PrefsUtils(context).saveAddress(addressSummaryLine, locality,
					countryName);
		}
	}

}
