/*
 * Creates and saves a new local skin off the main thread, then hands it to an observer.
 * doInBackground reads only the first DataBundle. It names the file after the bundle's name plus
 * ".uccw", sizes the skin from the screen and grid, fills the metadata and saves. onPostExecute
 * then passes the saved skin to the observer if the observer is still reachable.
 */
package in.obbelio.customwidget.asynctasks;

import android.content.Context;
import android.util.DisplayMetrics;

import in.obbelio.customwidget.uccw.UccwSkinInfo;
import in.obbelio.customwidget.uccw.new_model.UccwSkin;
import in.obbelio.customwidget.uccw.new_model.UccwSkinMetaData;

import java.lang.ref.WeakReference;

public class CreateNewSkinAsyncTask extends MessageAsyncTask<CreateNewSkinAsyncTask.DataBundle, Void, UccwSkin> {

    public static interface NewSkinObserver {
        public void onNewSkinCreated(UccwSkin uccwSkin);
    }

    /**
     * Inputs for one skin: its size in grid cells, the grid's cell counts, the screen metrics and
     * the skin name.
     */
    public static class DataBundle {
        public int sizeX;
        public int sizeY;
        public int gridSizeX;
        public int gridSizeY;
        public DisplayMetrics dm;
        public String name;
    }

    /**
     * Held weakly so the running task does not keep the observer reachable; if the observer has
     * been collected, the callback is skipped.
     */
    private WeakReference<NewSkinObserver> observerReference;

    public CreateNewSkinAsyncTask(Context context, String message, NewSkinObserver observer) {
        super(context, message, null);
        observerReference = new WeakReference<NewSkinObserver>(observer);
    }

    @Override
    protected UccwSkin doInBackground(DataBundle... dataBundles) {
        final UccwSkinInfo uccwSkinInfo = UccwSkinInfo.local(dataBundles[0].name + ".uccw");
        UccwSkin uccwSkin = new UccwSkin(getContext(), uccwSkinInfo);

        // Integer division happens before the multiply. A 1080-pixel width on a 4-column grid
        // gives 270 pixels per cell, and sizeX 2 makes 540. A grid count of zero throws
        // ArithmeticException.
        int sizeX = dataBundles[0].dm.widthPixels / dataBundles[0].gridSizeX * dataBundles[0].sizeX;
        int sizeY = dataBundles[0].dm.heightPixels / dataBundles[0].gridSizeY * dataBundles[0].sizeY;

        UccwSkinMetaData metaData = uccwSkin.getMeta();
        metaData.setUccwSkinVersion("version_3");
        metaData.setName(dataBundles[0].name);
        metaData.setWidth(sizeX);
        metaData.setHeight(sizeY);
        metaData.setScreenWidth(dataBundles[0].dm.widthPixels);
        metaData.setScreenHeight(dataBundles[0].dm.heightPixels);

        // The skin is saved on the worker thread, before the observer hears about it.
        uccwSkin.save();
        return uccwSkin;
    }

    @Override
    protected void onPostExecute(UccwSkin newSkin) {
        super.onPostExecute(newSkin);
        NewSkinObserver observer = observerReference.get();
        if (observer != null) observer.onNewSkinCreated(newSkin);
    }
}
