/*
 * Offers a text series object in the add-objects list; it shows a provider's value between its
 * neighbours. bindViewHolder asks the text provider for its current value, builds a series with
 * three values on each side and shows the previous, current and next text. buildObject creates a
 * TEXT_OBJECT_SERIES object tied to the same provider id, centred in the skin and named after the
 * item's label. The item spans a whole grid row.
 */
package in.obbelio.customwidget.fragments_uccw_new.add_objects.items;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.fragments_uccw_new.add_objects.AddObjectsFragment;
import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.helper.Position;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObject;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObjectFactory;
import in.obbelio.customwidget.uccw_model.new_model.properties.TextObjectSeriesProperties;
import in.obbelio.customwidget.uccw_model.new_model.series_effects.Series;
import in.obbelio.customwidget.uccw_model.new_model.series_effects.SeriesEffectProperties;
import in.obbelio.customwidget.uccw_model.new_model.series_effects.SeriesEffectsFactory;
import in.obbelio.customwidget.uccw_model.new_model.text_providers.TextProviderFactory;
import in.obbelio.customwidget.uccw_model.new_model.text_providers.TextProviderInfo;
import in.obbelio.customwidget.util.math_utils.Range;

public class SeriesItem extends ObjectItem {

    public Context context;
    /**
     * Id of the text provider that both the preview and the built object read from.
     */
    public int textProviderId;

    public SeriesItem(Context context, String text, int textProviderId) {
        super(text, -1);
        this.context = context;
        this.textProviderId = textProviderId;
    }

    @Override
    public void bindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        AddObjectsFragment.SeriesViewHolder holder = (AddObjectsFragment.SeriesViewHolder) viewHolder;
        holder.titleView.setText(text);
        TextProviderInfo textProviderInfo = new TextProviderInfo();
        textProviderInfo.setId(textProviderId);
        // The provider gets an empty meta string, so the preview passes no format settings of its
        // own.
        String currentValue = TextProviderFactory.createTextProvider(context, textProviderInfo, "").getText();
        SeriesEffectProperties seriesEffectproperties = new SeriesEffectProperties();
        seriesEffectproperties.setLeftSeriesLength(3);
        seriesEffectproperties.setRightSeriesLength(3);
        // The range carries the left length, then the right length, both 3. It goes to the series
        // factory together with the provider id and the current value.
        Range range = new Range(seriesEffectproperties.getLeftSeriesLength(),
                seriesEffectproperties.getRightSeriesLength());
        Series series = SeriesEffectsFactory.create(context,textProviderInfo.getId(), currentValue, range);
        String forward =series.forward();
        // Neighbour text longer than six characters is cut to its first six, so "abcdefgh" shows
        // as "abcdef"; the current value itself is not cut.
        if(forward.length() >6) forward = forward.substring(0,6);
        String prevValue = series.backward();
        if(prevValue.length() >6) prevValue = prevValue.substring(0,6);
        holder.subtitleView.setText(prevValue);
        holder.valueView.setText(currentValue);
        holder.detailView.setText(forward);
        if(checked) {
            // Both states are set on each bind because recycled rows may hold either one.
            holder.container.setVisibility(View.VISIBLE);
        }else {
            holder.container.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_add_object_series;
    }

    @Override
    public UccwObject buildObject(UccwSkin uccwSkin) {
        UccwObject uccwObject =UccwObjectFactory.createObject(uccwSkin,
                UccwObjectFactory.ObjectType.TEXT_OBJECT_SERIES);
        TextObjectSeriesProperties properties = (TextObjectSeriesProperties)(uccwObject).properties;
        // The primary and secondary sizes both get the one value ItemsHelper.getWidthFraction
        // returns for 12.
        int size = ItemsHelper.getWidthFraction(uccwSkin, 12);
        properties.setSize(size);
        properties.setSecondarySize(size);
        properties.getTextProviderInfo().setId(textProviderId);
        // Centred in the skin, so a 600 by 300 skin gives (300, 150); the object's name is the
        // list label.
        properties.setPosition(new Position(uccwSkin.metaData.getWidth() / 2, uccwSkin.metaData.getHeight() / 2));
        properties.setName(text);
        return uccwObject;
    }

    @Override
    public int getSpanSize(int spanCount) {
        return spanCount;
    }
}
