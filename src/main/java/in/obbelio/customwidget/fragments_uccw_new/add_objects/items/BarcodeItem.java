/*
 * A full-row barcode entry in the add-objects list. The inherited specialType picks one of four
 * values: battery (0), hour on a 12-hour clock (1), hour on a 24-hour clock (2) or minute (3).
 * bindViewHolder fills the preview with the labels before and after the current value, plus the
 * value itself. buildObject creates a barcode object and sets the matching value provider id and
 * name. The same number is used for the preview's ValueProviderFactory call and for the built
 * object's value provider, so both follow the same source. Any other specialType leaves the
 * preview texts unchanged and the object at factory defaults.
 */
package in.obbelio.customwidget.fragments_uccw_new.add_objects.items;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.fragments_uccw_new.add_objects.AddObjectsFragment;
import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.draw_behaviour.BarcodeDrawBehaviour;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObject;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObjectFactory;
import in.obbelio.customwidget.uccw_model.new_model.properties.BarcodeProperties;
import in.obbelio.customwidget.uccw_model.new_model.text_providers.TextProviderFactory;
import in.obbelio.customwidget.uccw_model.new_model.value_providers.ValueProvider;
import in.obbelio.customwidget.uccw_model.new_model.value_providers.ValueProviderFactory;

import java.util.Calendar;

public class BarcodeItem extends SpecialObjectsItem {

    public BarcodeItem(Context context, String text, int iconId) {
        super(context, text, iconId, -1);
    }

    @Override
    public void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AddObjectsFragment.BarcodeViewHolder barcodeViewHolder = (AddObjectsFragment.BarcodeViewHolder) holder;
        ValueProvider valueProvider;
        int number;

        // The label is set before the switch so that it appears even when the value cannot be
        // read.
        barcodeViewHolder.labelView.setText(text);

        switch (specialType) {
            case 0:
                // Text provider 22 gives the battery preview value as text, and it is parsed to an
                // int because the barcode label builders take a number.
                String value = TextProviderFactory.getProviderText(context, 22, "");
                // If the text is not a whole number, the stack trace is printed and the three
                // value views keep their previous text, which in a recycled holder may belong to
                // another item.
                try {
                    int battValue = Integer.parseInt(value);
                    valueProvider = ValueProviderFactory.create(context, 0);
                    barcodeViewHolder.barcodeTextView.setText(BarcodeDrawBehaviour.buildLabelsBefore(battValue, valueProvider));
                    barcodeViewHolder.textView.setText(value);
                    barcodeViewHolder.optionTextView.setText(BarcodeDrawBehaviour.buildLabelsAfter(battValue, valueProvider));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                valueProvider = ValueProviderFactory.create(context, 1);
                // Calendar.HOUR runs from 0 to 11, so both noon and midnight show as 0.
                number = Calendar.getInstance().get(Calendar.HOUR);
                barcodeViewHolder.barcodeTextView.setText(BarcodeDrawBehaviour.buildLabelsBefore(number, valueProvider));
                // Concatenating with an empty string gives the number's decimal text, so 7 becomes
                // "7".
                barcodeViewHolder.textView.setText("" + number);
                barcodeViewHolder.optionTextView.setText(BarcodeDrawBehaviour.buildLabelsAfter(number, valueProvider));
                break;
            case 2:
                valueProvider = ValueProviderFactory.create(context, 2);
                // HOUR_OF_DAY runs from 0 to 23.
                number = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                barcodeViewHolder.barcodeTextView.setText(BarcodeDrawBehaviour.buildLabelsBefore(number, valueProvider));
                barcodeViewHolder.textView.setText("" + number);
                barcodeViewHolder.optionTextView.setText(BarcodeDrawBehaviour.buildLabelsAfter(number, valueProvider));
                break;
            case 3:
                valueProvider = ValueProviderFactory.create(context, 3);
                // MINUTE runs from 0 to 59.
                number = Calendar.getInstance().get(Calendar.MINUTE);
                barcodeViewHolder.barcodeTextView.setText(BarcodeDrawBehaviour.buildLabelsBefore(number, valueProvider));
                barcodeViewHolder.textView.setText("" + number);
                barcodeViewHolder.optionTextView.setText(BarcodeDrawBehaviour.buildLabelsAfter(number, valueProvider));
                break;
        }

        // The selection overlay is set from checked on every bind, because holders are reused and
        // must not keep another item's visibility.
        if (checked) {
            barcodeViewHolder.container.setVisibility(View.VISIBLE);
        } else {
            barcodeViewHolder.container.setVisibility(View.GONE);
        }
    }

    @Override
    public UccwObject buildObject(UccwSkin skin) {
        UccwObject object = UccwObjectFactory.createObject(skin, UccwObjectFactory.ObjectType.BATTERY_BARCODE);
        BarcodeProperties barcodeProperties = (BarcodeProperties) object.properties;
        // The cases use the same keys as bindViewHolder, and each case breaks, so their order has
        // no effect.
        switch (specialType) {
            case 0:
                barcodeProperties.setValueProvider(0);
                barcodeProperties.setName(context.getString(R.string.battery));
                break;
            case 3:
                barcodeProperties.setValueProvider(3);
                barcodeProperties.setName(context.getString(R.string.minute));
                break;
            case 1:
                barcodeProperties.setValueProvider(1);
                // The suffix tells the 12-hour and 24-hour hour barcodes apart in the object name.
                barcodeProperties.setName(context.getString(R.string.hour) + " 12");
                break;
            case 2:
                barcodeProperties.setValueProvider(2);
                barcodeProperties.setName(context.getString(R.string.hour) + " 24");
                break;
        }
        return object;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_add_object_barcode;
    }

    @Override
    public int getSpanSize(int maxSpan) {
        // The tile takes the whole row instead of ObjectItem's single cell, which gives the three
        // preview texts room.
        return maxSpan;
    }
}
