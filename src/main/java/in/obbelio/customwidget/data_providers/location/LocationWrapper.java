/*
 * Turns address parts kept in the default preferences into display text and writes them when a new
 * Address arrives. saveAddress stores the street, locality and country, and getLocationText
 * formats them. getLocation picks that text or the manually entered location, depending on the
 * automatic-location switch. Both getLocation branches go through the shared
 * MyApplication.locationWrapper instead of this instance. The short_location_key preference, which
 * defaults to true, selects the short form in both paths.
 */
package in.obbelio.customwidget.data_providers.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Location;
import android.text.TextUtils;

import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.prefs.AppPrefs;

import org.apache.commons.lang3.StringUtils;

public class LocationWrapper {

    public Context context;
    public Location location;

    public Address address;

    public LocationWrapper(Context context) {
        this.context = context;
    }

    /**
     * @return the location text, from the saved address when automatic, else from the manual setting
     */
    public String getLocation() {

        AppPrefs appPrefs = new AppPrefs(context);
        String location;
        if (appPrefs.locationPrefs.isAutoLocation()) {
            location = MyApplication.locationWrapper.getLocationText();
        } else {
            LocationWrapper appLocationWrapper = MyApplication.locationWrapper;
            location = appLocationWrapper.getManualLocation();
            // An empty manual entry falls back to the cannot-determine-city text;
            // getManualLocation has already trimmed it.
            if (TextUtils.isEmpty(location))
                location = appLocationWrapper.context.getString(R.string.cannot_determine_city);
            else if ((new AppPrefs(appLocationWrapper.context).locationPrefs.prefs.getBoolean("short_location_key", true))) {
                // The short form keeps the first comma-separated part, so Paris, France gives
                // Paris, while a leading comma is dropped instead, so , France gives France.
                if (StringUtils.startsWith(location, ",")) {
                    location = location.substring(1).trim();
                } else if (StringUtils.isBlank(location)) {

                } else {
                    int index = location.indexOf(",");
                    if (index != -1)
                        location = location.substring(0, index);
                }
            }
        }
        return location;
    }

    /**
     * @return the saved address formatted for display
     */
    public String getLocationText() {
        String location;
        AppPrefs appPrefs = new AppPrefs(context);
        // The fallback text appears only when all three saved parts are empty.
        if (TextUtils.isEmpty(appPrefs.locationPrefs.getStreetAddress()) &&
                TextUtils.isEmpty(appPrefs.locationPrefs.getLocality()) &&
                TextUtils.isEmpty(appPrefs.locationPrefs.getCountry())) {
            location = context.getString(R.string.cannot_determine_location);
        } else {
            boolean shortLocation = appPrefs.locationPrefs.prefs.getBoolean("short_location_key", true);
            if (shortLocation) {
                // The short form prefers the locality and uses the street address when the
                // locality is empty.
                location = TextUtils.isEmpty(appPrefs.locationPrefs.getLocality()) ? appPrefs.locationPrefs.getStreetAddress() : appPrefs.locationPrefs.getLocality();
            } else {
                location = String.format("%s, %s, %s", appPrefs.locationPrefs.getStreetAddress(), appPrefs.locationPrefs.getLocality(), appPrefs.locationPrefs.getCountry());
                // An empty street leaves a leading comma: street "", Paris, France formats as ,
                // Paris, France and becomes Paris, France.
                if (StringUtils.startsWith(location, ","))
                    location = location.substring(1).trim();
            }
        }
        return location;
    }

    public String getManualLocation() {
        SharedPreferences prefs = new AppPrefs(context).locationPrefs.prefs;
        return prefs.getString("manual_location_key", "").trim();
    }

    public void saveAddress(Address address) {

        if (address == null)
            return;

        this.address = address;

        String streetAdress = "";
        // getMaxAddressLineIndex is -1 when the Address has no lines, so the street stays empty
        // and getAddressLine(0) is not called.
        if (address.getMaxAddressLineIndex() >= 0)
            streetAdress = address.getAddressLine(0);
        String locality = address.getLocality();
        String country = address.getCountryName();

        LocationPrefs locationPrefs = new AppPrefs(context).locationPrefs;
        locationPrefs.editor.putString("key_streetAddress", streetAdress);
        locationPrefs.editor.putString("key_locality", locality);
        locationPrefs.editor.putString("key_country", country);
        // apply stores all three values at once without blocking the caller.
        locationPrefs.editor.apply();
    }
}
