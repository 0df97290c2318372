/*
 * Builds the single settings row for a text object's current text provider and reports whether
 * such a row exists. isSettingsAvailable and getListItem both switch on the provider id. Depending
 * on the id, getListItem returns a free-text field, a row that opens the time, date or
 * getGmailFragment fragment, or a chooser of equivalent providers. The numbered helper classes
 * reach activity, properties and tapListener through their settings reference and rebind the
 * listener's adapter on each tap.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import in.obbelio.customwidget.EditorActivity;
import in.obbelio.customwidget.controller.TextControl;
import in.obbelio.customwidget.uccw.new_model.properties.TextObjectProperties;
import in.obbelio.customwidget.uccw.new_model.text_providers.TextProviderFactory;
import in.obbelio.customwidget.util.MyStringUtils;

public class TextProviderSettings
{
    /**
     * These three fields are package-visible so the helper classes can read them; each is assigned
     * once in the constructor.
     */
    EditorActivity activity;
    TextObjectProperties properties;
    TextProviderSettings$TapListener tapListener;
    
    public TextProviderSettings(final EditorActivity activity, final TextObjectProperties properties, final TextProviderSettings$TapListener tapListener) {
        this.activity = activity;
        this.properties = properties;
        this.tapListener = tapListener;
    }
    
    /**
     * Acts as the gate for getListItem. It is true only for the ids listed, and any other id,
     * including a new provider id, gives false.
     */
    public boolean isSettingsAvailable() {
        switch (this.properties.getTextProvider().getId()) {
            default: {
                return false;
            }
            // Ids 1 to 13 and 56 to 59 have no case of their own in getListItem and end up in its
            // default chooser branch.
            case 21:
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 19:
            case 20:
            case 51:
            case 53:
            case 54:
            case 56:
            case 57:
            case 58:
            case 59:
            case 60:
                return true;
        }
    }
    
    public ListItem getListItem() {
        switch (this.properties.getTextProvider().getId()) {
            // The title is the provider name, a space, then the shared suffix string. For an empty
            // name the title is the suffix alone, with no leading space.
            default: {
                final String textProviderName = TextProviderFactory.getTextProviderName(this.activity, this.properties.getTextProvider().getId());
                final StringBuilder sb = new StringBuilder();
                sb.append(textProviderName);
                if (!MyStringUtils.isEmpty(textProviderName)) {
                    sb.append(" ");
                }
                sb.append(this.activity.getString(2131558426));
                // The chooser starts at the current id and offers only the providers the factory
                // treats as equivalent to that id.
                return new TextProviderSettings$4(this, sb.toString(), this.activity, this.properties.getTextProvider().getId(), TextProviderFactory.getTextProvidersEquivalentTo(this.activity, this.properties.getTextProvider().getId())).getListItem();
            }
            // Ids 21 and 0 get a text field with no message, while 53, 60 and 54 get one carrying
            // the same extra message.
            case 21: {
                return this.createTextItem(this.activity.getString(2131558754), null);
            }
            case 19: {
                // The time, date and third navigation rows all join their own title to the shared
                // suffix string with a single space.
                return ListItem.getItem(this.activity.getString(2131558770) + " " + this.activity.getString(2131558426), new TextProviderSettings$1(this));
            }
            case 20: {
                return ListItem.getItem(this.activity.getString(2131558514) + " " + this.activity.getString(2131558426), new TextProviderSettings$2(this));
            }
            case 51: {
                return ListItem.getItem(this.activity.getString(2131558559) + " " + this.activity.getString(2131558426), new TextProviderSettings$3(this));
            }
            case 0: {
                return this.createTextItem(this.activity.getString(2131558739), null);
            }
            case 53: {
                return this.createTextItem(this.activity.getString(2131558648), this.activity.getString(2131558401));
            }
            case 60: {
                return this.createTextItem(this.activity.getString(2131558649), this.activity.getString(2131558401));
            }
            case 54: {
                return this.createTextItem(this.activity.getString(2131558650), this.activity.getString(2131558401));
            }
        }
    }
    
    /**
     * Each text item edits properties' text string through helper $5. message is passed to
     * setMessage as is, including null for ids 21 and 0.
     */
    private ListItem createTextItem(final String s, final String message) {
        final TextControl textControl = new TextProviderSettings$5(this, s, activity, properties.getText());
        textControl.setMessage(message);
        return textControl.getListItem();
    }
}
