/*
 * A ListView-style BaseAdapter for a staggered grid of skins that recycles rows through a
 * ViewHolder stored in each view's tag. For a skin with a thumbnail, showThumbnail reads the image
 * bounds on the calling thread to set the height ratio, caching ratios by position in a static
 * SparseArray. It then decodes the bitmap in an AsyncTask and applies it only if the holder still
 * shows that skin. App icons come from ImageUtils' cache, or otherwise from an AppIconAsyncTask
 * given the icon view. filter() points displayedSkins at a new filtered list, or back at allSkins
 * for the default case, and clears the ratio cache.
 */
package in.obbelio.customwidget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.etsy.android.grid.util.DynamicHeightImageView;

import in.obbelio.customwidget.asynctasks.AppIconAsyncTask;
import in.obbelio.customwidget.uccw.UccwSkinInfo;
import in.obbelio.customwidget.util.AndroidUtils;
import in.obbelio.customwidget.util.ImageUtils;
import in.obbelio.customwidget.util.ImageUtilsForApk3;

import java.util.ArrayList;
import java.util.List;

public class SkinsListAdapter extends BaseAdapter {

    /**
     * Values for filter(); any other value shows all skins.
     */
    public static final int ALL_SKINS = 0, LOCAL_SKINS = 1, APK_SKINS = 2, APK3_SKINS = 3;
    // Thumbnail height/width ratios cached by list position
    private static final SparseArray<Double> heightRatios = new SparseArray<Double>();
    /**
     * Used to inflate rows, to create package contexts for APK skins and to convert thumbnail
     * dimensions.
     */
    Activity activity;
    private List<UccwSkinInfo> displayedSkins;
    private List<UccwSkinInfo> allSkins;

    /**
     * Both fields start as the caller's list itself. remove() also removes from allSkins and
     * from the caller's list.
     */
    public SkinsListAdapter(Activity activity, List<UccwSkinInfo> skinInfoList) {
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
        // The position is used as the id, so ids are not stable after filter() or remove().
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no view to recycle; otherwise the holder comes
        // back from the tag.
        if (convertView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            convertView = inflater.inflate(
                    R.layout.skins_list_item_staggered,
                    parent, false);
            holder = new ViewHolder(this);
            holder.simageView = (DynamicHeightImageView) convertView.findViewById(R.id.thumbnailView);
            holder.imageViewApkIcon = (ImageView) convertView.findViewById(R.id.ApkIconView);
            holder.title = (TextView) convertView.findViewById(R.id.titleView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final UccwSkinInfo skinInfo = (UccwSkinInfo) getItem(position);

        holder.title.setText(skinInfo.getSkinName());

        // With no thumbnail, clearing the tag makes a decode still pending for this holder's
        // previous skin discard its result in onPostExecute.
        if(skinInfo.getThumbnail() != null){
            showThumbnail(position, holder, skinInfo);
        } else {
            holder.simageView.setTag(null);
            holder.simageView.setImageBitmap(null);
            holder.simageView.setHeightRatio(0);
        }

        // The icon is hidden first so a recycled row does not keep another skin's icon; it is
        // shown only when a usable cached icon exists.
        holder.imageViewApkIcon.setVisibility(View.GONE);
        if (skinInfo.isApkSkin() || skinInfo.isApk3Skin()) {
            Bitmap appIcon = ImageUtils.getAppIconFromCache(skinInfo.getPackageNameOfApkSkin());
            // A recycled Bitmap cannot be drawn, so it counts as a cache miss and the icon is
            // loaded again.
            if(appIcon != null && (!appIcon.isRecycled())){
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

    public void showThumbnail(final int position, final ViewHolder holder, final UccwSkinInfo skinInfo) {
        // Stays null for a skin that is neither local nor APK, or whose package is not installed;
        // then the ratio step is skipped.
        BitmapFactory.Options options = null;

        if (skinInfo.isLocalSkin()) {
            // Only outHeight and outWidth of the returned options are used below.
            options = ImageUtils.decodeFileInBounds(skinInfo.getThumbnail());
        } else if (skinInfo.isApkSkin() || skinInfo.isApk3Skin()) {
            try {
                // Opens the skin app's own context to reach its assets. NameNotFoundException,
                // when that package is absent, is ignored here and leaves options null.
                final Context apkContext = activity.createPackageContext(skinInfo.getPackageNameOfApkSkin(), 0);
                options = ImageUtils.decodeAssetsInBounds(apkContext, skinInfo.getThumbnail());
            } catch (PackageManager.NameNotFoundException e) {
            }

        }
        if (options != null) {
            // Ratios are cached by position in a static array shared by all instances and cleared
            // when the list is filtered or changed; 0.0 marks a missing entry. Example: an image 400 high and 200 wide
            // gives 400 / 200 = 2.0, so the view is twice as tall as it is wide.
            double ratio = heightRatios.get(position, 0.0);
            // 0.0 means no cached entry; an image with a non-positive size stores 0 again and is
            // measured again on the next bind.
            if(ratio == 0) {
                // The 1.0f factor makes the division floating point: 300 high and 200 wide gives
                // 1.5, where integer division would give 1.
                ratio = (options != null && options.outHeight > 0 && options.outWidth > 0) ? (1.0f * options.outHeight / options.outWidth): 0;
                heightRatios.append(position, ratio);
            }
            holder.simageView.setHeightRatio(ratio);
        }

        // Decodes off the UI thread. The result is applied in onPostExecute to the holder passed
        // to execute(), if that holder still shows the same skin.
        holder.simageView.setTag(skinInfo);
        new AsyncTask<ViewHolder, Integer, Bitmap>() {

            // Set in doInBackground before the bitmap is returned, so onPostExecute, which runs
            // afterwards on the UI thread, can read it.
            private ViewHolder holder;

            @Override
            protected Bitmap doInBackground(ViewHolder... holders) {
                holder = holders[0];
                Bitmap thumb = null;

                // Both branches request a bitmap sized to the thumb_width and thumb_height
                // dimensions.
                if (skinInfo.isLocalSkin()) {
                    thumb = ImageUtils.getFile(skinInfo.getThumbnail(), AndroidUtils.dpToPixels(activity, R.dimen.thumb_width),
                            AndroidUtils.dpToPixels(activity, R.dimen.thumb_height));
                } else if (skinInfo.isApkSkin() || skinInfo.isApk3Skin()) {
                    try {
                        final Context apkContext = activity.createPackageContext(skinInfo.getPackageNameOfApkSkin(), 0);
                        int width = AndroidUtils.dpToPixels(activity, R.dimen.thumb_width);
                        int height = AndroidUtils.dpToPixels(activity, R.dimen.thumb_height);
                        // The two APK skin kinds are read with different decoders.
                        if (skinInfo.isApkSkin()) {
                            thumb = ImageUtils.getAssets(apkContext, skinInfo.getThumbnail(), width, height);
                        } else if (skinInfo.isApk3Skin()) {
                            thumb = ImageUtilsForApk3.getAssetsForApk3(apkContext, skinInfo.getThumbnail(), width, height);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return thumb;
            }

            @Override
            protected void onPostExecute(Bitmap result) {
                super.onPostExecute(result);
                // A reference comparison: if getView has since given this holder another skin or a
                // null tag, the decoded bitmap is dropped.
                if (holder.simageView.getTag() == skinInfo) {
                    setBitmap(holder, result);
                }
            }
        }.execute(holder);
    }

    /**
     * A null bitmap hides the image but keeps its space (INVISIBLE, not GONE), so the cell height
     * from the ratio stays.
     */
    public void setBitmap(ViewHolder holder, Bitmap bitmap) {
        if (bitmap != null) {
            holder.simageView.setVisibility(View.VISIBLE);
            holder.simageView.setImageBitmap(bitmap);
        } else {
            holder.simageView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Touches displayedSkins, allSkins and the ratio cache and does not notify. Before filter()
     * picks a category, the two lists are the same list.
     */
    public void remove(UccwSkinInfo uccwSkinInfo) {
        this.displayedSkins.remove(uccwSkinInfo);
        // When both fields are the same list, a second remove would delete a further equal entry,
        // so it is skipped.
        if (this.displayedSkins != this.allSkins)
            this.allSkins.remove(uccwSkinInfo);
        // Cached ratios are keyed by position, which shifts after a removal, so all entries are
        // dropped.
        heightRatios.clear();
    }

    public void filter(int filterType) {
        // A fresh list ends the sharing with allSkins; cached ratios are cleared because positions
        // change.
        this.displayedSkins = new ArrayList<UccwSkinInfo>();
        heightRatios.clear();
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
                // The default case shares allSkins again, so later remove() calls touch only that
                // one list.
                displayedSkins = allSkins;
                break;
        }
        notifyDataSetChanged();
    }

    /**
     * Plain holder for a row's views, filled by getView and kept in the row's tag.
     */
    public static class ViewHolder {
        final SkinsListAdapter adapter;
        public TextView title;
        public DynamicHeightImageView simageView;
        public ImageView imageViewApkIcon;

        public ViewHolder(SkinsListAdapter adapter) {
            this.adapter = adapter;
            title = null;
            simageView = null;
            imageViewApkIcon = null;
        }
    }
}
