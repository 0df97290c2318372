/*
 * Shows a dialog that lists the objects a user can add to a skin, in a grid grouped under headings
 * and spacer rows. onAttach takes the host activity as the Listener. onCreateDialog then builds
 * the items list, the grid and its adapter, and wraps them in an AlertDialog. A tap on an object
 * row goes from its view holder to the adapter and then to the fragment's onItemClicked. That
 * method builds the object from the tapped ObjectItem against the host's skin, sets its drawing
 * order relative to existing hotspots, and passes it back through Listener.onObjectAdded. The
 * fragment and its adapter share one items list, so adapter positions index it directly.
 */
package in.obbelio.customwidget.fragments_uccw_new.add_objects;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.fragments_uccw_new.add_objects.items.AnalogClockItem;
import in.obbelio.customwidget.fragments_uccw_new.add_objects.items.ArcClockItem;
import in.obbelio.customwidget.fragments_uccw_new.add_objects.items.BarItem;
import in.obbelio.customwidget.fragments_uccw_new.add_objects.items.BarcodeItem;
import in.obbelio.customwidget.fragments_uccw_new.add_objects.items.HeadingItem;
import in.obbelio.customwidget.fragments_uccw_new.add_objects.items.HollowOvalItem;
import in.obbelio.customwidget.fragments_uccw_new.add_objects.items.HollowPolygonItem;
import in.obbelio.customwidget.fragments_uccw_new.add_objects.items.HollowRectangleItem;
import in.obbelio.customwidget.fragments_uccw_new.add_objects.items.HollowTriangleItem;
import in.obbelio.customwidget.fragments_uccw_new.add_objects.items.ImageDigitsItem;
import in.obbelio.customwidget.fragments_uccw_new.add_objects.items.ImageItem;
import in.obbelio.customwidget.fragments_uccw_new.add_objects.items.LineItem;
import in.obbelio.customwidget.fragments_uccw_new.add_objects.items.MultilineTextItem;
import in.obbelio.customwidget.fragments_uccw_new.add_objects.items.ObjectItem;
import in.obbelio.customwidget.fragments_uccw_new.add_objects.items.OvalItem;
import in.obbelio.customwidget.fragments_uccw_new.add_objects.items.PieItem;
import in.obbelio.customwidget.fragments_uccw_new.add_objects.items.PolygonItem;
import in.obbelio.customwidget.fragments_uccw_new.add_objects.items.RectangleItem;
import in.obbelio.customwidget.fragments_uccw_new.add_objects.items.RoundHollowRectangleItem;
import in.obbelio.customwidget.fragments_uccw_new.add_objects.items.RoundRectangleItem;
import in.obbelio.customwidget.fragments_uccw_new.add_objects.items.SeriesClockItem;
import in.obbelio.customwidget.fragments_uccw_new.add_objects.items.SeriesItem;
import in.obbelio.customwidget.fragments_uccw_new.add_objects.items.SubHeadingItem;
import in.obbelio.customwidget.fragments_uccw_new.add_objects.items.TextItem;
import in.obbelio.customwidget.fragments_uccw_new.add_objects.items.TriangleItem;
import in.obbelio.customwidget.fragments_uccw_new.add_objects.items.WeatherIconItem;
import in.obbelio.customwidget.fragments_uccw_new.add_objects.items.WeekBarAngleItem;
import in.obbelio.customwidget.fragments_uccw_new.add_objects.items.WeekBarItem;
import in.obbelio.customwidget.fragments_uccw_new.add_objects.items.WeekBarVerticalItem;
import in.obbelio.customwidget.recycler_view.ItemClickListener;
import in.obbelio.customwidget.recycler_view.RecyclerViewItemWithGridLayout;
import in.obbelio.customwidget.typeface.TypefaceUtils;
import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.objects.Hotspot;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the dialog and as the click listener handed to its own adapter; its fields are filled in
 * onAttach and onCreateDialog rather than in a constructor.
 */
public class AddObjectsFragment extends DialogFragment implements ItemClickListener {

    /**
     * Assigned near the end of onCreateDialog; the span-size lookup reads this field when asked
     * rather than capturing it, so it must be set before the grid first lays out.
     */
    public AddObjectsAdapter adapter;
    /**
     * Set in onAttach and cleared in onDetach; onItemClicked dereferences it, so clicks are
     * handled only while the fragment is attached.
     */
    public AddObjectsFragment.Listener listener;
    /**
     * The same list instance the adapter keeps, so a position reported by the adapter can be
     * looked up here unchanged.
     */
    public List<RecyclerViewItemWithGridLayout> items;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            this.listener = (AddObjectsFragment.Listener) context;
        } catch (ClassCastException e) {
            throw new RuntimeException("Activity must implement Listener interface");
        }
    }

    /**
     * The system calls this only when creating the layout in a dialog.
     */
    @Override
    public @Nullable
    Dialog onCreateDialog(Bundle savedInstanceState) {

        // Inflated with no parent because the view is handed to the dialog builder below instead
        // of being attached to a container.
        View rootView = LayoutInflater.from(getContext()).
                inflate(2131492944, null);

        // The column count is read from an integer resource rather than fixed in code; each item
        // then says how many of those columns it spans.
        final int spanCount = getResources().getInteger(2131361794);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Goes through the adapter's list instead of the local one; GridLayoutManager asks
                // for span sizes during layout, which happens only after the adapter is set at the
                // end of this method.
                return adapter.
                        items.get(position).getSpanSize(spanCount);
            }
        });
        // The inflated root itself is the RecyclerView, so this cast depends on the root element
        // of that layout.
        RecyclerView recyclerView = (RecyclerView) rootView;
        recyclerView.setLayoutManager(layoutManager);

        // The order of these additions is the on-screen order and defines the positions
        // onItemClicked receives; headings and spacers take up positions too.
        items = new ArrayList<>();
        items.add(new HeadingItem(getString(R.string.time)));

        // TextItem entries differ only in label and the integer arguments passed to the
        // constructor, so one label can appear several times with different numbers, as the date
        // entries below do.
        items.add(new TextItem(getContext(), getString(R.string.time) + " (24)", 19));
        items.add(new TextItem(getContext(), getString(R.string.time) + " (12)",
                19, 0));

        items.add(new TextItem(getContext(), getString(R.string.hour) +
                " (24)", 10));
        items.add(new TextItem(getContext(), getString(R.string.hour) + " (12)",
                11));

        items.add(new TextItem(getContext(), getString(R.string.minute), 14));
        items.add(new TextItem(getContext(), getString(R.string.ampm),
                16));

        // A spacer is a heading whose text is a single space, giving an empty row between
        // sections.
        items.add(createSpacerItem());

        items.add(new HeadingItem(getString(2131886192)));

        items.add(new TextItem(getContext(), getString(R.string.date),
                20, 5));

        items.add(new TextItem(getContext(), getString(R.string.date),
                20, 1));

        items.add(new TextItem(getContext(), getString(R.string.date),
                20, 2));

        items.add(new TextItem(getContext(), getString(R.string.date), 20, 4));

        items.add(new TextItem(getContext(), getString(R.string.date),
                20, 3));

        items.add(new TextItem(getContext(), getString(R.string.day_of_the_month), 8));

        items.add(new TextItem(getContext(), getString(R.string.day_of_the_week), 6));

        items.add(new TextItem(getContext(), getString(R.string.day_of_the_week), 7));

        items.add(new TextItem(getContext(), getString(R.string.month), 3));

        items.add(new TextItem(getContext(), getString(R.string.month), 4));

        items.add(new TextItem(getContext(), getString(R.string.month), 5));

        items.add(new TextItem(getContext(), getString(R.string.year), 1));

        items.add(new TextItem(getContext(), getString(R.string.year), 2));

        items.add(new TextItem(getContext(), getString(R.string.week_number), 18));

        items.add(createSpacerItem());

        items.add(new HeadingItem(getString(2131886185)));

        // This TextItem overload takes a drawable resource as its second argument, ahead of the
        // label and the integer code.
        items.add(new TextItem(getContext(), 2131230973, getString(R.string.battery_level),
                22));

        items.add(new TextItem(getContext(), R.drawable.svd_battery, getString(R.string.battery_status),
                23));

        // Bar and pie entries take a context, a label and a drawable resource, unlike the shape
        // entries below, which take no context.
        items.add(new BarItem(getContext(), getString(R.string.bar), 2131231317));

        items.add(new PieItem(getContext(), getString(R.string.pie), 2131231319));

        items.add(createSpacerItem());

        items.add(new HeadingItem(getString(2131886194)));

        items.add(new TextItem(getContext(), R.drawable.svd_calendar, getString(R.string.next_calendar_event),
                53));

        items.add(new TextItem(getContext(), R.drawable.svd_calendar, getString(2131886312),
                60));

        items.add(new TextItem(getContext(), R.drawable.svd_calendar, getString(2131886313),
                54));

        items.add(createSpacerItem());

        items.add(new HeadingItem(getString(2131886487)));

        items.add(new TextItem(getContext(), R.drawable.svd_alarm, getString(R.string.alarm),
                50));

        items.add(new TextItem(getContext(), R.drawable.ic_place_24dp, getString(R.string.location),
                52));

        items.add(new TextItem(getContext(), R.drawable.ic_menu_gmail, getString(R.string.gmail),
                51));

        items.add(new TextItem(getContext(), R.drawable.ic_sms, getString(R.string.sms),
                49));

        items.add(new TextItem(getContext(), R.drawable.ic_cpu, getString(R.string.cpu_usage),
                61));

        items.add(new TextItem(getContext(), R.drawable.ic_dynamic_memory, getString(R.string.total_ram),
                62));

        items.add(new TextItem(getContext(), R.drawable.ic_dynamic_memory, getString(R.string.free_ram),
                63));

        items.add(new TextItem(getContext(), R.drawable.ic_weather_moonphase_waxing_gibbous, getString(R.string.device_storage) +
                " " + getString(R.string.total), 64));

        items.add(new TextItem(getContext(), R.drawable.ic_weather_moonphase_waxing_gibbous, getString(R.string.device_storage) +
                " " + getString(R.string.free), 65));

        items.add(createSpacerItem());

        items.add(new HeadingItem(getString(2131886684)));

        // Each shape's filled and hollow variants share one label string and differ only in item
        // class and drawable.
        items.add(new RectangleItem(getString(2131886630), 2131231108));

        items.add(new HollowRectangleItem(getString(2131886630), R.drawable.ic_draw_rectangle_hollow));

        items.add(new RoundRectangleItem(getString(2131886630), 2131231119));

        items.add(new RoundHollowRectangleItem(getString(2131886630), 2131231120));

        items.add(new OvalItem(getString(2131886571), 2131231098));

        items.add(new HollowOvalItem(getString(2131886571), 2131231146));

        items.add(new TriangleItem(getString(2131886764), 2131231171));

        items.add(new HollowTriangleItem(getString(2131886764), 2131231149));

        items.add(new PolygonItem(getString(2131886593), 2131231101));

        items.add(new HollowPolygonItem(getString(2131886593), 2131231147));

        items.add(new LineItem(getString(2131886436), 2131231073));

        items.add(createSpacerItem());

        items.add(new HeadingItem(getString(2131886213)));

        items.add(new AnalogClockItem(getString(R.string.analog_clock), 2131230957));

        items.add(new ArcClockItem(getString(2131886161), 2131230962));

        items.add(createSpacerItem());

        items.add(new HeadingItem(getString(2131886815)));

        // The last WeatherIconItem argument runs 0 for this current-conditions block and then 1 to
        // 5 for the day blocks that follow.
        items.add(new WeatherIconItem(getContext(), getString(R.string.current_weather_condition), R.drawable.svd_alarm, 0));

        items.add(new TextItem(getContext(), getString(R.string.current_temp), 24));

        items.add(new TextItem(getContext(), getString(R.string.current_weather_condition), 25));

        items.add(new TextItem(getContext(), getString(R.string.current_humidity), 26));

        items.add(new TextItem(getContext(), getString(R.string.current_wind_condition), 27));

        items.add(new TextItem(getContext(), getString(2131886726), 66));

        items.add(new TextItem(getContext(), getString(2131886727), 67));

        // Each day block repeats the same four text entries with a run of four consecutive codes:
        // day 1 uses 28 to 31, day 2 uses 32 to 35, up to 44 to 47 for day 5.
        items.add(new SubHeadingItem(getString(R.string.day) + " 1"));

        items.add(new WeatherIconItem(getContext(), getString(R.string.icon), R.drawable.svd_alarm, 1));

        items.add(new TextItem(getContext(), getString(R.string.weather_condition), 31));

        items.add(new TextItem(getContext(), getString(R.string.min_temp), 29));

        items.add(new TextItem(getContext(), getString(R.string.max_temp), 30));

        items.add(new TextItem(getContext(), getString(R.string.day), 28));

        items.add(new SubHeadingItem(getString(R.string.day) + " 2"));

        items.add(new WeatherIconItem(getContext(), getString(R.string.icon), R.drawable.svd_alarm, 2));

        items.add(new TextItem(getContext(), getString(R.string.weather_condition), 35));

        items.add(new TextItem(getContext(), getString(R.string.min_temp), 33));

        items.add(new TextItem(getContext(), getString(R.string.max_temp), 34));

        items.add(new TextItem(getContext(), getString(R.string.day), 32));

        items.add(new SubHeadingItem(getString(R.string.day) + " 3"));

        items.add(new WeatherIconItem(getContext(), getString(R.string.icon), R.drawable.svd_alarm, 3));

        items.add(new TextItem(getContext(), getString(R.string.weather_condition), 39));

        items.add(new TextItem(getContext(), getString(R.string.min_temp), 37));

        items.add(new TextItem(getContext(), getString(R.string.max_temp), 38));

        items.add(new TextItem(getContext(), getString(R.string.day), 36));

        items.add(new SubHeadingItem(getString(R.string.day) + " 4"));

        items.add(new WeatherIconItem(getContext(), getString(R.string.icon), R.drawable.svd_alarm, 4));

        items.add(new TextItem(getContext(), getString(R.string.weather_condition), 43));

        items.add(new TextItem(getContext(), getString(R.string.min_temp), 41));

        items.add(new TextItem(getContext(), getString(R.string.max_temp), 42));

        items.add(new TextItem(getContext(), getString(R.string.day), 40));

        items.add(new SubHeadingItem(getString(R.string.day) + " 5"));

        items.add(new WeatherIconItem(getContext(), getString(R.string.icon), R.drawable.svd_alarm, 5));

        items.add(new TextItem(getContext(), getString(R.string.weather_condition), 47));

        items.add(new TextItem(getContext(), getString(R.string.min_temp), 45));

        items.add(new TextItem(getContext(), getString(R.string.max_temp), 46));

        items.add(new TextItem(getContext(), getString(R.string.day), 44));

        items.add(createSpacerItem());

        items.add(new HeadingItem(getString(2131886678)));

        // Series entries follow the series clock; several reuse codes given to TextItem above,
        // such as 10, 11 and 14, but with a different item class and row layout.
        items.add(new SeriesClockItem(getContext(), getResources().
                getString(R.string.series_clock)));


        items.add(new SeriesItem(getContext(), getString(R.string.hour) +
                " (24)", 10));

        items.add(new SeriesItem(getContext(), getString(R.string.hour) +
                " (12)", 11));

        items.add(new SeriesItem(getContext(), getString(R.string.minute),
                14));

        items.add(new SeriesItem(getContext(), getString(R.string.ampm),
                16));

        items.add(new SeriesItem(getContext(), getString(R.string.day_of_the_month),
                8));

        items.add(new SeriesItem(getContext(), getString(R.string.day_of_the_week),
                7));

        items.add(new SeriesItem(getContext(), getString(R.string.month),
                4));

        items.add(new SeriesItem(getContext(), getString(R.string.month),
                5));

        items.add(new SeriesItem(getContext(), getString(R.string.year),
                1));

        items.add(new SeriesItem(getContext(), getString(R.string.year),
                2));

        items.add(new SeriesItem(getContext(), getString(R.string.week_number),
                18));

        items.add(new SeriesItem(getContext(), getString(R.string.battery_level),
                22));

        // The three week bar entries share one label and differ only in item class and drawable.
        items.add(new SubHeadingItem(getString(R.string.week_bar)));

        items.add(new WeekBarItem(getString(R.string.week_bar), R.drawable.ic_image));

        items.add(new WeekBarAngleItem(getString(R.string.week_bar), 2131231180));

        items.add(new WeekBarVerticalItem(getString(R.string.week_bar), 2131231182));

        items.add(createSpacerItem());

        items.add(new HeadingItem(getString(R.string.image)));

        items.add(new ImageItem(getString(R.string.image), 2131231190));

        items.add(createSpacerItem());

        items.add(new HeadingItem(getString(2131886405)));

        items.add(new ImageDigitsItem(getString(2131886405), 2131231053));

        items.add(createSpacerItem());

        items.add(new HeadingItem(getString(2131886179)));

        // The BarcodeItem entries carry indices 0 to 3; the label for index 0 reuses the string id
        // passed to the battery section heading.
        items.add(new BarcodeItem(getContext(), getString(2131886185), 0));
        items.add(new BarcodeItem(getContext(), getString(R.string.hour) +
                " (12)", 1));
        items.add(new BarcodeItem(getContext(), getString(R.string.hour) +
                " (24)", 2));
        items.add(new BarcodeItem(getContext(), getString(R.string.minute), 3));

        items.add(createSpacerItem());

        items.add(new HeadingItem(getString(R.string.text)));

        // The plain text label entry passes 0 as its code, with 6 as the extra argument.
        items.add(new TextItem(getContext(), getString(R.string.textLabel), 0, 6));

        items.add(new MultilineTextItem(getString(2131886741), 2131231318));

        items.add(createSpacerItem());

        items.add(new HeadingItem(getString(2131886733)));
        items.add(new TextItem(getContext(), getString(R.string.tasker_variable), 21));

        items.add(createSpacerItem());

        // Created only after the list is complete, with this fragment as the click listener, so
        // clicks come back to onItemClicked below.
        adapter = new AddObjectsAdapter(items, this);
        recyclerView.setAdapter(adapter);

        // The title and button text are string resource ids, and the grid becomes the dialog's
        // content view.
        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(getContext())
                .setTitle(2131886588);
        alertDialogBuilder.setView(rootView);

        // The negative button only dismisses the dialog; no object is built or reported.
        AlertDialog alertDialog = alertDialogBuilder.setNegativeButton(2131886215, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(@NonNull DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create();
        return alertDialog;
    }

    @Override
    public void onDetach() {
        // Dropping the reference releases the host activity once the fragment is detached.
        listener = null;
        super.onDetach();
    }

    /**
     * Returns a new HeadingItem on each call, so every spacer is its own list entry with its own
     * position.
     */
    public final HeadingItem createSpacerItem() {
        return new HeadingItem(" ");
    }

    /**
     * Option clicks are ignored; only whole-row clicks add an object.
     */
    @Override
    public void onOptionClicked(int position, int optionId) {

    }

    @Override
    public void onItemClicked(int itemPosition) {
        // Closes the dialog first, then builds and reports the object through the host listener.
        dismiss();

        UccwSkin skin = listener.getSkin();
        // Casts the entry at the clicked position to ObjectItem. HeadingViewHolder registers no
        // click handler, so rows bound to it never reach this method.
        UccwObject uccwObject = ((ObjectItem) items.get(itemPosition)).buildObject(skin);

        // Counts hotspots already in the skin. The new order is the object count minus the hotspot
        // count plus one: 6 objects with 2 hotspots gives 6 - 2 + 1 = 5, and a skin with no
        // hotspots gives size + 1.
        int hotspotCount = 0;
        for (UccwObject tmpUccwObject : skin.objects) {
            if (tmpUccwObject instanceof Hotspot) {
                hotspotCount++;
            }
        }

        // New objects are drawn above the other objects but below the hotspots
        uccwObject.properties.setDrawingOrder(skin.objects.size()
                - hotspotCount
                + 1);

        // The host receives the object with its drawing order already set; this method does not
        // put it into skin.objects itself.
        listener.onObjectAdded(uccwObject);
    }

    /**
     * Leaves layout choice and binding to each list item, picks a view holder by layout id, and
     * forwards row clicks to the listener passed in.
     */
    public static class AddObjectsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemClickListener {

        public final List<RecyclerViewItemWithGridLayout> items;
        /**
         * Receives row clicks from the view holders through onItemClicked below; in this file it
         * is always the enclosing fragment.
         */
        public ItemClickListener listener;

        public AddObjectsAdapter(List<RecyclerViewItemWithGridLayout> items, ItemClickListener itemClickListener) {
            this.items = items;
            this.listener = itemClickListener;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Uses the item's layout resource id as its view type, so items sharing a layout share
            // recycled holders and onCreateViewHolder can inflate the type directly.
            return items.get(position).getLayoutId();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Binding is left to the item, which gets the holder created for its own layout id.
            items.get(position).bindViewHolder(holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // viewType is a layout resource id; attachToRoot is false because RecyclerView
            // attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);

            // Both of these layout ids get HeadingViewHolder, which registers no click handler, so
            // these rows cannot trigger onItemClicked.
            if (viewType == 2131493154 ||
                    viewType == 2131493176) {
                return new HeadingViewHolder(view);
            }
            if (viewType == 2131493183) {
                // The barcode typeface is set on the three text views when the row is created, so
                // recycled barcode rows keep it and binding need not set it again.
                final Typeface tf = TypefaceUtils.getTypeface(parent.getContext(), 1, "fonts/barcode.ttf");
                ((TextView) view.findViewById(R.id.text_view_1)).setTypeface(tf);
                ((TextView) view.findViewById(R.id.text_view_2)).setTypeface(tf);
                ((TextView) view.findViewById(R.id.text_view_3)).setTypeface(tf);
                return new BarcodeViewHolder(view, this);
            }
            if (viewType == 2131493187) {
                return new SeriesClockViewHolder(view, this);
            }
            if (viewType == 2131493186) {
                return new SeriesViewHolder(view, this);
            }
            if (viewType == 2131493188) {
                return new TextObjectViewHolder(view, this);
            }

            // Any layout id not matched above gets the generic ObjectsViewHolder.
            return new ObjectsViewHolder(view, this);
        }

        @Override
        public void onItemClicked(int itemPosition) {
            // Passes the position on unchanged; the fragment indexes the same list this adapter
            // holds.
            this.listener.onItemClicked(itemPosition);
        }

        /**
         * Option clicks are not forwarded.
         */
        @Override
        public void onOptionClicked(int position, int optionId) {

        }
    }

    /**
     * Holds only a title view and, unlike the other holders here, sets no click handler on its
     * row.
     */
    public static class HeadingViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public HeadingViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.message_text);
        }
    }

    /**
     * Generic row holder: its views are looked up once at creation, and a tap on the whole row
     * reports its position to the given listener.
     */
    public static class ObjectsViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public ImageView imageView;
        public View container;
        public ItemClickListener clickListener;

        public ObjectsViewHolder(View itemView, ItemClickListener clickListener) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.imageView);
            this.textView = itemView.findViewById(R.id.message_text);
            this.container = itemView.findViewById(R.id.add_object_check);
            this.clickListener = clickListener;

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getBindingAdapterPosition gives the row's position at the moment of the tap,
                    // not the position it had when it was created.
                    ObjectsViewHolder.this.clickListener.onItemClicked(getBindingAdapterPosition());
                }
            });
        }
    }

    /**
     * Holder for text object rows, which show a preview text and a label next to the image; a tap
     * reports the row position like the other holders.
     */
    public static class TextObjectViewHolder extends RecyclerView.ViewHolder {
        public TextView textView, labelView;
        public ImageView imageView;
        public View container;
        public ItemClickListener clickListener;

        public TextObjectViewHolder(View itemView, ItemClickListener clickListener) {
            super(itemView);
            this.textView = itemView.findViewById(R.id.add_object_preview_text);
            this.imageView = itemView.findViewById(R.id.imageView);
            this.labelView = itemView.findViewById(R.id.add_object_label);
            this.container = itemView.findViewById(R.id.add_object_check);
            this.clickListener = clickListener;

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextObjectViewHolder.this.clickListener.onItemClicked(getBindingAdapterPosition());
                }
            });
        }
    }

    /**
     * Holder for barcode rows; the adapter sets the barcode typeface on its three text views
     * before passing the view here.
     */
    public static class BarcodeViewHolder extends RecyclerView.ViewHolder {
        /**
         * The field names do not follow the id numbering: text_view_1 is barcodeTextView,
         * text_view_2 is optionTextView and text_view_3 is textView.
         */
        public TextView labelView, barcodeTextView, textView, optionTextView;
        public View container;
        public ItemClickListener clickListener;

        public BarcodeViewHolder(View itemView, ItemClickListener clickListener) {
            super(itemView);
            this.labelView = itemView.findViewById(R.id.add_object_label);
            this.barcodeTextView = itemView.findViewById(R.id.text_view_1);
            this.textView = itemView.findViewById(R.id.text_view_3);
            this.optionTextView = itemView.findViewById(R.id.text_view_2);
            this.container = itemView.findViewById(R.id.add_object_check);
            this.clickListener = clickListener;

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BarcodeViewHolder.this.clickListener.onItemClicked(getBindingAdapterPosition());
                }
            });
        }
    }

    /**
     * Holder for the series clock row, with title, detail, subtitle and value views; the ids it
     * reads differ from those of SeriesViewHolder.
     */
    public static class SeriesClockViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView, detailView, subtitleView, valueView;
        public View container;
        public ItemClickListener clickListener;

        public SeriesClockViewHolder(View itemView, ItemClickListener clickListener) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.add_object_label);
            this.detailView = itemView.findViewById(R.id.series_clock_detail);
            this.subtitleView = itemView.findViewById(R.id.series_clock_subtitle);
            this.valueView = itemView.findViewById(R.id.series_clock_value);
            this.container = itemView.findViewById(R.id.add_object_check);
            this.clickListener = clickListener;

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SeriesClockViewHolder.this.clickListener.onItemClicked(getBindingAdapterPosition());
                }
            });
        }
    }

    /**
     * Holder for series rows; same fields as SeriesClockViewHolder but read from the series_ ids
     * of its own layout.
     */
    public static class SeriesViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView, detailView, subtitleView, valueView;
        public View container;
        public ItemClickListener clickListener;

        public SeriesViewHolder(View itemView, ItemClickListener clickListener) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.add_object_label);
            this.detailView = itemView.findViewById(R.id.series_detail);
            this.subtitleView = itemView.findViewById(R.id.series_subtitle);
            this.valueView = itemView.findViewById(R.id.series_value);
            this.container = itemView.findViewById(R.id.add_object_check);
            this.clickListener = clickListener;

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SeriesViewHolder.this.clickListener.onItemClicked(getBindingAdapterPosition());
                }
            });
        }
    }

    /**
     * Implemented by the host activity. getSkin supplies the skin a new object is built and
     * ordered against, and onObjectAdded receives the finished object.
     */
    public interface Listener {

        UccwSkin getSkin();

        void onObjectAdded(UccwObject uccwObject);

    }
}
