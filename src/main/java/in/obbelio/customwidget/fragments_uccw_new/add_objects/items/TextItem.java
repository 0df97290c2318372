/*
 * Offers a text object driven by a text provider in the add-objects list. A format code chooses a
 * time or date preset. bindViewHolder applies that preset to new meta to render a live preview.
 * buildObject creates a TEXT_OBJECT and applies the same preset to the meta already stored in that
 * object's text, so the preview and the result use matching settings. The two date presets used on
 * both paths are shared through applyDmywFormat and applyWdmyFormat. Provider id 61 gets a percent
 * sign, appended in the preview and set as a suffix on the object.
 */
package in.obbelio.customwidget.fragments_uccw_new.add_objects.items;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.fragments_uccw_new.add_objects.AddObjectsFragment;
import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.helper.Position;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObject;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObjectFactory;
import in.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties;
import in.obbelio.customwidget.uccw_model.new_model.text_providers.DateTextProvider;
import in.obbelio.customwidget.uccw_model.new_model.text_providers.TextProviderFactory;
import in.obbelio.customwidget.uccw_model.new_model.text_providers.TextProviderInfo;
import in.obbelio.customwidget.uccw_model.new_model.text_providers.TimeTextProvider;

public class TextItem extends ObjectItem{


    /**
     * Provider whose text the preview shows and the built object reads.
     */
    public int textProviderId;
    /**
     * Preset code: 0 is a time preset, 1 to 5 are date presets, and 6 uses the month_full string
     * resource. Any other value, such as -1, matches no case, so no preset is applied on either
     * path.
     */
    public int format;
    public Context context;

    /**
     * Text-only constructor; -1 selects no preset and shows no icon.
     */
    public TextItem(Context context, String text, int textProviderId) {
        super(text, -1);
        this.context = context;
        this.textProviderId = textProviderId;
        format = -1;
    }

    /**
     * Icon variant: the icon id goes to the parent, and bindViewHolder loads it with Picasso.
     */
    public TextItem(Context context, int icon, String text, int textProviderId) {
        super(text, icon);
        this.context = context;
        this.textProviderId = textProviderId;
    }

    /**
     * Constructor that takes an explicit preset code for the format switches.
     */
    public TextItem(Context context, String text, int textProviderId, int format) {
        super(text, -1);
        this.context = context;
        this.textProviderId = textProviderId;
        this.format = format;
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_add_object_text;
    }



    @Override
    public void bindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        AddObjectsFragment.TextObjectViewHolder holder = (AddObjectsFragment.TextObjectViewHolder) viewHolder;
        holder.labelView.setText(text);
        // -1 is the no-icon value and hides the image view; any other id is loaded by Picasso as a
        // drawable resource.
        if(iconId == -1) {
            holder.imageView.setVisibility(View.GONE);
        }else {
            holder.imageView.setVisibility(View.VISIBLE);
            Picasso.get().load(iconId).into( holder.imageView, null);
        }
        TextProviderInfo textProviderInfo = new TextProviderInfo();
        textProviderInfo.setId(textProviderId);
        // Stays empty for codes without a case, so the provider gets no format meta.
        String meta = "";

        // Each case builds the same settings as the matching case in buildObject, but on a new
        // meta object rather than on parsed existing text. Cases 5 and 4 go through the shared
        // preset methods, so the two paths cannot drift apart there.
        switch (format) {
            case 0:
                TimeTextProvider.TimeObjectMeta timeObjectMeta = new TimeTextProvider.TimeObjectMeta();
                timeObjectMeta.setSeparator(":");
                timeObjectMeta.setHourFormat(13);
                meta = TimeTextProvider.toJson(timeObjectMeta);
                break;

            case 1:
                DateTextProvider.DateObjectMeta dateObjectMeta = new DateTextProvider.DateObjectMeta();
                dateObjectMeta.setLayoutFormat("dmy");
                dateObjectMeta.setSeparator("-");
                dateObjectMeta.setSeparator2("-");
                dateObjectMeta.setSeparator3("");
                dateObjectMeta.setMonthFormat(5);
                meta = DateTextProvider.toJson(dateObjectMeta);
                break;

            case 5:
                DateTextProvider.DateObjectMeta dmywDateMeta = new DateTextProvider.DateObjectMeta();
                applyDmywFormat(dmywDateMeta);
                meta = DateTextProvider.toJson(dmywDateMeta);
                break;

            case 2:
                DateTextProvider.DateObjectMeta ymdDateMeta = new DateTextProvider.DateObjectMeta();
                ymdDateMeta.setLayoutFormat("ymd");
                ymdDateMeta.setSeparator("-");
                ymdDateMeta.setSeparator2("-");
                ymdDateMeta.setSeparator3("");
                ymdDateMeta.setMonthFormat(
                        5);
                meta = DateTextProvider.toJson(ymdDateMeta);
                break;

            case 3:
                DateTextProvider.DateObjectMeta myDateMeta = new DateTextProvider.DateObjectMeta();
                myDateMeta.setLayoutFormat("my");
                myDateMeta.setSeparator(", ");
                myDateMeta.setSeparator2("");
                myDateMeta.setSeparator3("");
                myDateMeta.setMonthFormat(
                        4);
                meta = DateTextProvider.toJson(myDateMeta);
                break;

            case 4:
                DateTextProvider.DateObjectMeta wdmyDateMeta = new DateTextProvider.DateObjectMeta();
                applyWdmyFormat(wdmyDateMeta);
                meta = DateTextProvider.toJson(wdmyDateMeta);
                break;

            case 6:
                // For code 6 the meta is the month_full string resource itself, not JSON.
                meta = context.getString(R.string.month_full);
                break;
        }
        String value = TextProviderFactory.createTextProvider(context, textProviderInfo, meta).getText();
        // The preview is capped at 30 characters, so a 40-character value shows its first 30. The
        // percent sign for provider 61 is added after the cap, so that preview can reach 31
        // characters.
        if(value.length() > 30) value = value.substring(0, 30);
        if(textProviderId == 61) {
            value += "%";
        }
        holder.textView.setText(value);
        // Both visibility states are set on every bind because a recycled view may hold either
        // one.
        if(checked) {
            holder.container.setVisibility(View.VISIBLE);
        } else {
            holder.container.setVisibility(View.GONE);
        }
    }

    @Override
    public UccwObject buildObject(UccwSkin uccwSkin) {
        UccwObject uccwObject = UccwObjectFactory.createObject(uccwSkin,
                UccwObjectFactory.ObjectType.TEXT_OBJECT);
        TextObjectProperties textObjectProperties =  (TextObjectProperties) uccwObject.properties;
        // One width-fraction value drives the font size and also the default position set at the
        // end.
        int fontSize = ItemsHelper.getWidthFraction(uccwSkin, 12);
        textObjectProperties.setSize(fontSize);
        textObjectProperties.getTextProviderInfo().setId(textProviderId);
        // The object keeps the percent sign as a suffix instead of changing its text, which
        // matches the sign the preview appends.
        if(textProviderId == 61) {
            textObjectProperties.setSuffix("%");
        }
        // Each case parses the meta that the factory stored in the object's text, sets the preset
        // fields on it and writes the JSON back into the text.
        switch (format) {
            case 0:
                // The time preset sets only the hour format on the parsed meta.
                TimeTextProvider.TimeObjectMeta timeObjectMeta = TimeTextProvider.parseMeta(textObjectProperties.getText());
                timeObjectMeta.setHourFormat(13);
                textObjectProperties.setText(TimeTextProvider.toJson(timeObjectMeta));
                break;

            case 1:
                DateTextProvider.DateObjectMeta dateObjectMeta = DateTextProvider
                        .parseMeta(textObjectProperties.getText());
                dateObjectMeta.setLayoutFormat("dmy");
                dateObjectMeta.setSeparator("-");
                dateObjectMeta.setSeparator2("-");
                dateObjectMeta.setSeparator3("");
                dateObjectMeta.setMonthFormat(5);
                textObjectProperties.setText(DateTextProvider.toJson(dateObjectMeta));
                break;

            case 5:
                DateTextProvider.DateObjectMeta dmywDateMeta = DateTextProvider
                        .parseMeta(textObjectProperties.getText());
                applyDmywFormat(dmywDateMeta);
                textObjectProperties.setText(DateTextProvider.toJson(dmywDateMeta));
                break;

            case 2:
                DateTextProvider.DateObjectMeta ymdDateMeta = DateTextProvider.parseMeta(textObjectProperties.getText());
                ymdDateMeta.setLayoutFormat("ymd");
                ymdDateMeta.setSeparator("-");
                ymdDateMeta.setSeparator2("-");
                ymdDateMeta.setSeparator3("");
                ymdDateMeta.setMonthFormat(5);
                textObjectProperties.setText(DateTextProvider.toJson(ymdDateMeta));
                break;

            case 3:
                DateTextProvider.DateObjectMeta myDateMeta = DateTextProvider.parseMeta(textObjectProperties.getText());
                myDateMeta.setLayoutFormat("my");
                myDateMeta.setSeparator(", ");
                myDateMeta.setSeparator2("");
                myDateMeta.setSeparator3("");
                myDateMeta.setMonthFormat(4);
                textObjectProperties.setText(DateTextProvider.toJson(myDateMeta));
                break;

            case 4:
                DateTextProvider.DateObjectMeta wdmyDateMeta = DateTextProvider
                        .parseMeta(textObjectProperties.getText());
                applyWdmyFormat(wdmyDateMeta);
                textObjectProperties.setText(DateTextProvider.toJson(wdmyDateMeta));
                break;

            case 6:
                // Code 6 replaces the text outright with the month_full string resource; nothing
                // is parsed.
                textObjectProperties.setText(context.getString(R.string.month_full));
                break;
        }
        textObjectProperties.setName(text);
        // Placed one font size from the left and two font sizes down: a font size of 40 gives (40,
        // 80).
        Position position = new Position();
        position.setX(fontSize);
        position.setY(fontSize * 2);
        textObjectProperties.setPosition(position);
        return uccwObject;
    }

    /**
     * The code 5 preset, shared by the preview and buildObject. It sets every field those paths
     * need, so callers only have to create or parse the meta before calling it.
     */
    public final void applyDmywFormat(DateTextProvider.DateObjectMeta dateObjectMeta) {
        dateObjectMeta.setLayoutFormat("dmyw");
        dateObjectMeta.setSeparator(" ");
        dateObjectMeta.setSeparator2(" ");
        dateObjectMeta.setSeparator3(", ");
        dateObjectMeta.setDayOfTheWeekFormat(6);
        dateObjectMeta.setMonthFormat(4);
    }

    /**
     * The code 4 preset, shared in the same way. It differs from the code 5 preset in layout
     * order, separator order and day-of-week format.
     */
    public final void applyWdmyFormat(DateTextProvider.DateObjectMeta dateObjectMeta) {
        dateObjectMeta.setLayoutFormat("wdmy");
        dateObjectMeta.setSeparator(", ");
        dateObjectMeta.setSeparator2(" ");
        dateObjectMeta.setSeparator3(" ");
        dateObjectMeta.setDayOfTheWeekFormat(7);
        dateObjectMeta.setMonthFormat(4);
    }
}
