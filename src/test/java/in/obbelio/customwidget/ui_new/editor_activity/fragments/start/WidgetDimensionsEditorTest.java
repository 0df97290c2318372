/*
 * Drives WidgetDimensionsEditor on a bare AppCompatActivity with a 480 by 800 dp mdpi
 * configuration, so one dp is one pixel. show builds a 400 by 200 skin, opens the dialog and
 * returns it. confirm types both fields and presses the positive button. The callback stores the
 * accepted size in confirmed, which stays null when the dialog rejects the input. setUp resets
 * confirmed, so each test starts with no answer.
 */
package in.obbelio.customwidget.ui_new.editor_activity.fragments.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.util.DisplayMetrics;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.uccw_model.new_model.UccwSkinMetaData;
import kotlin.Unit;

/**
 * The widget-size dialog of the editor's start page: the size the user types reaches the skin only
 * when it fits the screen width and the space above the editor's bottom edge.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w480dp-h800dp-mdpi")
public class WidgetDimensionsEditorTest {

    private AppCompatActivity activity;
    /**
     * Width then height as handed to the callback; null means the editor has not accepted a size.
     */
    private int[] confirmed;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        confirmed = null;
    }

    /**
     * bottomOfEditorView goes straight to the editor and is the bound the entered height is
     * checked against.
     */
    private AlertDialog show(int bottomOfEditorView) {
        UccwSkinMetaData metaData = new UccwSkinMetaData();
        metaData.setWidth(400);
        metaData.setHeight(200);
        new WidgetDimensionsEditor(activity, metaData, bottomOfEditorView, (width, height) -> {
            confirmed = new int[]{width, height};
            return Unit.INSTANCE;
        }).showEditor();
        // Lets posted main-thread work run so the dialog is available before it is fetched as the
        // latest one.
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static EditText field(AlertDialog dialog, int id) {
        return dialog.findViewById(id);
    }

    private void confirm(AlertDialog dialog, String width, String height) {
        field(dialog, R.id.editText1).setText(width);
        field(dialog, R.id.editText2).setText(height);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showsTheSkinSizeAndHandsOnAValidNewSize() {
        AlertDialog dialog = show(1000);
        assertEquals("400", field(dialog, R.id.editText1).getText().toString());
        assertEquals("200", field(dialog, R.id.editText2).getText().toString());

        confirm(dialog, "300", "150");

        assertEquals(300, confirmed[0]);
        assertEquals(150, confirmed[1]);
    }

    @Test
    public void theHeightMustStay72PixelsAboveTheEditorBottom() {
        AlertDialog dialog = show(500);
        // With the editor bottom at 500, the tallest height allowed is 500 - 72 = 428. 429
        // therefore sets an error on the height field, and no size is handed on.
        confirm(dialog, "300", "429");
        assertNotNull(field(dialog, R.id.editText2).getError());
        assertNull(confirmed);

        // Exactly 428 is accepted, so the limit is inclusive.
        confirm(show(500), "300", "428");
        assertEquals(428, confirmed[1]);
    }

    @Test
    public void theWidthMustFitTheScreen() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        AlertDialog dialog = show(1000);
        // One pixel wider than the screen is refused with an error on the width field, while
        // widthPixels itself is accepted below.
        confirm(dialog, String.valueOf(metrics.widthPixels + 1), "150");
        assertNotNull(field(dialog, R.id.editText1).getError());
        assertNull(confirmed);

        confirm(show(1000), String.valueOf(metrics.widthPixels), "150");
        assertEquals(metrics.widthPixels, confirmed[0]);
    }

    @Test
    public void anUnreadableNumberKeepsTheSkinSize() {
        // Text that is not a number does not block the confirm. Both values fall back to the
        // skin's 400 and 200, even the height that was typed as 150.
        confirm(show(1000), "wide", "150");
        assertEquals(400, confirmed[0]);
        assertEquals(200, confirmed[1]);
    }
}
