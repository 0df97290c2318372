/*
 * Callback that receives an integer id when a settings item is clicked.
 */
package in.obbelio.customwidget.uccw_control_fragments;

public interface SettingsOnClickListener {
	
	public void onClick(int id);

}
