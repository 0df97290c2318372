package in.obbelio.customwidget;

/**
 * Declares the class NavigationCreateApkDirections, which has no members.
 */
public class NavigationCreateApkDirections {
}
