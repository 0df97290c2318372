/*
 * Rebuilds the create-uzip screen's arguments from a navigation Bundle and exposes them through
 * typed getters. fromBundle reads both required keys, mode as an int and skinInfo as a
 * UccwSkinInfo, and stores them in the shared arguments map. It throws IllegalArgumentException
 * when either key is missing or skinInfo is null. getMode and getSkinInfo then read that same map,
 * and equals, hashCode and toString are built from those getters, so two instances compare equal
 * when both values match.
 */
package in.obbelio.customwidget.ui_new.fragments.create_uzip;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import in.obbelio.customwidget.uccw_model.UccwSkinInfo;

import java.io.Serializable;
import java.util.HashMap;

@SuppressWarnings("unused")
public class CreateUzipFragmentArgs implements NavArgs {
    /**
     * Keys are the argument names; values are a boxed Integer for mode and a UccwSkinInfo, and
     * only fromBundle fills them.
     */
    public final HashMap arguments = new HashMap();

    public CreateUzipFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static CreateUzipFragmentArgs fromBundle(@NonNull Bundle bundle) {
        CreateUzipFragmentArgs __result = new CreateUzipFragmentArgs();
        // Setting the class loader lets the Bundle unparcel or deserialize UccwSkinInfo, an
        // application class, before get is called below.
        bundle.setClassLoader(CreateUzipFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("mode")) {
            int mode;
            mode = bundle.getInt("mode");
            __result.arguments.put("mode", mode);
        } else {
            throw new IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("skinInfo")) {
            UccwSkinInfo skinInfo;
            // Passes when UccwSkinInfo implements Parcelable or Serializable; otherwise any bundle
            // holding skinInfo fails with UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(UccwSkinInfo.class) || Serializable.class.isAssignableFrom(UccwSkinInfo.class)) {
                skinInfo = (UccwSkinInfo) bundle.get("skinInfo");
            } else {
                throw new UnsupportedOperationException(UccwSkinInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            if (skinInfo == null) {
                throw new IllegalArgumentException("Argument \"skinInfo\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("skinInfo", skinInfo);
        } else {
            throw new IllegalArgumentException("Required argument \"skinInfo\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public int getMode() {
        // Unboxes the stored Integer; on an instance built with the public constructor the map is
        // empty and this throws NullPointerException.
        return (int) arguments.get("mode");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public UccwSkinInfo getSkinInfo() {
        return (UccwSkinInfo) arguments.get("skinInfo");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        CreateUzipFragmentArgs that = (CreateUzipFragmentArgs) object;
        if (arguments.containsKey("mode") != that.arguments.containsKey("mode")) {
            return false;
        }
        if (getMode() != that.getMode()) {
            return false;
        }
        if (arguments.containsKey("skinInfo") != that.arguments.containsKey("skinInfo")) {
            return false;
        }
        if (getSkinInfo() != null ? !getSkinInfo().equals(that.getSkinInfo()) : that.getSkinInfo() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Example: mode 2 with no skinInfo gives 31*1+2 = 33, then 31*33+0 = 1023.
        result = 31 * result + getMode();
        result = 31 * result + (getSkinInfo() != null ? getSkinInfo().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CreateUzipFragmentArgs{"
            + "mode=" + getMode()
            + ", skinInfo=" + getSkinInfo()
            + "}";
    }

    public static final class Builder {
    }
}
