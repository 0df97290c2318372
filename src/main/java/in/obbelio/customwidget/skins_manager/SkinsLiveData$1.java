/*
 * Runs the owning SkinsLiveData's loadSkins on an AsyncTask worker thread, using the context that
 * object stores. The list that comes back is handed to it through its b method on the main thread.
 */
package in.obbelio.customwidget.skins_manager;

import android.os.AsyncTask;

import in.obbelio.customwidget.uccw_model.UccwSkinInfo;

import java.util.List;

// Loads the skins in the background and hands the result to the live data
public class SkinsLiveData$1 extends AsyncTask
{

    public final SkinsLiveData liveData;

    public SkinsLiveData$1(SkinsLiveData skinsLiveData)
    {
        liveData = skinsLiveData;
    }

    public List loadInBackground()
    {
        return liveData.loadSkins(liveData.context);
    }

    @Override
    public Object doInBackground(Object params[])
    {
        Void voids[] = (Void[])params;
        return loadInBackground();
    }

    @Override
    public void onPostExecute(Object obj)
    {
        // Casts the untyped AsyncTask result and passes it to the typed overload below.
        onPostExecute((List)obj);
    }

    public void onPostExecute(List<UccwSkinInfo> list)
    {
        liveData.b(list);
    }
}
