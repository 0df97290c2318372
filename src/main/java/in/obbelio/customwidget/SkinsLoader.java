/*
 * Loads the skin list on a background thread by asking a new ResourcesProvider for it, passing on
 * the context and the reload flag given at construction.
 */
package in.obbelio.customwidget;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import in.obbelio.customwidget.file_io.ResourcesProvider;
import in.obbelio.customwidget.object.SkinEntry;

import java.util.List;

public class SkinsLoader extends AsyncTaskLoader<List<SkinEntry>> {

	private Context context;
	private boolean reload;

	public SkinsLoader(Context context, boolean reload) {
		super(context);
		this.context = context;
		this.reload = reload;
	}

	@Override
	public List<SkinEntry> loadInBackground() {
		ResourcesProvider resourcesProvider = new ResourcesProvider();
		return resourcesProvider.getListOfSkins(reload, context);
	}
}
