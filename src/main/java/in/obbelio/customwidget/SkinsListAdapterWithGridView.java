/*
 * A BaseAdapter for a plain grid of skins that uses the same two-list model as the staggered
 * adapter. filter() replaces displayedSkins with a new filtered list, or reuses allSkins for the
 * default case. getView recycles cells through a tagged ViewHolder and decodes the thumbnail
 * synchronously on the calling thread: from a file for local skins, or from the skin app's assets
 * for APK skins. App icons come from ImageUtils' cache, or otherwise from an AppIconAsyncTask
 * given the icon view.
 */
package in.obbelio.customwidget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import in.obbelio.customwidget.asynctasks.AppIconAsyncTask;
import in.obbelio.customwidget.uccw.UccwSkinInfo;
import in.obbelio.customwidget.util.AndroidUtils;
import in.obbelio.customwidget.util.ImageUtils;
import in.obbelio.customwidget.util.ImageUtilsForApk3;

import java.util.ArrayList;
import java.util.List;

public class SkinsListAdapterWithGridView extends BaseAdapter {

    /**
     * Values for filter(); any other value shows all skins.
     */
    public static final int ALL_SKINS = 0, LOCAL_SKINS = 1, APK_SKINS = 2, APK3_SKINS = 3;
    /**
     * The inflated layout must contain gridThumbnailView, ApkIconView and titleView, which getView
     * looks up by id.
     */
    private int layoutId = R.layout.fragment_skins_list_item_for_grid_view;
    private Activity activity;
    private List<UccwSkinInfo> displayedSkins;
    private List<UccwSkinInfo> allSkins;

    /**
     * Both fields start as the caller's list itself. remove() changes allSkins and so the
     * caller's list too.
     */
    public SkinsListAdapterWithGridView(Activity activity, List<UccwSkinInfo> skinInfoList) {
        this.activity = activity;
        this.displayedSkins = skinInfoList;
        this.allSkins = skinInfoList;
    }

    @Override
    public int getCount() {
        new StringBuilder("in.obbelio.customwidget.MainActivity.SkinsListAdapter.getCount: ").append(displayedSkins.size());
        return displayedSkins.size();
    }

    @Override
    public Object getItem(int position) {
        return displayedSkins.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids change after filter() or remove().
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A cell is inflated and its views looked up only when nothing can be recycled; otherwise
        // the holder comes from the tag.
        if (convertView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            convertView = inflater.inflate(
                    layoutId,
                    parent, false);
            holder = new ViewHolder(this);
            holder.imageView = (ImageView) convertView.findViewById(R.id.gridThumbnailView);
            holder.imageViewApkIcon = (ImageView) convertView.findViewById(R.id.ApkIconView);
            holder.title = (TextView) convertView.findViewById(R.id.titleView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final UccwSkinInfo skinInfo = (UccwSkinInfo) getItem(position);

        holder.title.setText(skinInfo.getSkinName());

        // Hidden first so a recycled cell does not keep the thumbnail of its previous skin.
        holder.imageView.setVisibility(View.INVISIBLE);
        // A skin with no thumbnail keeps the image hidden from the step above.
        if (skinInfo.getThumbnail() != null) {
            new StringBuilder("in.obbelio.customwidget.MainActivity.SkinsListFragment.SkinsListAdapter.getView: thumbnail: ").append(skinInfo.getThumbnail());
            if (skinInfo.isLocalSkin()) {
                // The decode blocks getView until the file has been read at the thumbnail size.
                int width = AndroidUtils.dpToPixels(activity, R.dimen.thumb_width);
                int height = AndroidUtils.dpToPixels(activity, R.dimen.thumb_height);
                Bitmap bitmap = ImageUtils.getFile(skinInfo.getThumbnail(), width, height);
                if (bitmap != null) {
                    holder.imageView.setVisibility(View.VISIBLE);
                    holder.imageView.setImageBitmap(bitmap);
                } else {
                    holder.imageView.setVisibility(View.INVISIBLE);
                }
            } else if (skinInfo.isApkSkin() || skinInfo.isApk3Skin()) {
                try {
                    // Reads the skin app's assets through its own context. If that package is
                    // absent, the exception is printed and the image stays hidden.
                    final Context apkContext = activity.createPackageContext(skinInfo.getPackageNameOfApkSkin(), 0);
                    Bitmap bitmap = null;
                    int width = AndroidUtils.dpToPixels(activity, R.dimen.thumb_width);
                    int height = AndroidUtils.dpToPixels(activity, R.dimen.thumb_height);
                    // The two APK skin kinds are read with different decoders; a null result hides
                    // the image.
                    if (skinInfo.isApkSkin()) {
                        bitmap = ImageUtils.getAssets(apkContext, skinInfo.getThumbnail(), width, height);
                    } else if (skinInfo.isApk3Skin()) {
                        bitmap = ImageUtilsForApk3.getAssetsForApk3(apkContext, skinInfo.getThumbnail(), width, height);
                    }

                    if (bitmap != null) {
                        holder.imageView.setVisibility(View.VISIBLE);
                        holder.imageView.setImageBitmap(bitmap);
                    } else {
                        holder.imageView.setVisibility(View.INVISIBLE);
                    }

                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

            }
        }
        // The icon is hidden first so a recycled cell does not show another skin's icon.
        holder.imageViewApkIcon.setVisibility(View.GONE);
        if (skinInfo.isApkSkin() || skinInfo.isApk3Skin()) {
            Bitmap appIcon = ImageUtils.getAppIconFromCache(skinInfo.getPackageNameOfApkSkin());
            // A recycled Bitmap cannot be drawn, so it counts as a cache miss and the icon is
            // loaded asynchronously.
            if (appIcon != null && (!appIcon.isRecycled())) {
                new StringBuilder("in.obbelio.customwidget.MainActivity.SkinsListAdapter.getView: getting appIcon from cache: ").append(skinInfo.getPackageNameOfApkSkin());
                holder.imageViewApkIcon.setVisibility(View.VISIBLE);
                holder.imageViewApkIcon.setImageBitmap(appIcon);
            } else {
                AppIconAsyncTask asyncTask = new AppIconAsyncTask(activity, holder.imageViewApkIcon, skinInfo.getPackageNameOfApkSkin());
                asyncTask.execute();
            }
        }
        return convertView;
    }

    /**
     * Touches displayedSkins and allSkins and does not notify. Before filter() picks a category,
     * these are the same list.
     */
    public void remove(UccwSkinInfo uccwSkinInfo) {
        // Nothing is notified here; the caller must refresh the grid.
        this.displayedSkins.remove(uccwSkinInfo);
        // When both fields are the same list, a second remove would delete a further equal entry,
        // so it is skipped.
        if (this.displayedSkins != this.allSkins)
            this.allSkins.remove(uccwSkinInfo);
    }

    public void filter(int filterType) {
        // Assigning a new list ends the sharing with allSkins for the category cases.
        this.displayedSkins = new ArrayList<UccwSkinInfo>();
        switch (filterType) {
            case LOCAL_SKINS:
                for (UccwSkinInfo uccwSkinInfo : allSkins) {
                    if (uccwSkinInfo.isLocalSkin())
                        displayedSkins.add(uccwSkinInfo);
                }
                break;
            case APK_SKINS:
                for (UccwSkinInfo uccwSkinInfo : allSkins) {
                    if (uccwSkinInfo.isApkSkin())
                        displayedSkins.add(uccwSkinInfo);
                }
                break;
            case APK3_SKINS:
                for (UccwSkinInfo uccwSkinInfo : allSkins) {
                    if (uccwSkinInfo.isApk3Skin())
                        displayedSkins.add(uccwSkinInfo);
                }
                break;
            default:
                // The default case shares allSkins again, so later remove() calls touch only one
                // list.
                displayedSkins = allSkins;
                break;
        }
        notifyDataSetChanged();
    }

    /**
     * Plain holder for a cell's views, filled by getView and kept in the cell's tag.
     */
    public static class ViewHolder {
        final SkinsListAdapterWithGridView adapter;
        public TextView title;
        public ImageView imageView;
        public ImageView imageViewApkIcon;

        public ViewHolder(SkinsListAdapterWithGridView adapter) {
            this.adapter = adapter;
            title = null;
            imageView = null;
            imageViewApkIcon = null;
        }
    }
}
