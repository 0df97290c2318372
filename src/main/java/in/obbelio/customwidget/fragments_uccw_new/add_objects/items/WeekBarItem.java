/*
 * Offers the week bar in the add-objects list and builds its object for a skin. bindViewHolder
 * fills a row from the item's title and icon and sets its check mark. buildObject creates a
 * WEEK_BAR object from the factory, then sizes and places it from the skin's dimensions.
 */
package in.obbelio.customwidget.fragments_uccw_new.add_objects.items;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.fragments_uccw_new.add_objects.AddObjectsFragment;
import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.helper.Position;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObject;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObjectFactory;
import in.obbelio.customwidget.uccw_model.new_model.properties.WeekBarProperties;

public class WeekBarItem extends ObjectItem {

    public WeekBarItem(String title, int iconId) {
        super(title, iconId);
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_in_objects_image_with_check;
    }

    @Override
    public void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AddObjectsFragment.ObjectsViewHolder vh = (AddObjectsFragment.ObjectsViewHolder) holder;

        vh.textView.setText(text);
        Picasso.get().load(iconId).into(vh.imageView, null);
        updateCheckVisibility(vh);
    }

    @Override
    public UccwObject buildObject(UccwSkin uccwSkin) {
        UccwObject uccwObject = UccwObjectFactory.createObject(uccwSkin, UccwObjectFactory.ObjectType.WEEK_BAR);
        WeekBarProperties properties = (WeekBarProperties) uccwObject.properties;

        int smallerSide = ItemsHelper.getSmallerSide(uccwSkin);
        // Integer division by 15 sets both sizes: a skin whose smaller side is 300 gets 20, and
        // any side under 15 gives 0.
        int size = smallerSide / 15;
        properties.setSize(size);
        properties.setSecondarySize(size);

        // The bar starts 10 in from the left at half the skin height, so a 400-high skin puts it
        // at y = 200.
        properties.setPosition(new Position(10, uccwSkin.metaData.getHeight() / 2));

        return uccwObject;
    }
}
