package in.obbelio.customwidget.uccw_model.new_model.text_providers;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonProperty;

import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.data_providers.gmail.GmailContract;
import in.obbelio.customwidget.uccw_model.new_model.ProguardObfuscationSafe;

import java.io.IOException;

/**
 * The number of unread conversations in one label of one Gmail account, read from the Gmail
 * app's label provider. "0" when the account, the label or the provider cannot be read.
 */
public class GmailTextProvider extends BaseTextProvider {

    /** Account features an account needs for its labels to be readable. */
    public static final String[] accountFeatures = {"service_mail"};

    public String metaJson;

    public GmailTextProvider(Context context, String jsonMeta) {
        super(context);
        metaJson = jsonMeta;
    }

    @NonNull
    @Override
    public String getText() {
        GmailObjectMeta meta;
        try {
            meta = MyApplication.jsonReader.forType(GmailObjectMeta.class).readValue(metaJson);
        } catch (IOException | RuntimeException e) {
            return "0";
        }
        if (meta == null || meta.getAccount() == null || meta.getLabel() == null) {
            return "0";
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    GmailContract.Labels.buildLabelsUri(meta.getAccount()),
                    new String[]{"canonicalName", "numUnreadConversations"}, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    if (meta.getLabel().equals(cursor.getString(0))) {
                        return String.valueOf(cursor.getInt(1));
                    }
                }
            }
        } catch (RuntimeException e) {
            // no Gmail provider, or no permission to read it
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "0";
    }

    public static class GmailObjectMeta implements ProguardObfuscationSafe {
        private String mAccount;
        private String mLabel;

        @JsonProperty("account")
        public String getAccount() {
            return mAccount;
        }

        @JsonProperty("account")
        public void setAccount(String account) {
            mAccount = account;
        }

        @JsonProperty("label")
        public String getLabel() {
            return mLabel;
        }

        @JsonProperty("label")
        public void setLabel(String label) {
            mLabel = label;
        }
    }
}
