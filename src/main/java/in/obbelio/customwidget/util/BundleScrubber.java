package in.obbelio.customwidget.util;

import android.content.Intent;
import android.os.Bundle;

public final class BundleScrubber {

	/**
	 * Scrub a supplied Intent.
	 * 
	 * @return true if the Intent's extras were cleared, false otherwise
	 */
	public static boolean scrub(Intent i) {        
		return i == null ? false : scrub(i.getExtras());
	}

	/**
	 * Scrub a Bundle by clearing it if it cannot be read.
	 * 
	 * @return boolean true if Bundle may have contained an unmarshallable
	 *         Parcelable instance.
	 */
	public static boolean scrub(Bundle b) {
		if (b == null) {
			return false;
		}
		try {
			// containsKey forces the Bundle to unparcel its contents, so unreadable data throws
			// here instead of at a later read.
			b.containsKey(null);
			return false;
		} catch (Exception e) {
			// we caught an Exception extracting the Bundle, probably an
			// unmarshallable Parcelable instance was passed. Scrub it!
			b.clear();
			return true;
		}
	}
}
