/*
 * Shows a dialog with a list of hotspot actions and reports the one the user taps to the host
 * activity. The host must implement Listener: onAttach casts the context to it and fails with a
 * RuntimeException otherwise, and onDetach drops the reference. A tap travels from
 * HotspotsViewHolder to PickHotspotAdapter, then to this fragment's onItemClick, which dismisses
 * the dialog and passes the item's two ints to the host. HotspotItem binds its own title and icon
 * and supplies its layout, which the adapter also uses as the view type.
 */
package in.obbelio.customwidget.fragments_uccw_new;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.recycler_view.ItemClickListener;
import in.obbelio.customwidget.recycler_view.RecyclerViewItem;

import java.util.ArrayList;
import java.util.List;

public class PickHotspotFragment extends DialogFragment implements ItemClickListener {

    /**
     * The ints are passed through unchanged from the chosen HotspotItem: its type as touchArea and
     * its target as targetType.
     */
    public interface Listener {
        void onHotspotPicked(int touchArea, int targetType);
    }

    /**
     * Filled in onCreateDialog; the adapter receives this same list reference, so a position from
     * the adapter indexes the same item here.
     */
    public List<HotspotItem> items;
    public Listener listener;

    @Override
    public void onItemMove(int fromPosition, int toPosition) {

    }

    @Override
    public void onItemSwipe(int position) {

    }

    @Override
    public void onItemClick(int position) {
        // The dialog is dismissed before the listener runs; the item is then read from the list by
        // the clicked position.
        dismiss();
        HotspotItem item = items.get(position);
        listener.onHotspotPicked(item.type, item.target);
    }

    @Override
    public void onItemLongClick(int position) {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A failing cast is rethrown as a RuntimeException, so a host that does not implement
        // Listener fails when the fragment attaches rather than at the first tap.
        try {
            listener = (Listener) context;
        } catch (ClassCastException e) {
            throw new RuntimeException("Activity must implement Listener interface");
        }
    }

    @Nullable
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The inflated root is cast straight to RecyclerView, so hotspot_picker_recycler must have
        // a RecyclerView as its root view.
        RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(getContext())
                .inflate(R.layout.hotspot_picker_recycler, null);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each entry pairs a label and icon with a fixed (type, target) pair: four use type 1 with
        // targets 0, 5, 3 and 4, and two use types 0 and 2 with target -1.
        items = new ArrayList<>();
        items.add(new HotspotItem(getString(R.string.open_widget_settings_screen),
                R.drawable.ic_settings, 1, 0));
        items.add(new HotspotItem(getString(R.string.execute_shortcut),
                R.drawable.ic_double, 1, 5));
        items.add(new HotspotItem(getString(R.string.launch_app),
                R.drawable.ic_launch_24dp, 1, 3));
        items.add(new HotspotItem(getString(R.string.open_link),
                R.drawable.ic_link_24dp, 1, 4));
        items.add(new HotspotItem(getString(R.string.open_uccw_folder),
                R.drawable.ic_folder, 0, -1));
        items.add(new HotspotItem(getString(R.string.open_collection_screen),
                R.drawable.ic_things, 2, -1));

        recyclerView.setAdapter(new PickHotspotAdapter(items, this));

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getContext());
        builder.s(R.string.choose_a_hotspot);
        builder.setView(recyclerView);
        // The cancel button only dismisses the dialog, so the listener is not called.
        return builder.r(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).a();
    }

    @Override
    public void onDetach() {
        // Cleared on detach so the fragment holds no reference to the host activity after it
        // leaves.
        listener = null;
        super.onDetach();
    }

    public static class HotspotsViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public ImageView icon;
        public ItemClickListener listener;

        public HotspotsViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon_iv);
            titleView = itemView.findViewById(R.id.title_tv);
            this.listener = listener;
            // Clicks go to the adapter passed in as the listener, with the value of f() as the
            // position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HotspotsViewHolder.this.listener.onItemClick(f());
                }
            });
        }
    }

    /**
     * One row of the picker; besides its display data it carries the type and target values that
     * are reported when it is chosen.
     */
    public static class HotspotItem implements RecyclerViewItem {

        public String title;
        public int iconRes;
        public int type;
        public int target;

        public HotspotItem(String title, int iconRes, int type, int target) {
            this.title = title;
            this.iconRes = iconRes;
            this.type = type;
            this.target = target;
        }

        @Override
        public void bindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            HotspotsViewHolder holder = (HotspotsViewHolder) viewHolder;
            holder.titleView.setText(title);
            holder.icon.setImageResource(iconRes);
        }

        @Override
        public int getLayoutResId() {
            return R.layout.hotspot_item_layout;
        }
    }

    /**
     * Forwards row clicks to the fragment and lets each HotspotItem bind its own holder.
     */
    public static class PickHotspotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
            implements ItemClickListener {

        public final List<HotspotItem> items;
        public ItemClickListener listener;

        public PickHotspotAdapter(List<HotspotItem> items, ItemClickListener listener) {
            this.items = items;
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onItemMove(int fromPosition, int toPosition) {

        }

        @Override
        public void onItemSwipe(int position) {

        }

        @Override
        public void onItemClick(int position) {
            listener.onItemClick(position);
        }

        @Override
        public void onItemLongClick(int position) {

        }

        /**
         * The layout resource id doubles as the view type, which is why onCreateViewHolder can
         * inflate viewType directly.
         */
        @Override
        public int getItemViewType(int position) {
            return items.get(position).getLayoutResId();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            items.get(position).bindViewHolder(viewHolder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every view type gets a HotspotsViewHolder, so the casts in bindViewHolder only hold
            // while all items are HotspotItems.
            return new HotspotsViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(viewType, parent, false), this);
        }
    }
}
