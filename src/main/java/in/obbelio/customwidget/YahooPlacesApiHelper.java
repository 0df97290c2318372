/*
 * Turns the latitude and longitude stored in default preferences into a Yahoo place-search URL,
 * opens an HTTP connection to it, and pull-parses the XML reply for the text of the first woeid
 * element.
 */
package in.obbelio.customwidget;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class YahooPlacesApiHelper {

	private Context context;
	/**
	 * Static, so every new instance replaces the shared factory. If creating it fails, the field
	 * stays as it was, and getWoeid returns null whenever it is still null.
	 */
	private static XmlPullParserFactory xmlPullParserFactory;

	public YahooPlacesApiHelper(Context context) {
		this.context = context;

		try {
			xmlPullParserFactory = XmlPullParserFactory.newInstance();
			xmlPullParserFactory.setNamespaceAware(true);
		} catch (XmlPullParserException e) {

		}
	}

	/**
	 * Walks parser events until the document ends or a woeid is taken. A woeid start tag sets the
	 * flag, and the next text event gives the value, so "<woeid>12345</woeid>" returns "12345".
	 * Parse errors return null; I/O errors propagate to the caller. The connection is always
	 * disconnected in the finally block.
	 */
	public String getWoeid() throws IOException {

		if (xmlPullParserFactory != null) {
			String url = buildYahooPlaceSearchUrl();
			HttpURLConnection connection = null;
			String woeid = null;

			try {

				connection = openHttpUrlConnection(url);

				XmlPullParser parser;
				parser = xmlPullParserFactory.newPullParser();

				parser.setInput(new InputStreamReader(
						connection.getInputStream()));
				int eventType = parser.getEventType();
				boolean done = false;
				boolean isWoeidFound = false;
				while (eventType != XmlPullParser.END_DOCUMENT && !done) {
					switch (eventType) {

					case XmlPullParser.START_TAG:

						if (parser.getName().equals("woeid")) {
							isWoeidFound = true;
						}

						break;

					case XmlPullParser.TEXT:

						if (isWoeidFound) {
							woeid = parser.getText();
							done = true;
						}
					}

					// Stops advancing once the value is taken, so the rest of the response is
					// never read.
					if (!done) {
						eventType = parser.next();
					}
				}
				return woeid;

			} catch (XmlPullParserException e) {
				// Error in parsing the response
			} finally {
				if (connection != null)
					connection.disconnect();

			}
		}

		return null;

	}

	/**
	 * With latitude "12.97" and longitude "77.59" the query part is
	 * "places.q('12.97,77.59')?appid=…"; missing preferences fall back to "0.00".
	 */
	public String buildYahooPlaceSearchUrl() {
		StringBuilder urlStringBuilder = new StringBuilder();
		urlStringBuilder.append("http://where.yahooapis.com/v1/places");
		urlStringBuilder.append(".q('");

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		urlStringBuilder.append(prefs.getString("latitude", "0.00"));
		urlStringBuilder.append(",");
		urlStringBuilder.append(prefs.getString("longitude", "0.00"));
		urlStringBuilder.append("')?");

		// http://where.yahooapis.com/v1/places.q('latitude,longitude')?
		// appid=[yourappidhere]

		urlStringBuilder.append("appid=YOUR_YAHOO_APP_ID");

		return urlStringBuilder.toString();

	}

	public HttpURLConnection openHttpUrlConnection(String urlString)
			throws IOException {

		URL url = new URL(urlString);

		HttpURLConnection connection = (HttpURLConnection) url
				.openConnection();
		// Caching is off so each lookup gets a fresh response; a chunk length of 0 selects the
		// default chunk size.
		connection.setUseCaches(false);
		connection.setChunkedStreamingMode(0);
		connection.connect();

		return connection;
	}
}
