/*
 * RecyclerView adapter for editor rows. It receives row, option and increment/decrement events by
 * passing itself as the listener to the holders it creates. onCreateViewHolder treats the view
 * type as a layout resource id: it inflates that layout, then picks the holder class whose layout
 * matches.
 */
package in.obbelio.customwidget.recycler_view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.obbelio.customwidget.R;

public class EditorFragmentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ItemClickListener, IncrementDecrementViewHolder.IncrementDecrementListener {

    @Override
    public void onOptionClicked(int position, int optionNumber) {
        throw null;
    }

    @Override
    public void onItemClicked(int position) {
        throw null;
    }

    @Override
    public void onIncrement(int position) {
        throw null;
    }

    @Override
    public void onDecrement(int position) {
        throw null;
    }

    @Override
    public int getItemCount() {
        throw null;
    }

    @Override
    public int getItemViewType(int position) {
        throw null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        throw null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        // viewType must be a valid layout resource, because it is inflated before any branch is
        // tested.
        View layout = LayoutInflater.from(parent.getContext()).inflate(viewType,
                parent, false);

        if (viewType == R.layout.item_editor_image_summary) {
            return new ImageSummaryViewHolder(layout, this);
        }
        if (viewType == R.layout.item_editor_text_summary) {
            return new TextSummaryViewHolder(layout, this);
        }
        // The color-summary layout reuses TextSummaryViewHolder, and ColorSummaryItem relies on
        // this when it casts the holder.
        if (viewType == R.layout.item_editor_color_summary) {
            return new TextSummaryViewHolder(layout, this);
        }
        if (viewType == R.layout.item_editor_image_text_summary) {
            return new ImageTextSummaryViewHolder(layout, this);
        }
        if (viewType == R.layout.item_editor_options) {
            return new OptionsViewHolder(layout, this);
        }
        if (viewType == R.layout.item_editor_increment_decrement) {
            return new IncrementDecrementViewHolder(layout, this);
        }
        if (viewType == R.layout.item_editor_image_corner) {
            // Corner rows take a CornerViewHolder.Listener lambda instead of this adapter.
            return new ImageCornersEnabledItem.CornerViewHolder(layout, (position, corner) -> {
                throw null;
            });
        }
        // Any other layout id, including item_editor_no_summary, falls back to
        // NoSummaryViewHolder. A new layout without its own branch therefore gets only the icon,
        // label and row click.
        return new NoSummaryViewHolder(layout, this);
    }
}
