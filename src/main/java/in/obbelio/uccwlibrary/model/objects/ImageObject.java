/*
 * Widget object that inherits all its behaviour from WidgetObject, adding nothing.
 */
package in.obbelio.uccwlibrary.model.objects;

import in.obbelio.uccwlibrary.model.Widget;

public class ImageObject extends WidgetObject {
	
	public ImageObject(int id, Widget widget) {
		super(id, widget);
	}
	
	
}
