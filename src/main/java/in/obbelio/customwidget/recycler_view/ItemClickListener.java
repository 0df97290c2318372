/*
 * Callbacks for editor rows: a tap on the whole row, or on one of OptionsViewHolder's buttons
 * numbered 0 to 2.
 */
package in.obbelio.customwidget.recycler_view;

public interface ItemClickListener {
    void onOptionClicked(int position, int optionNumber);

    void onItemClicked(int position);
}
