package in.obbelio.customwidget;

/**
 * Declares the class NavigationTextMapsDirections, which has no members.
 */
public class NavigationTextMapsDirections {
}
