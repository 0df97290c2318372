/*
 * Holder for a row whose value is stepped up or down. It reuses NoSummaryViewHolder's icon and
 * label lookup but swaps the row click for a no-op. Its two buttons report to
 * IncrementDecrementListener with the holder's adapter position at click time.
 */
package in.obbelio.customwidget.recycler_view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import in.obbelio.customwidget.R;

public class IncrementDecrementViewHolder extends NoSummaryViewHolder {

    public IncrementDecrementListener incrementDecrementListener;
    public ImageButton decrementButton, incrementButton;
    public TextView valueText;

    public IncrementDecrementViewHolder(final View layout, IncrementDecrementListener listener) {
        // No item listener is passed up. The parent's row click listener is replaced below, and
        // the buttons report through incrementDecrementListener.
        super(layout, null);

        this.incrementDecrementListener = listener;

        decrementButton = layout.findViewById(R.id.key_object_decrement);
        valueText = layout.findViewById(R.id.label_value);
        incrementButton = layout.findViewById(R.id.key_object_increment);

        // This must come after super. The parent set a row listener that calls onItemClicked on
        // the null listener passed above, so a tap on the row would throw.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        // Only these two buttons report, each to incrementDecrementListener.
        decrementButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder is not
                // bound to an item, and this value is forwarded unchecked.
                incrementDecrementListener.onDecrement(getAdapterPosition());
            }
        });

        incrementButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                incrementDecrementListener.onIncrement(getAdapterPosition());
            }
        });
    }

    /**
     * EditorFragmentsAdapter implements this and passes itself when it creates these holders.
     */
    public interface IncrementDecrementListener {
        void onIncrement(int position);

        void onDecrement(int position);
    }
}
