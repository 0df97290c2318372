/*
 * Adds to AmbilWarnaSquare only a constructor taking attributes, as layout inflation needs, and a
 * setHue override that passes the hue unchanged to the parent.
 */
package yuku.ambilwarna;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Part of the in-house AmbilWarna fork that ambilwarna 2.0.1 lacks: the saturation/brightness
 * square of the new_lib colour picker. The served AmbilWarnaSquare draws it; this class opens
 * setHue to the picker.
 */
public class AmbilWarnaView extends AmbilWarnaSquare {

    public AmbilWarnaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setHue(float hue) {
        super.setHue(hue);
    }
}
