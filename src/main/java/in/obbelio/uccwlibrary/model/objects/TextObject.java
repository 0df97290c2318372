/*
 * Widget object that draws a single string at its position, rotated by the formatting angle, with
 * the paint taken from its widget. update first resets and configures that paint through the base
 * class (color, alpha, shadow), then sets the text size from the formatting height and applies the
 * alignment. drawText relies on that state, so update must run first. Width comes from an optional
 * MeasurementPolicy. JSON goes through a TextObjectJsonManager that adds text and align to the
 * base fields.
 */
package in.obbelio.uccwlibrary.model.objects;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import in.obbelio.uccwlibrary.json.JsonReader;
import in.obbelio.uccwlibrary.json.JsonWriter;
import in.obbelio.uccwlibrary.measurement_policy.MeasurementPolicy;
import in.obbelio.uccwlibrary.model.Copyable;
import in.obbelio.uccwlibrary.model.Widget;

import java.io.IOException;

public class TextObject extends WidgetObject {

	private Paint.Align align;

	private String text;

	private MeasurementPolicy measurementPolicy;

	/**
	 * saveJson and readJson use this manager, so the text and align fields are included. toString
	 * still goes through the base class's manager.
	 */
	private TextObjectJsonManager jsonManager2;

	public TextObject(int id,
			final Widget widget, String text) {
		super(id, widget);

		this.text = text;

		align = Paint.Align.LEFT;

		jsonManager2 = new TextObjectJsonManager(this);
	}

	@Override
	public void update() {
		super.update();
		TextPaint paint = getPaint();
		// The text size comes from the formatting's size height, in the paint's pixel units.
		paint.setTextSize(getFormatting().size().height());
		paint.setTextAlign(getAlign());
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		update();
		// save/restore stops this translate and rotate from carrying over to later drawing on the
		// same canvas.
		canvas.save();
		canvas.translate(getPosition().x, getPosition().y);
		// The rotation pivots on the translated origin, so the text turns around its own anchor
		// point.
		canvas.rotate(getFormatting().angle());
		canvas.drawText(text(), 0, 0, getPaint());
		canvas.restore();
	}


	public Paint.Align getAlign() {
		return align;
	}

	public void setAlign(Paint.Align align) {
		this.align = align;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String text() {
		return text;
	}

	@Override
	public String toString() {
		return super.toString();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result + ((align == null) ? 0 : align.hashCode());
		result = prime * result + ((text == null) ? 0 : text.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// The base equals compares only formatting and position. The id, drawing order, enabled
		// flag and measurement policy never affect equality.
		if (!super.equals(obj)) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		TextObject other = (TextObject) obj;
		if (align != other.align) {
			return false;
		}
		if (text == null) {
			if (other.text != null) {
				return false;
			}
		} else if (!text.equals(other.text)) {
			return false;
		}
		return super.equals(obj);
	}


	@Override
	public int measuredWidth() {
		// With no policy the width is 0, so anything offset by this width stays at this object's
		// x.
		return measurementPolicy == null ? 0 : measurementPolicy
				.measureWidth();
	}

	@Override
	public int measuredHeight() {
		return 0;
	}

	@Override
	public void saveJson(JsonWriter writer) throws IOException {
		jsonManager2.saveJson(writer);
	}

	@Override
	public void readJson(JsonReader reader) throws IOException {
		jsonManager2.readJson(reader);
	}

	@Override
	public Copyable copy() {
		// The copy keeps the id, widget, text and align. The setters copy position and formatting
		// into it, but the measurement policy is not carried over.
		TextObject copy = new TextObject(getId(), getWidget(), text);
		copy.setPosition(getPosition());
		copy.setFormatting(getFormatting());
		copy.setAlign(getAlign());
		
		return copy;
	}

	public void setMeasurementPolicy(MeasurementPolicy measurementPolicy) {
		this.measurementPolicy = measurementPolicy;
	}
}
