/*
 * Exposes a private name through name() and a labelled toString.
 */
package in.obbelio.customwidget.widget_editor_helpers;

public class ZipSaveInfo {

	private String name;

	
	public String name(){
		return name;
	}
	
	@Override
	public String toString() {
		return "name:" + name() + ", widgetInfoFileAddress:";
	}
}
