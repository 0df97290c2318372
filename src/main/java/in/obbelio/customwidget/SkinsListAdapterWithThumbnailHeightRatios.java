/*
 * Backs a grid or list of skins in which each row shows a skin's name, a thumbnail sized by a
 * per-skin height ratio, an app icon for APK-packaged skins and a settings button. The adapter
 * keeps two lists: the full list handed in by the caller, and a visible subset that getCount,
 * getItem and getView read. Both filter and setSkinInfoMetas rebuild the visible list from the
 * full one. Thumbnails load in a background task whose handle sits in a placeholder drawable on
 * the image view, so a recycled row can find and cancel a load it started for a different skin.
 */
package in.obbelio.customwidget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import in.sytatra.etsygrid.util.DynamicHeightImageView;
import in.obbelio.customwidget.asynctasks.AppIconAsyncTask;
import in.obbelio.customwidget.image.ImageUtils;
import in.obbelio.customwidget.uccw.UccwSkinInfo;
import in.obbelio.customwidget.util.MyStringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.SkinThumbnailLoaderTask;
import unnamed.ThumbnailLoadingDrawable;

public class SkinsListAdapterWithThumbnailHeightRatios extends BaseAdapter {

    /**
     * Skin-type codes accepted by filter; any other value falls to the default branch and shows
     * every skin.
     */
    public static final int ALL_SKINS = 0;
    public static final int LOCAL_SKINS = 1;
    public static final int APK_SKINS = 2;
    public static final int APK3_SKINS = 3;

    /**
     * Rows currently shown, kept as an in-order subset of allSkinInfoMetas by setSkinInfoMetas,
     * filter and remove.
     */
    private List<SkinInfoMeta> visibleSkinInfoMetas;
    /**
     * The caller's own list, held by reference, so remove also deletes entries from the list the
     * caller passed in.
     */
    private List<SkinInfoMeta> allSkinInfoMetas;

    private Activity activity;

    SettingsButtonOnClickListener settingsButtonListener;

    public SkinsListAdapterWithThumbnailHeightRatios(Activity mActivity,
                                                     List<SkinInfoMeta> skinInfoList,
                                                     SettingsButtonOnClickListener listener) {
        this.activity = mActivity;
        this.settingsButtonListener = listener;
        // The visible list must exist before setSkinInfoMetas runs, since that method clears it.
        visibleSkinInfoMetas = new ArrayList<>();
        setSkinInfoMetas(skinInfoList);
    }

    /**
     * Replaces the full list and resets any filter by copying every entry into the visible list;
     * it does not call notifyDataSetChanged, so an attached view must be notified by the caller.
     */
    public void setSkinInfoMetas(List<SkinInfoMeta> skinInfoList) {
        allSkinInfoMetas = skinInfoList;
        visibleSkinInfoMetas.clear();
        visibleSkinInfoMetas.addAll(allSkinInfoMetas);
    }

    @Override
    public int getCount() {
        return visibleSkinInfoMetas.size();
    }

    @Override
    public Object getItem(int position) {
        return visibleSkinInfoMetas.get(position);
    }

    public UccwSkinInfo getSkinInfo(int position) {
        return ((SkinInfoMeta) getItem(position)).getUccwSkinInfo();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position in the visible list, so ids shift whenever filter or remove
        // moves rows.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.list_skin_item, parent,
                    false);
            holder = new ViewHolder();
            holder.simageView = (DynamicHeightImageView) convertView.findViewById(R.id
                    .image_view_thumbnail);
            holder.imageViewApkIcon = (ImageView) convertView.findViewById(R.id.image_view_apk_icon);
            holder.title = (TextView) convertView.findViewById(R.id.text_view_title);
            holder.imageViewSettings = (ImageView) convertView.findViewById(R.id.image_view_settings);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        SkinInfoMeta skinInfoMeta = (SkinInfoMeta) getItem(position);
        UccwSkinInfo info = skinInfoMeta.getUccwSkinInfo();

        holder.title.setText(info.getSkinName());
        holder.simageView.setHeightRatio(skinInfoMeta.getThumbnailHeightRatio());

        // Hidden on every bind because a recycled view may still hold the previous skin's image; a
        // load starts only when the skin has a thumbnail, and this method never makes the view
        // visible again.
        holder.simageView.setVisibility(View.INVISIBLE);

        if (info.getThumbnail() != null) {
            showThumbnail(holder, info);
        }

        // Reset first because a recycled row may come from an APK skin; a cached icon that has
        // been recycled cannot be drawn, so it is fetched again by AppIconAsyncTask.
        holder.imageViewApkIcon.setVisibility(View.GONE);
        if (info.isApkSkin() || info.isApk3Skin()) {
            Bitmap appIcon = ImageUtils.getAppIconFromCache(info.getPackageNameOfApkSkin());
            if (appIcon == null || appIcon.isRecycled()) {
                new AppIconAsyncTask(activity, holder.imageViewApkIcon, info.getPackageNameOfApkSkin()).execute();
            } else {
                holder.imageViewApkIcon.setVisibility(View.VISIBLE);
                holder.imageViewApkIcon.setImageBitmap(appIcon);
            }
        }

        // A fresh listener on each bind captures this call's position, so a recycled button
        // reports the row it now shows.
        holder.imageViewSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingsButtonListener.onClick(position);
            }
        });

        return convertView;
    }

    public void showThumbnail(ViewHolder holder, UccwSkinInfo info) {
        loadBitmap(activity,
                holder.simageView,
                info
        );
    }


    /**
     * The placeholder drawable holds the new task and is set on the view before the task starts,
     * so cancelPotentialWork can find it on the next bind of the same view.
     */
    public void loadBitmap(Context context, ImageView imageView, UccwSkinInfo info) {
        if (cancelPotentialWork(info, imageView)) {
            final SkinThumbnailLoaderTask task = new SkinThumbnailLoaderTask(context, new
                    WeakReference<>(imageView), info);
            final ThumbnailLoadingDrawable scd = new ThumbnailLoadingDrawable(task);
            imageView.setImageDrawable(scd);
            task.execute();
        }
    }

    /**
     * Returns true when a new load should start: a running task for a different skin (compared by
     * reference) or an unknown skin is cancelled and true is returned, a task for this same skin
     * gives false to avoid a duplicate load, and no task gives true.
     */
    public static boolean cancelPotentialWork(UccwSkinInfo info, ImageView imageView) {
        final SkinThumbnailLoaderTask bitmapWorkerTask = getSkinThumbnailLoaderTask(imageView);

        if (bitmapWorkerTask != null) {
            final UccwSkinInfo bitmapSkin = SkinThumbnailLoaderTask.getSkinInfo(bitmapWorkerTask);

            if (bitmapSkin == null || bitmapSkin != info) {
                bitmapWorkerTask.cancel(true);
            } else {
                return false;
            }
        }
        return true;
    }


    /**
     * @param imageView Any imageView
     * @return Retrieve the currently active work task (if any) associated with this imageView.
     * null if there is no such task.
     */
    private static SkinThumbnailLoaderTask getSkinThumbnailLoaderTask(ImageView imageView) {
        // A view holding anything other than the placeholder, such as a finished thumbnail, has no
        // task to report.
        if (imageView != null) {
            final Drawable drawable = imageView.getDrawable();
            if (drawable instanceof ThumbnailLoadingDrawable) {
                final ThumbnailLoadingDrawable skinThumbnailLoadingDrawable =
                        (ThumbnailLoadingDrawable) drawable;
                return skinThumbnailLoadingDrawable.bitmapWorkerTaskReference.get();
            }
        }
        return null;
    }

    /**
     * Removes the skin from both lists, so the caller's list shrinks too; no notifyDataSetChanged
     * is sent here.
     */
    public void remove(UccwSkinInfo skinInfo) {
        removeSkinInfo(visibleSkinInfoMetas, skinInfo);
        removeSkinInfo(allSkinInfoMetas, skinInfo);
    }

    private static void removeSkinInfo(List<SkinInfoMeta> metas, UccwSkinInfo skinInfo) {
        // Walks backwards so removing index i does not shift entries not yet checked; entries
        // match by reference and every match goes, so [A, B, A] minus A leaves [B].
        for (int i = metas.size() - 1; i >= 0; i--) {
            if (metas.get(i).getUccwSkinInfo() == skinInfo) {
                metas.remove(i);
            }
        }
    }

    /**
     * Child views of one row, stored as the row's tag so rebinding skips the findViewById lookups.
     */
    public class ViewHolder {
        public DynamicHeightImageView simageView;
        public ImageView imageViewApkIcon;
        public TextView title;
        public ImageView imageViewSettings;
    }

    /**
     * Two passes: first by skin type from the full list, then by case-insensitive name match;
     * searchTerm "Clock" becomes "clock", so "Big Clock" stays and "Battery" is dropped.
     */
    public void filter(int skinType, String searchTerm) {
        visibleSkinInfoMetas.clear();
        switch (skinType) {
            case ALL_SKINS:
            default:
                visibleSkinInfoMetas.addAll(allSkinInfoMetas);
                break;
            case LOCAL_SKINS:
                for (SkinInfoMeta skinInfoMeta : allSkinInfoMetas) {
                    if (skinInfoMeta.getUccwSkinInfo().isLocalSkin()) {
                        visibleSkinInfoMetas.add(skinInfoMeta);
                    }
                }
                break;
            case APK_SKINS:
                for (SkinInfoMeta skinInfoMeta : allSkinInfoMetas) {
                    if (skinInfoMeta.getUccwSkinInfo().isApkSkin()) {
                        visibleSkinInfoMetas.add(skinInfoMeta);
                    }
                }
                break;
            case APK3_SKINS:
                for (SkinInfoMeta skinInfoMeta : allSkinInfoMetas) {
                    if (skinInfoMeta.getUccwSkinInfo().isApk3Skin()) {
                        visibleSkinInfoMetas.add(skinInfoMeta);
                    }
                }
                break;
        }
        notifyDataSetChanged();

        // Blank or space-only terms skip the name pass; looping over the full list while removing
        // from the visible one never alters the list being iterated, and entries already dropped
        // by type make remove a no-op.
        if (!MyStringUtils.isEmptyOrContainsOnlySpaces(searchTerm)) {
            searchTerm = searchTerm.toLowerCase(Locale.getDefault());
            for (SkinInfoMeta skinInfoMeta : allSkinInfoMetas) {
                String skinName = skinInfoMeta.getUccwSkinInfo().getSkinName().toLowerCase
                        (Locale.getDefault());
                if (!skinName.contains(searchTerm)) {
                    visibleSkinInfoMetas.remove(skinInfoMeta);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Receives a position in the visible list, whose meaning changes after filter or remove;
     * resolve it with getSkinInfo before the list changes.
     */
    public interface SettingsButtonOnClickListener {
        public void onClick(int position);
    }

}
