/*
 * Connects a UccwSkin to editing by registering itself as the single dimensions listener of that
 * skin's meta-data. Each width or height change then reallocates the skin bitmap, while scale
 * changes are only logged. renderSkinBitmap marks the skin loaded, resets its text paint, renders
 * with false passed and returns the skin's bitmap field.
 */
package in.obbelio.customwidget.uccw_model.new_model;

import android.graphics.Bitmap;
import android.util.Log;

import androidx.annotation.Nullable;

import in.obbelio.customwidget.util.MyPaintUtils;

public class UccwSkinForEditor implements UccwSkinMetaData.DimensionsListener {
    public UccwSkin skin;

    public interface UccwSkinBitmapsListener{
    }

    public UccwSkinForEditor(UccwSkin skin){
        this.skin = skin;
        // The meta-data holds one listener, so this call replaces any listener registered before
        // it.
        skin.metaData.setDimensionsListener(this);
    }

    @Override
    public void onScaleChanged() {
        Log.d("uccw3.0", "in.obbelio.customwidget.uccw.new_model.UccwSkin.scaleChanged");
    }

    @Override
    public void onDimensionsChanged() {
        // This is reached from both setWidth and setHeight, so sizing a skin through both setters
        // allocates a bitmap twice.
        skin.allocateBitmap();
    }

    @Nullable
    public Bitmap renderSkinBitmap() {
        skin.skinLoaded = true;
        MyPaintUtils.resetPaint(skin.textPaint, null);

        skin.renderBitmap(false);
        return skin.bitmap;
    }

}
