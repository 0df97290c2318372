/*
 * Binds a list of SkinEntry items to grid cells that show a name label, a thumbnail and a type
 * icon. getView reuses cells through a ViewHolder kept in the view's tag and sets the label at
 * once. The images are left to background tasks: SkinThumbnailTask for every entry, plus
 * ApkThumbnailTask with the installed app's info for APK or bad skins whose package is found.
 */
package in.obbelio.customwidget.android_activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.object.SkinEntry;
import in.obbelio.uccwlibrary.utility.StringUtil;

import java.io.File;
import java.util.Collection;
import java.util.List;

import unnamed.ApkThumbnailTask;
import unnamed.SkinThumbnailTask;

public class SkinsAdapter extends ArrayAdapter<SkinEntry> {

	private Activity activity;
	private List<SkinEntry> skins;

	public static Activity getActivity(SkinsAdapter adapter) {
		return adapter.activity;
	}

	public SkinsAdapter(Activity activity, List<SkinEntry> list) {
		super(activity, R.layout.grid_element_skins_list, list);
		this.activity = activity;
		this.skins = list;
	}

	/**
	 * On platforms without ArrayAdapter.addAll the call throws NoSuchMethodError, and items are
	 * then added one at a time; that fallback casts to List, so the argument must be a List.
	 */
	@Override
	@SuppressLint("NewApi") 
	public void addAll(Collection<? extends SkinEntry> collection) {
		try {
			super.addAll(collection);
		} catch (NoSuchMethodError e) {
			// addAll is missing on older platforms
			for (int i = 0; i < collection.size(); i++) {
				add(((List<? extends SkinEntry>) collection).get(i));
			}
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A view is inflated only when no recycled view is offered; the child views are cached in
		// the tag so later binds skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();

			LayoutInflater inflater = activity.getLayoutInflater();
			convertView = inflater.inflate(R.layout.grid_element_skins_list,
					parent, false);
			holder.skinThumbnail = (ImageView) convertView
					.findViewById(R.id.skin_thumbnail);
			holder.skinType = (ImageView) convertView.findViewById(R.id.skin_type);
			holder.label = (TextView) convertView.findViewById(R.id.label);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Records the row this holder now shows; both thumbnail tasks are also given the position.
		holder.position = position;
		// Both images are hidden on every bind, so a reused cell does not show images left from
		// its previous row.
		holder.skinType.setVisibility(View.INVISIBLE);
		holder.skinThumbnail.setVisibility(View.INVISIBLE);

		String displayName = StringUtil
				.getNameFrom(getSkinName(position));

		holder.label.setText(displayName);

		String pkgName = getPkgName(position);

		SkinEntry skinEntry = getItem(position);

		AsyncTask<ViewHolder, Void, Bitmap> task = new SkinThumbnailTask(this, skinEntry, pkgName, displayName, position);
		// From API 11, plain execute runs tasks one after another, so the thread pool lets
		// thumbnails load in parallel; older versions use execute.
		if (Build.VERSION.SDK_INT >= 11)
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, holder);
		else
			task.execute(holder);

		/*
		 * Fetch app icon for APK skins
		 */
		if (skinEntry.isApkSkin() || skinEntry.isBadSkin()) {
			// A package that is not installed throws NameNotFoundException, which is ignored and
			// leaves the type icon hidden.
			try {
				ApplicationInfo applicationInfo = activity.getPackageManager()
						.getApplicationInfo(pkgName, 0);

				if (null != applicationInfo) {
					new ApkThumbnailTask(this, applicationInfo, position).execute(holder);
				} else {
					holder.skinType.setBackgroundResource(R.drawable.ic_launcher2);
				}
			} catch(PackageManager.NameNotFoundException nameNotFoundException){
			}
		}

		return convertView;
	}
	
	public static String getThumbnailPath(String skinName) {
		// Builds "<name>/<name>_thumb.png"; for example, "clock" gives "clock/clock_thumb.png"
		// with Android's "/" separator.
		return skinName + File.separator + skinName + "_thumb" + ".png";
	}

	public String getSkinName(int position) {
		return getItem(position).getSkinName();
	}

	public String getPkgName(int position) {
		return getItem(position).getPkgName();
	}

}
