/*
 * Base for drawable widget elements. It holds an id, a drawing order, an enabled flag, a position
 * and a formatting, and draws through the paint its Widget returns. update resets that paint and
 * applies the formatting's color, alpha and shadow; subclasses add to this before drawing.
 * Position and formatting are copied on both get and set, so a change only takes effect once
 * passed back to the setter. JSON and toString go through a WidgetObjectJsonManager bound to this
 * object.
 */
package in.obbelio.uccwlibrary.model.objects;

import android.graphics.Canvas;
import android.text.TextPaint;

import in.obbelio.uccwlibrary.json.JsonReader;
import in.obbelio.uccwlibrary.json.JsonWriter;
import in.obbelio.uccwlibrary.measurement_policy.Measureable;
import in.obbelio.uccwlibrary.model.Copyable;
import in.obbelio.uccwlibrary.model.Formatting;
import in.obbelio.uccwlibrary.model.Jsonable;
import in.obbelio.uccwlibrary.model.Paintable;
import in.obbelio.uccwlibrary.model.Widget;
import in.obbelio.uccwlibrary.model.WidgetDrawable;
import in.obbelio.uccwlibrary.model.helper.Position;
import in.obbelio.uccwlibrary.utility.ColorHelper;

import java.io.IOException;

public abstract class WidgetObject implements Measureable, Copyable,
		Jsonable, Paintable, WidgetDrawable {

	private int id;

	private int drawingOrder;

	private boolean enabled = true;

	private Position position = new Position(0, 0);

	/**
	 * Each object starts with its own default formatting from the factory.
	 */
	private Formatting formatting = FormattingFactory.getWidgetObjectFormatting();

	private Widget widget;

	private WidgetObjectJsonManager jsonManager;

	public WidgetObject(int id, Widget widget) {
		setId(id);
		this.widget = widget;
		jsonManager = new WidgetObjectJsonManager(this);
	}

	@Override
	public String toString() {
		return jsonManager.string();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((formatting == null) ? 0 : formatting.hashCode());
		result = prime * result
				+ ((position == null) ? 0 : position.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		// This uses instanceof rather than a class check, so different subclasses with equal
		// formatting and position compare equal here. TextObject adds its own class check on top.
		if (obj == null || !(obj instanceof WidgetObject)) {
			return false;
		}

		WidgetObject other = (WidgetObject) obj;
		if (formatting == null) {
			if (other.formatting != null) {
				return false;
			}
		} else if (!formatting.equals(other.formatting)) {
			return false;
		}

		if (position == null) {
			if (other.position != null) {
				return false;
			}
		} else if (!position.equals(other.position)) {
			return false;
		}

		return true;
	}

	@Override
	public int measuredWidth() {
		return 0;
	}

	@Override
	public int measuredHeight() {
		return 0;
	}

	@Override
	public void update() {
		// The paint comes from the widget, so it is reset first to clear settings left by an
		// earlier use.
		initializePaint();

		TextPaint paint = getPaint();
		paint.setColor(formatting.color());
		// Setting alpha after color replaces the alpha channel that setColor put in.
		paint.setAlpha(formatting.alpha());
		if (formatting.shadow() != null) {
			// The shadow color is passed through ColorHelper with the formatting alpha and stored
			// back into the shadow before setShadowLayer uses it.
			formatting.shadow().setColor(
					ColorHelper.getColorWithAlpha(formatting.shadow().color(),
							formatting.alpha()));
			getPaint().setShadowLayer(formatting.shadow().radius(),
					formatting.shadow().dx(), formatting.shadow().dy(),
					formatting.shadow().color());

		}
	}

	@Override
	public void draw(Canvas canvas) {
		update();
	}

	@Override
	public void initializePaint() {
		TextPaint paint = getPaint();
		paint.reset();
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setFilterBitmap(true);
		paint.setSubpixelText(true);
	}

	@Override
	public TextPaint getPaint() {
		return widget.getPaint();
	}

	public int getId() {
		return id;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setDrawingOrder(int drawingOrder) {
		this.drawingOrder = drawingOrder;
	}

	public int getDrawingOrder() {
		return drawingOrder;
	}

	public void setPosition(Position position) {
		// Stores a copy, so later edits to the caller's Position do not move this object.
		this.position = new Position(position.x, position.y);
	}

	public Position getPosition() {
		// Returns a copy. Callers edit it and pass it back to setPosition, as CompoundTextObject
		// does.
		return new Position(this.position.x, this.position.y);
	}

	@Override
	public void saveJson(JsonWriter writer) throws IOException {
		jsonManager.saveJson(writer);
	}

	@Override
	public void readJson(JsonReader reader) throws IOException {
		jsonManager.readJson(reader);
	}

	public Formatting getFormatting() {
		// Returns a copy, so changes made to it need setFormatting to take effect.
		return (Formatting) formatting.copy();
	}

	public void setFormatting(Formatting formatting) {
		this.formatting = (Formatting) formatting.copy();
	}

	public void setId(int id) {
		this.id = id;
	}

	public Widget getWidget() {
		return widget;
	}
	
	@Override
	public Copyable copy() {
		return null;
	}

}
