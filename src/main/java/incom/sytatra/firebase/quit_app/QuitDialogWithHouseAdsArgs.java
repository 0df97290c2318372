/*
 * Holds the quit dialog's navigation arguments in a map with a single int entry under
 * "publisherId". fromBundle fills that entry from a Bundle or falls back to a default.
 * getPublisherId reads it back, and equals, hashCode and toString are all built on that value.
 */
package incom.sytatra.firebase.quit_app;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class QuitDialogWithHouseAdsArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    @NonNull
    public static QuitDialogWithHouseAdsArgs fromBundle(@NonNull Bundle bundle) {
        QuitDialogWithHouseAdsArgs __result = new QuitDialogWithHouseAdsArgs();
        bundle.setClassLoader(QuitDialogWithHouseAdsArgs.class.getClassLoader());
        if (bundle.containsKey("publisherId")) {
            int publisherId;
            publisherId = bundle.getInt("publisherId");
            __result.arguments.put("publisherId", publisherId);
        } else {
            // An absent key defaults to 1, so args built here always carry the entry.
            __result.arguments.put("publisherId", 1);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public int getPublisherId() {
        // Unboxes the stored Integer, so an instance whose map lacks the key throws
        // NullPointerException here.
        return (int) arguments.get("publisherId");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        QuitDialogWithHouseAdsArgs that = (QuitDialogWithHouseAdsArgs) object;
        // Presence of the key must match on both sides before the int values are compared.
        if (arguments.containsKey("publisherId") != that.arguments.containsKey("publisherId")) {
            return false;
        }
        return getPublisherId() == that.getPublisherId();
    }

    @Override
    public int hashCode() {
        int result = 1;
        // With publisherId 1 the hash is 31 * 1 + 1 = 32.
        result = 31 * result + getPublisherId();
        return result;
    }

    @Override
    public String toString() {
        return "QuitDialogWithHouseAdsArgs{"
                + "publisherId=" + getPublisherId()
                + "}";
    }

    public static class Builder {
        public Builder() {
            new HashMap();
        }
    }
}
