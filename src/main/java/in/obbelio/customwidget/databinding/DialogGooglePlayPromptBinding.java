package in.obbelio.customwidget.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file {@code dialog_google_play_prompt.xml}.
 */
public final class DialogGooglePlayPromptBinding implements ViewBinding {
}
