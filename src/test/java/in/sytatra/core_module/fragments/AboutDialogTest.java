/*
 * Robolectric test that shows AboutDialog in a plain AppCompatActivity and finds the first view in
 * it holding styled text. That text must start with the app's name and carry three clickable
 * links. Clicking the first link must show a second dialog fragment tagged dialog_privacy_policy,
 * whose text names the app and links to the app_privacy_policy_link string. Both lookups idle the
 * main looper first, because a shown dialog fragment is only added once its pending fragment
 * transaction runs.
 */
package in.sytatra.core_module.fragments;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import in.sytatra.core_module.CoreAndroidUtils;
import in.sytatra.core_module.CoreApplication;
import in.sytatra.core_module.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The About dialog, and the privacy-policy dialog that its policy link opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreApplication.class)
public class AboutDialogTest {

    @Test
    public void aboutShowsTheAppAndItsLinksAndItsPolicyLinkOpensThePolicyDialog() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new AboutDialog().show(activity.getSupportFragmentManager(), "about");
        TextView about = text(activity, "about");
        String appName = CoreAndroidUtils.getAppName(activity);
        assertTrue(about.getText().toString().startsWith(appName));
        Spanned links = (Spanned) about.getText();
        ClickableSpan[] spans = links.getSpans(0, links.length(), ClickableSpan.class);
        assertEquals(3, spans.length);

        // The first link is the privacy policy's.
        spans[0].onClick(about);
        TextView policy = text(activity, "dialog_privacy_policy");
        assertTrue(policy.getText().toString().contains(appName));
        URLSpan link = ((Spanned) policy.getText()).getSpans(0, policy.length(), URLSpan.class)[0];
        assertEquals(activity.getString(R.string.app_privacy_policy_link), link.getURL());
    }

    /** The text view of the shown dialog fragment with this tag. */
    private static TextView text(AppCompatActivity activity, String tag) {
        shadowOf(getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // requireDialog throws when the fragment has no dialog, and a tag that finds no fragment
        // gives null here, so the call throws a NullPointerException.
        return find(fragment.requireDialog().getWindow().getDecorView());
    }

    private static TextView find(View view) {
        // Depth-first search of the view tree: the first TextView whose text is Spanned is
        // returned, so plain-text views are skipped. The result is null when no view matches.
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
