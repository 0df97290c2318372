package in.obbelio.customwidget;

/**
 * Declares the public interface ProgressWatcher, which has no members.
 */
public interface ProgressWatcher {
}
