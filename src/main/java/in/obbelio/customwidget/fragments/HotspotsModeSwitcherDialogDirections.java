package in.obbelio.customwidget.fragments;

/**
 * Declares no members; only its implicit no-argument constructor exists.
 */
public class HotspotsModeSwitcherDialogDirections {
}
