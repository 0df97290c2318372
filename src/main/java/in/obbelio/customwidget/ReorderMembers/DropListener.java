/*
 * Callback that takes the from and to positions of a drop.
 */
package in.obbelio.customwidget.ReorderMembers;

public interface DropListener {

    void onDrop(int from, int to);

}
