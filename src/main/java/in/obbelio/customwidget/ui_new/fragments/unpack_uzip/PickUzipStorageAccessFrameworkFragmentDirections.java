/*
 * Defines the navigation action from the storage-access-framework uzip picker to the unpack
 * screen, with no factory method. A caller creates the action with the public constructor and must
 * put uzipFilePath into its public arguments map. getArguments then copies that path into the
 * Bundle the navigation library passes on, and getActionId names the navigation graph transition.
 */
package in.obbelio.customwidget.ui_new.fragments.unpack_uzip;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import in.obbelio.customwidget.R;

import java.util.HashMap;

@SuppressWarnings("unused")
public class PickUzipStorageAccessFrameworkFragmentDirections {
    public PickUzipStorageAccessFrameworkFragmentDirections() {
    }

    public static class ActionPickUzipStorageAccessFrameworkFragmentToUnpackUzipFragment2 implements NavDirections {
        /**
         * Starts empty; callers fill it directly, keyed by uzipFilePath.
         */
        public final HashMap arguments = new HashMap();

        public ActionPickUzipStorageAccessFrameworkFragmentToUnpackUzipFragment2() {
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle result = new Bundle();
            if (arguments.containsKey("uzipFilePath")) {
                String uzipFilePath = (String) arguments.get("uzipFilePath");
                result.putString("uzipFilePath", uzipFilePath);
            } else {
                // If no path was put in the map, an empty string is sent, which
                // UnpackUzipFragmentArgs accepts as its default.
                result.putString("uzipFilePath", "");
            }
            return result;
        }

        @Override
        public int getActionId() {
            return R.id.action_pickUzipStorageAccessFrameworkFragment_to_unpackUzipFragment2;
        }

        @NonNull
        public String getUzipFilePath() {
            // Returns null when no path was put into the map; getArguments substitutes an empty
            // string in that case.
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
            ActionPickUzipStorageAccessFrameworkFragmentToUnpackUzipFragment2 that =
                    (ActionPickUzipStorageAccessFrameworkFragmentToUnpackUzipFragment2) object;
            if (arguments.containsKey("uzipFilePath") != that.arguments.containsKey
                    ("uzipFilePath")) {
                return false;
            }
            // Two actions with no path compare equal; otherwise the paths must match as strings.
            if (getUzipFilePath() != null ? !getUzipFilePath().equals(that.getUzipFilePath()) :
                    that.getUzipFilePath() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result =
                    1;
            // Example: path "a" (hash 97) gives 31*1+97 = 128, then 31*128 plus the action id.
            result = 31 * result + (getUzipFilePath() != null ? getUzipFilePath().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionPickUzipStorageAccessFrameworkFragmentToUnpackUzipFragment2(actionId=" +
                    getActionId() + "){" +
                    "uzipFilePath=" + getUzipFilePath() +
                    "}";
        }
    }
}
