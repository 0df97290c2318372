/*
 * Reads the unpack screen's single argument, uzipFilePath, from a navigation Bundle into the
 * arguments map, and exposes it through getUzipFilePath, which equals, hashCode and toString all
 * use. Unlike the other argument parsers here, a missing key is not an error. fromBundle
 * substitutes an empty string, which matches what both picker actions send when they carry no
 * path.
 */
package in.obbelio.customwidget.ui_new.fragments.unpack_uzip;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressWarnings("unused")
public class UnpackUzipFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public UnpackUzipFragmentArgs() {
    }

    @NonNull
    public static UnpackUzipFragmentArgs fromBundle(@NonNull Bundle bundle) {
        UnpackUzipFragmentArgs __result = new UnpackUzipFragmentArgs();
        bundle.setClassLoader(UnpackUzipFragmentArgs.class.getClassLoader());
        // If the key holds a null or non-string value, getString returns null, and the check below
        // rejects it.
        if (bundle.containsKey("uzipFilePath")) {
            String uzipFilePath;
            uzipFilePath = bundle.getString("uzipFilePath");
            if (uzipFilePath == null) {
                throw new IllegalArgumentException("Argument \"uzipFilePath\" is marked as " +
                        "non-null but was passed a null value.");
            }
            __result.arguments.put("uzipFilePath", uzipFilePath);
        } else {
            // Defaulting to an empty string keeps getUzipFilePath non-null for every instance that
            // fromBundle produces.
            __result.arguments.put("uzipFilePath", "");
        }
        return __result;
    }

    @NonNull
    public String getUzipFilePath() {
        // Returns null on an instance built with the public constructor, since only fromBundle
        // fills the map.
        return (String) arguments.get("uzipFilePath");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        UnpackUzipFragmentArgs that = (UnpackUzipFragmentArgs) object;
        if (arguments.containsKey("uzipFilePath") != that.arguments.containsKey("uzipFilePath")) {
            return false;
        }
        if (getUzipFilePath() != null ? !getUzipFilePath().equals(that.getUzipFilePath()) :
                that.getUzipFilePath() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Example: path "a" (hash 97) gives 31*1+97 = 128.
        result = 31 * result + (getUzipFilePath() != null ? getUzipFilePath().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "UnpackUzipFragmentArgs{" +
                "uzipFilePath=" + getUzipFilePath() +
                "}";
    }

    public static final class Builder {
        public Builder() {
            new HashMap();
        }
    }
}
