/*
 * Builds the navigation action that carries an int mode and a required UccwSkinInfo to its
 * destination. The static factory creates the action, whose constructor stores both values in a
 * map. getArguments then copies them into a Bundle keyed "mode" and "skinInfo", and getActionId
 * supplies the destination action resource. equals, hashCode and toString use the same map values
 * plus the fixed action id.
 */
package in.obbelio.customwidget.ui_new.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.uccw_model.UccwSkinInfo;

import java.io.Serializable;
import java.util.HashMap;

public class SkinsFragmentDirections {

    /**
     * Passes both values straight to the constructor, so a null skinInfo throws
     * IllegalArgumentException here.
     */
    @NonNull
    public static ActionSkinsFragmentToCreateUzipFragment actionSkinsFragmentToCreateUzipFragment(int mode,
            @NonNull UccwSkinInfo skinInfo) {
        return new ActionSkinsFragmentToCreateUzipFragment(mode, skinInfo);
    }

    public static class ActionSkinsFragmentToCreateUzipFragment implements NavDirections {
        /**
         * Holds "mode" as Integer and "skinInfo" as UccwSkinInfo; the constructor always stores
         * both keys before returning.
         */
        public final HashMap values = new HashMap();

        /**
         * mode is stored before skinInfo is checked, but a null skinInfo still throws, so no
         * instance with a null skinInfo is ever returned.
         */
        public ActionSkinsFragmentToCreateUzipFragment(int mode, UccwSkinInfo uccwSkinInfo) {
            this.values.put("mode", Integer.valueOf(mode));
            if (uccwSkinInfo != null) {
                this.values.put("skinInfo", uccwSkinInfo);
                return;
            }
            throw new IllegalArgumentException("Argument \"skinInfo\" is marked as non-null but was passed a null value.");
        }

        public int getMode() {
            return ((Integer) this.values.get("mode")).intValue();
        }

        @Override
        public int getActionId() {
            return R.id.action_skinsFragment_to_createUzipFragment;
        }

        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.values.containsKey("mode")) {
                bundle.putInt("mode", ((Integer) this.values.get("mode")).intValue());
            }
            if (this.values.containsKey("skinInfo")) {
                UccwSkinInfo uccwSkinInfo = (UccwSkinInfo) this.values.get("skinInfo");
                // Picks the Bundle type from the class: Parcelable is preferred, or used whenever
                // the value is null; otherwise Serializable is used; a class that is neither makes
                // this call throw UnsupportedOperationException.
                if (!Parcelable.class.isAssignableFrom(UccwSkinInfo.class) && uccwSkinInfo != null) {
                    if (Serializable.class.isAssignableFrom(UccwSkinInfo.class)) {
                        bundle.putSerializable("skinInfo", Serializable.class.cast(uccwSkinInfo));
                    } else {
                        throw new UnsupportedOperationException(UccwSkinInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                } else {
                    bundle.putParcelable("skinInfo", Parcelable.class.cast(uccwSkinInfo));
                }
            }
            return bundle;
        }

        @NonNull
        public UccwSkinInfo getSkinInfo() {
            return (UccwSkinInfo) this.values.get("skinInfo");
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj != null && getClass() == obj.getClass()) {
                ActionSkinsFragmentToCreateUzipFragment actionSkinsFragmentToCreateUzipFragment = (ActionSkinsFragmentToCreateUzipFragment) obj;
                if (this.values.containsKey("mode") != actionSkinsFragmentToCreateUzipFragment.values.containsKey("mode")) {
                    return false;
                }
                if (getMode() != actionSkinsFragmentToCreateUzipFragment.getMode()) {
                    return false;
                }
                if (this.values.containsKey("skinInfo") != actionSkinsFragmentToCreateUzipFragment.values.containsKey("skinInfo")) {
                    return false;
                }
                // After matching key presence and mode, equality rests on UccwSkinInfo.equals,
                // with two nulls counted as equal.
                if (getSkinInfo() != null) {
                    if (getSkinInfo().equals(actionSkinsFragmentToCreateUzipFragment.getSkinInfo())) {
                        return true;
                    }
                } else if (actionSkinsFragmentToCreateUzipFragment.getSkinInfo() == null) {
                    return true;
                }
                return false;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Folds mode, the skinInfo hash and the action id; for mode 1 and a skinInfo hash of 0
            // it gives ((1+31)*31 + 0)*31 + actionId = 30752 + actionId.
            return ((((getMode() + 31) * 31) + (getSkinInfo() != null ? getSkinInfo().hashCode() : 0)) * 31) + R.id.action_skinsFragment_to_createUzipFragment;
        }

        @Override
        public String toString() {
            // The skinInfo part comes from UccwSkinInfo's own toString.
            return "ActionSkinsFragmentToCreateUzipFragment(actionId=" + R.id.action_skinsFragment_to_createUzipFragment + "){mode=" + getMode() + ", skinInfo=" + getSkinInfo() + "}";
        }
    }
}
