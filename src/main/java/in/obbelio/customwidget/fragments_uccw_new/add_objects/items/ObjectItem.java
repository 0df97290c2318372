/*
 * Base class for the selectable object tiles in the add-objects grid. Each tile holds a label, an
 * icon resource and a checked flag, and binds them into the general object layout, one grid cell
 * wide. Subclasses create the actual skin object through buildObject. bindViewHolder loads the
 * icon with Picasso and shows or hides the selection overlay according to checked.
 */
package in.obbelio.customwidget.fragments_uccw_new.add_objects.items;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.fragments_uccw_new.add_objects.AddObjectsFragment;
import in.obbelio.customwidget.recycler_view.RecyclerViewItemWithGridLayout;
import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObject;

public abstract class ObjectItem implements RecyclerViewItemWithGridLayout {

    public String text;
    public int iconId;
    /**
     * The selection state is read only in updateCheckVisibility, which bindViewHolder calls, so
     * after this changes the view shows the new state only once one of them runs again.
     */
    public boolean checked;

    public ObjectItem(String text, int iconId) {
        this.text = text;
        this.iconId = iconId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_object_general;
    }

    @Override
    public int getSpanSize(int maxSpan) {
        return 1;
    }

    //default implementation
    @Override
    public void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AddObjectsFragment.ObjectsViewHolder objectViewHolder = (AddObjectsFragment.ObjectsViewHolder) holder;
        objectViewHolder.textView.setText(text);
        // The icon resource is loaded through Picasso, and the null callback means no success or
        // error notification is received.
        Picasso.get().load(iconId).into(objectViewHolder.imageView, null);
        updateCheckVisibility(objectViewHolder);
    }

    /**
     * Each subclass creates the object for the given skin, in most cases sizing it from the skin
     * canvas.
     */
    public abstract UccwObject buildObject(UccwSkin uccwSkin);

    /**
     * Shows the overlay container when checked and removes it from layout (GONE) otherwise, so
     * every bind resets what a reused holder showed before.
     */
    public void updateCheckVisibility(AddObjectsFragment.ObjectsViewHolder objectViewHolder) {
        if (checked) {
            objectViewHolder.container.setVisibility(View.VISIBLE);
        } else {
            objectViewHolder.container.setVisibility(View.GONE);
        }
    }
}
