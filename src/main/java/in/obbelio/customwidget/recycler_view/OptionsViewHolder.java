/*
 * Holder for a row with three option buttons. It keeps NoSummaryViewHolder's icon and label but
 * replaces the row tap with a no-op. Each button sends its click to the inherited listener as
 * onOptionClicked, with the adapter position and option number 0, 1 or 2.
 */
package in.obbelio.customwidget.recycler_view;

import android.view.View;
import android.widget.ImageButton;

import java.util.ArrayList;
import java.util.List;

import in.obbelio.customwidget.R;

public class OptionsViewHolder extends NoSummaryViewHolder {

    public List<ImageButton> optionButtons;
    public ImageButton thirdOptionButton, secondOptionButton, firstOptionButton;

    public OptionsViewHolder(View layout, ItemClickListener listener) {
        super(layout, listener);

        // The third button is the view with id icon_summary.
        thirdOptionButton = layout.findViewById(R.id.icon_summary);
        secondOptionButton = layout.findViewById(R.id.key_object_option_number_2);
        firstOptionButton = layout.findViewById(R.id.key_object_option_number_1);

        // Buttons are added first to third, so a button's index in optionButtons equals the option
        // number it reports.
        optionButtons = new ArrayList<>();
        optionButtons.add(firstOptionButton);
        optionButtons.add(secondOptionButton);
        optionButtons.add(thirdOptionButton);

        // Replaces the row listener set by super, so a tap on the row outside the buttons reports
        // nothing.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        firstOptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OptionsViewHolder.this.listener.onOptionClicked(getAdapterPosition(), 0);
            }
        });

        secondOptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OptionsViewHolder.this.listener.onOptionClicked(getAdapterPosition(), 1);
            }
        });

        thirdOptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OptionsViewHolder.this.listener.onOptionClicked(getAdapterPosition(), 2);
            }
        });
    }


}
