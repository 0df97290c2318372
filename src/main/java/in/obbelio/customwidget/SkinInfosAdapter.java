/*
 * Turns a list of skin metadata entries into RecyclerView cards of three kinds: local skins, a
 * label header for APK skins, and APK skins. onCreateViewHolder inflates a layout and builds a
 * holder for each view type code. Every holder gets the one CardSelectedListener that the
 * constructor picks, and each holder's click handlers report the clicked view to it. That listener
 * is either the hosting context itself or a fallback that forwards to the click listeners set on
 * the adapter.
 */
package in.obbelio.customwidget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.obbelio.customwidget.uccw.UccwSkinInfo;

import java.util.ArrayList;
import java.util.List;

public class SkinInfosAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes that onCreateViewHolder switches on to pick a layout and holder class.
     */
    private static final int TYPE_LOCAL_SKIN = 0;
    private static final int TYPE_APK_SKIN_LABEL = 1;
    private static final int TYPE_APK_SKIN = 2;

    /**
     * Fixed once in the constructor and handed to every holder the adapter creates, so all cards
     * report to the same object.
     */
    private final CardSelectedListener listener;
    /**
     * The reference never changes, so a list obtained from getList stays the adapter's live list.
     */
    private final List<SkinInfoMeta> skinInfoMetas = new ArrayList<>();
    /**
     * Read when a click happens, not when a holder is built, so setting it after the cards exist
     * still takes effect; while it is null, clicks are dropped.
     */
    private OnSkinInfoClickListener cardClickListener;
    private OnSkinInfoClickListener cardOptionsClickListener;

    /**
     * Clicks on the cards go to the given context when it is a CardSelectedListener, otherwise to
     * the listeners set with setCardClickListener and setCardOptionsClickListener.
     */
    public SkinInfosAdapter(Context context) {
        // The choice is made once: if the context implements CardSelectedListener, clicks go
        // straight to it and the two setter-assigned listeners are never called.
        listener = context instanceof CardSelectedListener ? (CardSelectedListener) context
                : new CardSelectedListener() {
            // Card and info-area clicks on local and APK skin cards arrive here and go to
            // cardClickListener.
            @Override
            public void onSkinSelected(View view, int position) {
                if (cardClickListener != null)
                    cardClickListener.onItemClick(view, position);
            }

            // Overflow icon clicks on local skin cards go to cardOptionsClickListener.
            @Override
            public void onOverflowClicked(View v, int position) {
                if (cardOptionsClickListener != null)
                    cardOptionsClickListener.onItemClick(v, position);
            }

            // The label card's action view ends here, so on this fallback path its clicks do
            // nothing.
            @Override
            public void onPrimaryAction(View v, int position) {
            }
        };
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_LOCAL_SKIN:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_uccw_skin_info, parent, false);
                return new LocalSkinInfoViewHolder(view, listener);
            case TYPE_APK_SKIN_LABEL:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_ucc_title, parent, false);
                return new ApkSkinLabelViewHolder(view, listener);
            case TYPE_APK_SKIN:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_apk_skin_info, parent, false);
                return new ApkSkinViewHolder(view, listener);
        }
        // Any code other than 0, 1 or 2 (for example 5) falls through to the local skin layout and
        // holder.
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_uccw_skin_info, parent, false);

        return new LocalSkinInfoViewHolder(view, listener);
    }

    /**
     * The adapter's own list, which callers fill in place.
     */
    public List<SkinInfoMeta> getList() {
        return skinInfoMetas;
    }

    /**
     * The position counts in getList().
     */
    public UccwSkinInfo getSkinInfo(int position) {
        // Throws IndexOutOfBoundsException when position is outside 0 to size minus one.
        return skinInfoMetas.get(position).getUccwSkinInfo();
    }

    /**
     * Replaces any earlier listener, and null turns card clicks off. It only matters when the
     * context is not a CardSelectedListener.
     */
    public void setCardClickListener(OnSkinInfoClickListener onSkinInfoClickListener) {
        this.cardClickListener = onSkinInfoClickListener;
    }

    public void setCardOptionsClickListener(OnSkinInfoClickListener onSkinInfoClickListener) {
        this.cardOptionsClickListener = onSkinInfoClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        throw null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        throw null;
    }

    @Override
    public int getItemCount() {
        throw null;
    }

    public interface SkinSelectedListener {
    }

    public static class LocalSkinInfoViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView label;

        /**
         * The layout must contain icon, label, layout_info and iv_overflow. The last two get click
         * listeners without a null check.
         */
        public LocalSkinInfoViewHolder(@NonNull View itemView, final CardSelectedListener listener) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            label = (TextView) itemView.findViewById(R.id.label);

            // One handler instance serves the whole card and its info area, so a tap on either one
            // reports onSkinSelected.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder class is public, so it may be built with a null listener; a click
                    // is then ignored.
                    if (listener != null)
                        listener.onSkinSelected(v, f());
                }
            };

            itemView.setOnClickListener(clickListener);
            itemView.findViewById(R.id.layout_info).setOnClickListener(clickListener);
            // The overflow icon has its own listener, so a tap on it is handled there and reported
            // as onOverflowClicked, not as a selection.
            itemView.findViewById(R.id.iv_overflow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onOverflowClicked(v, f());
                }
            });
        }
    }

    /**
     * Unlike the local card, only the info area is clickable and there is no overflow action.
     */
    public static class ApkSkinViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView label;

        public ApkSkinViewHolder(View itemView, final CardSelectedListener mSkinSelectedListener) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            label = (TextView) itemView.findViewById(R.id.label);
            itemView.findViewById(R.id.layout_info).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSkinSelectedListener != null)
                        mSkinSelectedListener.onSkinSelected(v, f());
                }
            });
        }
    }

    /**
     * Header card: it looks up card_icon and title instead of icon and label, and only its action
     * view responds to clicks.
     */
    public static class ApkSkinLabelViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView label;
        public View actionView;

        public ApkSkinLabelViewHolder(View itemView, final CardSelectedListener mSkinSelectedListener) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.card_icon);
            label = (TextView) itemView.findViewById(R.id.title);
            // The layout must contain card_action, since the next line sets a listener on it
            // without a null check.
            actionView = itemView.findViewById(R.id.card_action);
            actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSkinSelectedListener != null)
                        mSkinSelectedListener.onPrimaryAction(v, f());
                }
            });
        }
    }

    /**
     * Each callback gets the clicked view and a position supplied by the holder.
     */
    public interface CardSelectedListener {
        void onSkinSelected(View view, int position);

        void onOverflowClicked(View v, int position);

        void onPrimaryAction(View v, int position);
    }

    /**
     * Receives clicks on a card's views together with the card's position.
     */
    public interface OnSkinInfoClickListener {
        void onItemClick(View v, int position);
    }
}
