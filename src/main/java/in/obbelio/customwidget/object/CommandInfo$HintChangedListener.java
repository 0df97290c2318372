/*
 * Callback that receives a command's Hint once that command has been operated.
 */
package in.obbelio.customwidget.object;

public interface CommandInfo$HintChangedListener {
    void commandOperated(Hint item);
}
