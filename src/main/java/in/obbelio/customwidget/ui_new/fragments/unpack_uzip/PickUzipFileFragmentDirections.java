/*
 * Builds the navigation action that leads from the uzip file picker to the unpack screen.
 * actionPickUzipFragmentToUnpackUzipFragment2 stores the chosen path in the action's arguments
 * map. The navigation library then reads getActionId and getArguments to perform the move, and the
 * path arrives as the uzipFilePath string that UnpackUzipFragmentArgs.fromBundle parses.
 */
package in.obbelio.customwidget.ui_new.fragments.unpack_uzip;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import in.obbelio.customwidget.R;

import java.util.HashMap;

@SuppressWarnings("unused")
public class PickUzipFileFragmentDirections {
    public PickUzipFileFragmentDirections() {
    }

    @NonNull
    public static ActionPickUzipFragmentToUnpackUzipFragment2 actionPickUzipFragmentToUnpackUzipFragment2(
            @NonNull String uzipFilePath) {
        ActionPickUzipFragmentToUnpackUzipFragment2 action = new ActionPickUzipFragmentToUnpackUzipFragment2();
        action.arguments.put("uzipFilePath", uzipFilePath);
        return action;
    }

    public static class ActionPickUzipFragmentToUnpackUzipFragment2 implements NavDirections {
        /**
         * Holds uzipFilePath under that exact key; getArguments, equals and hashCode all read from
         * it.
         */
        public final HashMap arguments = new HashMap();

        public ActionPickUzipFragmentToUnpackUzipFragment2() {
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle result = new Bundle();
            // When the key was never set, an empty string is sent instead, so the destination
            // always receives a uzipFilePath entry.
            if (arguments.containsKey("uzipFilePath")) {
                String uzipFilePath = (String) arguments.get("uzipFilePath");
                result.putString("uzipFilePath", uzipFilePath);
            } else {
                result.putString("uzipFilePath", "");
            }
            return result;
        }

        @Override
        public int getActionId() {
            return R.id.action_pickUzipFragment_to_unpackUzipFragment2;
        }

        @NonNull
        public String getUzipFilePath() {
            // Returns null if the action was built with the public constructor and no path was put
            // in the map.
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
            ActionPickUzipFragmentToUnpackUzipFragment2 that =
                    (ActionPickUzipFragmentToUnpackUzipFragment2) object;
            if (arguments.containsKey("uzipFilePath") != that.arguments.containsKey
                    ("uzipFilePath")) {
                return false;
            }
            // Paths are compared by value, and two missing paths count as equal.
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
            return "ActionPickUzipFragmentToUnpackUzipFragment2(actionId=" + getActionId() + "){" +
                    "uzipFilePath=" + getUzipFilePath() +
                    "}";
        }
    }
}
