/*
 * Editor row offering four image-corner buttons. CornerViewHolder finds the buttons in
 * item_editor_image_corner and gives each a CornerClickListener with its own index. That listener
 * turns a click into a Listener.onCornerSelected call carrying the row's position and a corner
 * code.
 */
package in.obbelio.customwidget.recycler_view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import in.obbelio.customwidget.R;

public class ImageCornersEnabledItem extends RecyclerViewItemWithId {


    @Override
    public void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        CornerViewHolder cornerHolder = (CornerViewHolder) holder;

        throw null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_editor_image_corner;
    }

    protected ImageCornersEnabledItem() {
        super(0);
    }

    public static class CornerViewHolder extends RecyclerView.ViewHolder {
        public MaterialButton topLeftButton, topRightButton, bottomLeftButton, bottomRightButton;

        /**
         * CornerClickListener reads this on each click, so assigning a new listener later
         * redirects all four buttons.
         */
        public Listener listener;

        public CornerViewHolder(@NonNull View itemView, Listener listener) {
            super(itemView);
            this.listener = listener;
            topLeftButton = itemView.findViewById(R.id.button_top_left);
            topRightButton = itemView.findViewById(R.id.button_top_right);
            bottomLeftButton = itemView.findViewById(R.id.button_bottom_left);
            bottomRightButton = itemView.findViewById(R.id.button_bottom_right);

            // Indices 0 to 3 become corner codes 10 to 13, so top left sends 10, top right 11,
            // bottom left 12 and bottom right 13. Changing this order changes the code each button
            // sends.
            topLeftButton.setOnClickListener(new CornerClickListener(this, 0));
            topRightButton.setOnClickListener(new CornerClickListener(this, 1));
            bottomLeftButton.setOnClickListener(new CornerClickListener(this, 2));
            bottomRightButton.setOnClickListener(new CornerClickListener(this, 3));
            
        }

        public interface Listener {
            /**
             * position is the holder's adapter position at click time; imageCorner is one of 10 to
             * 13.
             */
            void onCornerSelected(int position, int imageCorner);
        }

    }
}
