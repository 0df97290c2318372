/*
 * Declares a single click callback that is handed a hint-changed listener.
 */
package in.obbelio.customwidget.object;

public interface ObjectCommand {
	public void onClick(CommandInfo$HintChangedListener hintChangedListener);
}
