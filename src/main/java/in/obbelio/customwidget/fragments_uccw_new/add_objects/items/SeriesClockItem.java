/*
 * Offers a series clock in the add-objects list. bindViewHolder draws a live preview of hours,
 * minutes and AM/PM next to their neighbouring values. buildObject creates the real series clock
 * object, sized and centred for the skin. The item fills a whole grid row and shows its check
 * container only while checked is set.
 */
package in.obbelio.customwidget.fragments_uccw_new.add_objects.items;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.calendar.CalendarUtils;
import in.obbelio.customwidget.fragments_uccw_new.add_objects.AddObjectsFragment;
import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.helper.Position;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObject;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObjectFactory;
import in.obbelio.customwidget.uccw_model.new_model.properties.SeriesClockProperties;
import in.obbelio.customwidget.uccw_model.new_model.series_effects.SeriesClockSeries;

import java.util.Calendar;

public class SeriesClockItem extends ObjectItem {

    /**
     * Needed by bindViewHolder to build the preview series and to read the current calendar.
     */
    public Context context;

    public SeriesClockItem(Context context, String text) {
        super(text, -1);
        this.context = context;
    }

    @Override
    public void bindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        AddObjectsFragment.SeriesClockViewHolder holder = (AddObjectsFragment.SeriesClockViewHolder) viewHolder;
        holder.titleView.setText(text);
        // Preview-only properties: two values to the left, four to the right and an AM/PM series
        // length of 3. They are built fresh on every bind and never stored on the item.
        SeriesClockProperties properties = new SeriesClockProperties();
        properties.getSeriesEffectProperties().setLeftSeriesLength(2);
        properties.getSeriesEffectProperties().setRightSeriesLength(4);
        properties.setAmpmLength(3);
        SeriesClockSeries series = new SeriesClockSeries(context, properties);
        // CalendarUtils supplies the time that every preview string is formatted from.
        Calendar calendar = CalendarUtils.getCalendar(context);
        String hour = series.formatHour(calendar);
        String minute = series.formatMinute(calendar);
        String ampm = series.formatAmpm(calendar);
        String forwardHour =series.forward();
        String prevHour = series.backward();
        String ampmSeries = series.ampmSeries();

        // Each text view pairs a value with one of its series. Previous hours come before the
        // hour, following hours come after the minute, and the AM/PM series comes after the AM/PM
        // mark.
        holder.subtitleView.setText(prevHour + hour);
        holder.valueView.setText(minute + forwardHour);
        holder.detailView.setText(ampm +ampmSeries);
        // Both visibility states are set on every bind because a recycled view may still hold the
        // other one.
        if(checked) {
            holder.container.setVisibility(View.VISIBLE);
        }else {
            holder.container.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_add_object_series_clock;
    }

    @Override
    public UccwObject buildObject(UccwSkin uccwSkin) {
        UccwObject uccwObject = UccwObjectFactory.createObject(uccwSkin, UccwObjectFactory.ObjectType.SERIES_CLOCK);
        SeriesClockProperties properties = (SeriesClockProperties) uccwObject.properties;
        // Size is a tenth of the value ItemsHelper.getSmallerSide returns, so 400 gives 40; the
        // series effect style is set to 0.
        properties.setSize(ItemsHelper.getSmallerSide(uccwSkin) / 10);
        properties.getSeriesEffectProperties().setStyle(0);
        // Centres the clock in the skin: a 600 by 300 skin puts it at (300, 150).
        properties.setPosition(new Position(uccwSkin.metaData.getWidth() / 2, uccwSkin.metaData.getHeight() / 2));
        return uccwObject;
    }

    @Override
    public int getSpanSize(int spanCount) {
        return spanCount;
    }
}
