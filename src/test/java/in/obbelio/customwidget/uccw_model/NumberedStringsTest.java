package in.obbelio.customwidget.uccw_model;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.UccwSkinInfo;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObjectFactory;
import in.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties;
import in.obbelio.customwidget.uccw_model.new_model.text_providers.TextProviderFactory;
import in.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command_factory.TextProviderTextCommandsFactory;

/**
 * Labels the model and the text editor read by resource number show the strings pinned at those
 * numbers: the provider picker, new text objects' names, and the text row of calendar providers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NumberedStringsTest {

    @Test
    public void numberedLabelsShowTheirStrings() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getString(R.string.text),
                TextProviderFactory.getTextProviderItems(context).get(0).title);

        UccwSkin skin = new UccwSkin(context, UccwSkinInfo.local("tiny.uccw"));
        assertEquals(context.getString(R.string.text),
                UccwObjectFactory.createTextObject(skin, null).properties.getName());
        assertEquals(context.getString(R.string.text_series),
                UccwObjectFactory.createTextObjectSeries(skin, null).properties.getName());

        TextObjectProperties properties = new TextObjectProperties();
        properties.getTextProviderInfo().setId(53);
        assertEquals(context.getString(R.string.label_calendar) + " (1-10)",
                TextProviderTextCommandsFactory.Companion.getLabel(context, properties));
    }
}
