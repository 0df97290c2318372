/*
 * These ids are given to showColorFragment so onNewColor can tell which property a returned color
 * belongs to.
 */
package in.obbelio.customwidget.fragments_uccw;

public class RequestResourceConstants {
    private RequestResourceConstants() {}

    public static final int SHADOW = 10;
    public static final int SHAPE = 9;
    public static final int EDITOR_BACKGROUND = 11;

}
