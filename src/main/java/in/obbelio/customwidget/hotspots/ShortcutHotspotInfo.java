/*
 * Supplies the launch intent and display text for a hotspot of the shortcut type.
 */
package in.obbelio.customwidget.hotspots;

import android.content.Context;
import android.content.Intent;

import in.obbelio.customwidget.R;

import unnamed.BaseHotspotInfo;

public class ShortcutHotspotInfo extends BaseHotspotInfo {

	public ShortcutHotspotInfo(Context context, Hotspot hotspot,
			int shortcutResolverPosition) {
		super(context, hotspot, shortcutResolverPosition);
	}

	@Override
	public Intent getIntent() {
		// A stored intent wins; otherwise the package's launch intent is used, which
		// PackageManager returns as null when the package has none.
		Intent launchIntent = hotspot.getIntent() != null ? hotspot.getIntent() : context.getPackageManager().getLaunchIntentForPackage(hotspot.getPkgName());
		return addDataToIntent(launchIntent);
	}

	@Override
	public String toString() {
		// An empty label shows the generic shortcut string.
		return hotspot.getLabel().length() == 0 ? context.getString(R.string.shortcut) : hotspot.getLabel();
	}

}
