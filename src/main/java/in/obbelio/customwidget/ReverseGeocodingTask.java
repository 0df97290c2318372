/*
 * Runs reverse geocoding off the main thread: it turns the first given location into a place name
 * and saves the full and short names to the default shared preferences. When the weather provider
 * setting is yahoo, it also looks up a woeid for that place and saves it. doInBackground holds a
 * partial wake lock around updateLocationText, which does all the work, and the editor made in the
 * constructor is reused and committed after each write.
 */
package in.obbelio.customwidget;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.PowerManager;
import android.preference.PreferenceManager;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;

public class ReverseGeocodingTask extends AsyncTask<Location, Void, Void> {
	private Context context;
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor; 

	public ReverseGeocodingTask(Context context) {
		super();
		this.context = context;
		prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
		editor = prefs.edit(); 
	}

	  @Override
	  protected Void doInBackground(Location... location) {  
		  
			PowerManager pm = (PowerManager) context
					.getSystemService(Context.POWER_SERVICE);
			PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
					"WeatherUpdate");
			// Keeps the CPU running while the geocoder and network calls finish, even with the
			// screen off.
			wl.acquire();
			updateLocationText(location);
			wl.release();
			return null;		  
	  }

	  public void updateLocationText(Location... location) {
		  // Only the first location is used, and a null one does nothing.
		  Location loc = location[0];
			 if (loc != null) {
				 List<Address> localityList;
					try {
						localityList = new Geocoder(context, Locale.getDefault())
								.getFromLocation(loc.getLatitude(), loc.getLongitude(),
										1);
					} catch (IOException e) {
						// A geocoder I/O failure leaves all the preferences unchanged.
						return;
					}
					if (localityList != null && localityList.size() > 0) {
						Address geocodedAddress = localityList.get(0);

						StringBuilder cityName = new StringBuilder();
						cityName.append(String.format("%s, ",
								geocodedAddress.getMaxAddressLineIndex() > 0 ? geocodedAddress
										.getAddressLine(0) : ""));
						cityName.append(String.format("%s, ",
								geocodedAddress.getLocality()));
						cityName.append(String.format("%s",
								geocodedAddress.getCountryName()));

						String s = "ReverseGeocodingTask.doInBackground() : " + cityName;

						editor.putString("cityName", cityName.toString());
						editor.commit();
						
						String shortLocation = geocodedAddress.getLocality();
						editor.putString("short_location", shortLocation);
						editor.commit();

						String provider = prefs.getString("weatherProvider", "owm");

						if (provider.equals("yahoo")) {
							String woeidData = null;
							try {
								 woeidData= new YahooPlacesApiHelper(context)
										.getWoeid();
							} catch (MalformedURLException e) {

							} catch (IOException e) {

							}
							// If the helper throws or returns null, a place query is sent instead,
							// with only the spaces in the name encoded.
							if (woeidData ==null) {
								String encodedCity = cityName.toString().replace(" ",
										"%20");
								woeidData = XmlDomUtility.getDataFromWeb("http://query.yahooapis.com/v1/public/yql"
											+ "?q=select%20*%20from%20geo.places%20where%20text%3D%22"
											+ encodedCity
											+ "%22&" + "format=xml");
							}
							if (woeidData != null) {
								Document document = XmlDomUtility
										.convertStringToDocument(woeidData);
								try {
									// If the reply has no woeid element, item(0) is null, and the
									// caught exception keeps the old woeid.
									final String woeid = document
											.getElementsByTagName("woeid").item(0)
											.getTextContent();
									editor.putString("woeid", woeid);
									editor.commit();

								} catch (DOMException domException) {

								} catch (NullPointerException nullPointerException) {
									
								}
							}
						}
					}
			 } 
	}
	  
	  
	  
}
