/*
 * Starts fragment transactions that first remove any fragment already registered under a given
 * tag, so a caller can add a fresh one under that tag.
 */
package in.sytatra.admobads.utils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import org.jetbrains.annotations.NotNull;

public class FirebaseModuleUtils {

    @NotNull
    private static FragmentTransaction createTransactionRemovingTag(String tag, FragmentManager fragmentManager) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment toRemFrag = fragmentManager.findFragmentByTag(tag);
        if (toRemFrag != null) {
            transaction.remove(toRemFrag);
        }
        // Because the transaction goes on the back stack, Back undoes it and restores any removed
        // fragment. The caller still has to add its fragment and commit.
        transaction.addToBackStack(null);
        return transaction;
    }

    public static FragmentTransaction getFragmentTransaction(@NonNull final AppCompatActivity activity, String tag) {
        return createTransactionRemovingTag(tag, activity.getSupportFragmentManager());
    }

    /**
     * Both overloads share one path; an AppCompatActivity argument picks the more specific
     * overload, with identical behavior.
     */
    public static FragmentTransaction getFragmentTransaction(@NonNull final FragmentActivity activity, String tag) {
        return createTransactionRemovingTag(tag, activity.getSupportFragmentManager());
    }

}
