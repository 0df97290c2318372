/*
 * Builds a new-model hotspot from an old one. It copies the shared fields through the inherited
 * map, then the size, type, shape and tap action, and puts the hotspot at drawing order 9999. When
 * an old type-0 hotspot has no intent text, the launch intent of its package is looked up on the
 * device and stored as a URI string.
 */
package in.obbelio.customwidget.uccw.old_objects_to_new_model_mapper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.uccw.new_model.objects.Hotspot;
import in.obbelio.customwidget.uccw.new_model.properties.HotspotProperties;
import in.obbelio.customwidget.uccw.old_model_related.OldWidgetObject;
import in.obbelio.customwidget.util.MyStringUtils;

public class HotspotMapper extends UccwObjectMapper {

    public void mapHotspot(@NonNull OldWidgetObject oldHotspot, @NonNull Hotspot newHotspot, @NonNull Context
            context) {
        super.map(newHotspot, oldHotspot);

        HotspotProperties properties = newHotspot.getProperties();

        // The name comes from a string resource and not from the old object, so every converted
        // hotspot gets the same localized name.
        properties.setName(context.getString(R.string.hotspot));

        properties.setType(oldHotspot.type);

        // The old dimensions x and y become the width and the height.
        properties.setWidth(oldHotspot.dimensions.x);

        properties.setHeight(oldHotspot.dimensions.y);

        int internalHotspotType = oldHotspot.internalHotspotType;

        if (internalHotspotType < 0) {
            //negative types fall back to type 0
            internalHotspotType = 0;
        }

        properties.setUccwHotspotType(internalHotspotType);

        // The lookup runs only for type 0 with a blank or space-only intent; every other case
        // keeps the old intent as it is.
        if (oldHotspot.type == 0 &&
                MyStringUtils.isEmptyOrContainsOnlySpaces(oldHotspot.mIntent)) {
            PackageManager pm = context.getPackageManager();
            Intent launchIntent = pm.getLaunchIntentForPackage(oldHotspot.pkgName);
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launchable activity; in that case the blank old intent is kept.
            if (launchIntent != null) {
                // URI_INTENT_SCHEME writes the intent as an "intent:" URI string, which can later
                // be parsed back into an Intent.
                String newIntent = launchIntent.toUri(Intent.URI_INTENT_SCHEME);
                properties.setIntent(newIntent);
            } else {
                properties.setIntent(oldHotspot.mIntent);
            }
        } else {
            properties.setIntent(oldHotspot.mIntent);
        }

        properties.setShape(oldHotspot.hotspot_shape);

        //assign high value to drawing order
        properties.setDrawingOrder(9999);
    }
}
