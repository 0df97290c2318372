/*
 * A RecyclerView adapter that shows skin cards from two lists: allSkins, the caller's full list,
 * and displayedSkins, a separate list holding what the grid currently shows. filter() rebuilds
 * displayedSkins from allSkins by skin category, then drops names that do not contain the search
 * query. Binding sets the title and the card's height ratio and hides the images. It then hands
 * the skin and holder to a ViewContentLoader whose SkinContentUpdater was built with this adapter
 * and the activity. Click listeners are copied into each ViewHolder when it is created, so they
 * must be set before the RecyclerView creates its holders.
 */
package in.obbelio.customwidget;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.etsy.android.grid.util.DynamicHeightImageView;

import in.obbelio.customwidget.uccw.SkinInfos;
import in.obbelio.customwidget.uccw.UccwSkinInfo;
import in.obbelio.customwidget.util.MyStringUtils;
import in.obbelio.customwidget.util.ViewContentLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.SkinContent;
import unnamed.SkinContentUpdater;

public class MainActivityAdapterWithContentLoader extends RecyclerView.Adapter<MainActivityAdapterWithContentLoader.ViewHolder> {

    /**
     * Values for filter()'s selection; any other value, including ALL_SKINS, shows every skin.
     */
    public static final int ALL_SKINS = 0, LOCAL_SKINS = 1, APK_SKINS = 2, APK3_SKINS = 3;

    /**
     * Built once in the constructor; it loads the content for a skin into a holder after binding.
     */
    private final ViewContentLoader<ViewHolder, UccwSkinInfo, SkinContent> contentLoader;


    /**
     * Indexes seen by the RecyclerView; always a private ArrayList, refilled in place by filter().
     */
    private List<SkinInfos.SkinInfoMeta> displayedSkins;
    /**
     * The caller's list object itself, so add() and both remove() methods change the caller's list
     * too.
     */
    private List<SkinInfos.SkinInfoMeta> allSkins;

    private Activity activity;
    private View emptyView;
    /**
     * Read only in onCreateViewHolder, so a listener set later reaches only holders created after
     * that.
     */
    private OnItemClickListener settingsButtonListener;
    private OnItemClickListener cardClickListener;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private DynamicHeightImageView thumbnailView;
        private ImageView apkIconView;
        TextView titleView;

        public static DynamicHeightImageView getThumbnailView(ViewHolder holder) {
            return holder.thumbnailView;
        }

        public static ImageView getApkIconView(ViewHolder holder) {
            return holder.apkIconView;
        }

        /**
         * Each click handler reads getPosition() at click time, so a recycled holder reports its
         * current position, not the one it was created for.
         */
        public ViewHolder(final View itemView,
                          final OnItemClickListener settingsButtonListener,
                          final OnItemClickListener cardClickListener) {
            super(itemView);

            thumbnailView = (DynamicHeightImageView) itemView
                    .findViewById(R.id.thumbnailView);
            apkIconView = (ImageView) itemView
                    .findViewById(R.id.ApkIconView);
            titleView = (TextView) itemView.findViewById(R.id.titleView);


            // The whole card and the overflow button share the card click listener
            View.OnClickListener o = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cardClickListener != null)
                        cardClickListener.onItemClick(v, getPosition());
                }
            };
            itemView.setOnClickListener(o);
            itemView.findViewById(R.id.overflowButton).setOnClickListener(o);

            itemView.findViewById(R.id.settingsButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (settingsButtonListener != null)
                        settingsButtonListener.onItemClick(v, getPosition());
                }
            });
        }
    }

    /**
     * Leaves activity and emptyView null, and the SkinContentUpdater also receives a null
     * activity.
     */
    public MainActivityAdapterWithContentLoader() {
        this(null, new ArrayList<SkinInfos.SkinInfoMeta>(), null);
    }

    public MainActivityAdapterWithContentLoader(Activity activity, List<SkinInfos.SkinInfoMeta> allSkins, View emptyView) {
        this.activity = activity;
        this.emptyView = emptyView;

        this.contentLoader = new ViewContentLoader<>(new SkinContentUpdater(this, activity));

        this.displayedSkins = new ArrayList<>();

        this.allSkins = allSkins;
        this.displayedSkins.addAll(allSkins);

        // Visibility is set only here, from the initial list size; add, remove and filter never
        // update it.
        if (this.emptyView != null) {
            this.emptyView.setVisibility(this.allSkins.size() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public MainActivityAdapterWithContentLoader.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_skins_list_item_for_stagger_grid_view, parent, false);
        // Passes the listener values current at creation; see the listener fields.
        return new ViewHolder(v, settingsButtonListener, cardClickListener);
    }

    @Override
    public void onBindViewHolder(final MainActivityAdapterWithContentLoader.ViewHolder holder, int position) {
        // Position indexes displayedSkins, the filtered list, not allSkins.
        final SkinInfos.SkinInfoMeta skinInfoMeta = displayedSkins.get(position);
        final UccwSkinInfo uccwSkinInfo = skinInfoMeta.getUccwSkinInfo();

        holder.titleView.setText(uccwSkinInfo.getSkinName());

        // The ratio is set before any image arrives, so the cell already has its final height
        // while loading.
        ViewHolder.getThumbnailView(holder).setHeightRatio(skinInfoMeta.getThumbnailHeightRatio());

        // Hidden until the content loader has delivered the thumbnail and icon
        ViewHolder.getThumbnailView(holder).setVisibility(View.INVISIBLE);
        ViewHolder.getApkIconView(holder).setVisibility(View.GONE);

        contentLoader.load(uccwSkinInfo, holder);
    }

    @Override
    public int getItemCount() {
        return displayedSkins.size();
    }

    /**
     * Finds the first entry in allSkins whose UccwSkinInfo is equal and removes that entry from
     * both lists. A skin missing from displayedSkins is left alone there. Nothing is notified, so
     * the caller must refresh the RecyclerView.
     */
    public void remove(UccwSkinInfo uccwSkinInfo) {
        for (SkinInfos.SkinInfoMeta skinInfoMeta : allSkins) {
            if (skinInfoMeta.getUccwSkinInfo().equals(uccwSkinInfo)) {
                this.displayedSkins.remove(skinInfoMeta);
                this.allSkins.remove(skinInfoMeta);
                break;
            }
        }
    }

    /**
     * The same index is removed from both lists, which assumes they hold the same items in the
     * same order, as after the default filter. The caller must notify.
     */
    public void remove(int position) {
        this.displayedSkins.remove(position);
        this.allSkins.remove(position);
    }

    /**
     * Runs in two stages: a category pass over allSkins, then a name pass that removes from the
     * result. An empty query skips the second stage.
     */
    public void filter(int selection, String query) {
        this.displayedSkins.clear();

        switch (selection) {
            case LOCAL_SKINS:
                for (SkinInfos.SkinInfoMeta skinInfoMeta : allSkins) {
                    if (skinInfoMeta.getUccwSkinInfo().isLocalSkin())
                        displayedSkins.add(skinInfoMeta);
                }
                break;
            case APK_SKINS:
                for (SkinInfos.SkinInfoMeta skinInfoMeta : allSkins) {
                    if (skinInfoMeta.getUccwSkinInfo().isApkSkin())
                        displayedSkins.add(skinInfoMeta);
                }
                break;
            case APK3_SKINS:
                for (SkinInfos.SkinInfoMeta skinInfoMeta : allSkins) {
                    if (skinInfoMeta.getUccwSkinInfo().isApk3Skin())
                        displayedSkins.add(skinInfoMeta);
                }
                break;
            default:
                displayedSkins.addAll(allSkins);
                break;
        }
        notifyDataSetChanged();

        // The match is a case-insensitive substring test in the default locale. For example, the
        // query "Clo" becomes "clo" and keeps "Weather Clock" but drops "Battery".
        if (!MyStringUtils.isEmpty(query)) {
            query = query.toLowerCase(Locale.getDefault());
            // Loops over allSkins rather than displayedSkins, so the list being changed is never
            // iterated. Removing a skin that the category pass left out has no effect.
            for (SkinInfos.SkinInfoMeta skinInfoMeta : allSkins) {
                String skinName = skinInfoMeta.getUccwSkinInfo().getSkinName().toLowerCase(Locale.getDefault());
                if (!skinName.contains(query))
                    displayedSkins.remove(skinInfoMeta);
            }
            notifyDataSetChanged();
        }
    }

    public UccwSkinInfo getSkinInfo(int position) {
        return getItem(position).getUccwSkinInfo();
    }

    /**
     * Inserts at the same index in both lists and does not notify.
     */
    public void add(int position, SkinInfos.SkinInfoMeta skinInfoMeta) {
        this.allSkins.add(position, skinInfoMeta);
        this.displayedSkins.add(position, skinInfoMeta);
    }

    /**
     * Position refers to displayedSkins.
     */
    public SkinInfos.SkinInfoMeta getItem(int position) {
        return displayedSkins.get(position);
    }

    public void setSettingsButtonOnClickListener(OnItemClickListener onItemClickListener) {
        this.settingsButtonListener = onItemClickListener;
    }

    public void setOnCardClickListener(OnItemClickListener onItemClickListener) {
        this.cardClickListener = onItemClickListener;
    }

    /**
     * Receives clicks on an item's views together with the item's position
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
