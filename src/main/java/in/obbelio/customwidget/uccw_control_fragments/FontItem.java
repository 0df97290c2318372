/*
 * Pairs a Font to display with the action to run when its row is picked. Instances come only from
 * getItem, and operate just calls the stored Operation.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import in.obbelio.customwidget.uccw.new_model.helper.Font;

public class FontItem {

	private Font font;
	private Operation operation;
	
	private FontItem(Font font, Operation operation) {
		this.font = font;
		this.operation = operation;
	}
	
	public Font font() {
		return font;
	}
	
	public void operate() {
		operation.doOp();
	}
	
	public static FontItem getItem(Font font, Operation operation) {
		return new FontItem(font, operation);
	}

	public interface Operation {
		void doOp();
	}
}
