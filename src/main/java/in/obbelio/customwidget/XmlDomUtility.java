/*
 * Fetches a URL with an HTTP GET, reads the body into a string, and parses that string into a DOM
 * Document. Network, parsing and configuration failures are swallowed and show up as null returns.
 */
package in.obbelio.customwidget;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class XmlDomUtility {

	/**
	 * Returns null when the URL is rejected by HttpGet, when the request throws, or when the
	 * response has no entity. Otherwise it returns the open content stream, which the caller must
	 * read.
	 */
	public static InputStream getInputStreamDataFromWeb(String url) {

		InputStream is = null;
		HttpClient httpclient = new DefaultHttpClient();
		HttpGet getWeather;
		try {
			getWeather = new HttpGet(url);
		} catch (IllegalArgumentException e) {
			return is;
		}
		HttpResponse response;
		try {
			response = httpclient.execute(getWeather);

			HttpEntity entity = response.getEntity();

			if (entity != null) {
				is = entity.getContent();
			}
		} catch (ClientProtocolException e) {
		} catch (IOException e) {
		}

		return is;

	}

	/**
	 * Reads the body line by line and ends every line with "\n", so "a\r\nb" becomes "a\nb\n". A
	 * read error partway through returns the text read so far. The stream is decoded with the
	 * platform default charset.
	 */
	public static String getDataFromWeb(String url) {

		InputStream is = getInputStreamDataFromWeb(url);

		if (is == null) {
			return null;
		} else {
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader reader = new BufferedReader(isr);
			StringBuilder sb = new StringBuilder();
			String line;
			try {
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			return sb.toString();
		}
	}

	/**
	 * Convert a String to XML Document Object. Returns null if input string is
	 * null or something goes wrong
	 */
	public static Document convertStringToDocument(String xmlStr) {
		Document doc = null;
		if (xmlStr != null) {
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			// External general entities, external parameter entities and external DTD loading are
			// turned off before parsing, so the parser does not fetch outside resources named in
			// the response.
			setFeatureIfSupported(factory,
					"http://xml.org/sax/features/external-general-entities",
					false);
			setFeatureIfSupported(factory,
					"http://xml.org/sax/features/external-parameter-entities",
					false);
			setFeatureIfSupported(
					factory,
					"http://apache.org/xml/features/nonvalidating/load-external-dtd",
					false);
			DocumentBuilder builder;
			try {
				builder = factory.newDocumentBuilder();
				// getBytes uses the default charset. Any parse or configuration exception leaves
				// doc null, so callers must check for null.
				doc = builder.parse(new ByteArrayInputStream(xmlStr.getBytes()));
			} catch (ParserConfigurationException e) {
			} catch (SAXException e) {
			} catch (IOException e) {
			} catch (DOMException e) {
			}
		}
		return doc;
	}

	/**
	 * Turns a parser feature on or off, skipping features that the platform's factory rejects
	 * instead of failing.
	 */
	private static void setFeatureIfSupported(DocumentBuilderFactory factory,
			String feature, boolean value) {
		try {
			factory.setFeature(feature, value);
		} catch (ParserConfigurationException e) {
		}
	}

}
