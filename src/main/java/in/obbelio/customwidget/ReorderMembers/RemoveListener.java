/*
 * Callback that takes the single int position to remove.
 */
package in.obbelio.customwidget.ReorderMembers;

public interface RemoveListener {

    void onRemove(int which);

}
