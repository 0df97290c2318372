/*
 * Draws one widget element made of five text pieces around the object's position. The main text
 * starts at the anchor, and a right-aligned prefix ends there. A suffix follows the main text, a
 * left series sits before the prefix, and a right series comes after the suffix. Each update pulls
 * fresh strings from the CompoundTextProvider and recomputes offsets from the measured widths.
 * draw runs update before painting any part.
 */
package in.obbelio.uccwlibrary.model.objects;

import android.graphics.Canvas;
import android.graphics.Paint;

import in.obbelio.uccwlibrary.model.Widget;
import in.obbelio.uccwlibrary.model.helper.Position;
import in.obbelio.uccwlibrary.model.widget_textables.CompoundTextProvider;

public class CompoundTextObject extends WidgetObject {

	private TextObject mainText;

	private TextObject prefix;

	private TextObject suffix;

	private TextObject leftSeries;

	private TextObject rightSeries;

	private CompoundTextProvider textProvider;

	public CompoundTextObject(int id, Widget widget,
			CompoundTextProvider textProvider) {
		super(id, widget);
		// Every part gets id 0 and null text; its text is only filled in by update.
		mainText = new TextObject(0, getWidget(), null);
		prefix = new TextObject(0, getWidget(), null);
		suffix = new TextObject(0, getWidget(), null);
		leftSeries = new TextObject(0, getWidget(), null);
		rightSeries = new TextObject(0, getWidget(), null);
		this.textProvider = textProvider;
	}

	@Override
	public void draw(Canvas canvas) {
		update();
		mainText.draw(canvas);
		prefix.draw(canvas);
		suffix.draw(canvas);
		leftSeries.draw(canvas);
		rightSeries.draw(canvas);
	}
	
	@Override
	public void update() {
		mainText.setText(textProvider.text());
		mainText.setPosition(getPosition());
		mainText.update();

		prefix.setText(textProvider.prefix());
		prefix.setPosition(getPosition());
		// Right alignment makes the prefix end at the anchor, so it reads directly before the main
		// text.
		prefix.setAlign(Paint.Align.RIGHT);
		prefix.update();

		suffix.setText(textProvider.suffix());
		suffix.setPosition(getPosition());
		suffix.update();		
		// getPosition returns a copy, so the shifted value has to be written back with
		// setPosition.
		Position position = suffix.getPosition();
		// For example, with the anchor at x=100 and main text measuring 40, the suffix starts at
		// 140. A TextObject without a measurement policy measures 0, so the parts collapse onto
		// the anchor.
		position.x += mainText.measuredWidth();
		suffix.setPosition(position);
		
		leftSeries.setText(textProvider.leftSeriesText());
		leftSeries.setPosition(getPosition());
		leftSeries.setAlign(Paint.Align.RIGHT);
		leftSeries.update();
		Position position1 = leftSeries.getPosition();		
		// Moving left by the prefix width makes the right-aligned left series end where the prefix
		// begins, e.g. at 100-30=70 for a 30-wide prefix.
		position1.x -= prefix.measuredWidth();		
		leftSeries.setPosition(position1);
		
		rightSeries.setText(textProvider.rightSeriesText());
		rightSeries.setPosition(getPosition());
		rightSeries.update();
		// This starts from the suffix's already shifted x, so the suffix must be placed before
		// this step. The right series then lands at anchor + main width + suffix width.
		Position position2 = suffix.getPosition();		
		position2.x += suffix.measuredWidth();		
		rightSeries.setPosition(position2);
	}
	
	
	public TextObject mainText() {
		return mainText;
	}

	/**
	 * A part set here is still overwritten on every update: its text and position always, and its
	 * alignment too if it is the prefix or the left series.
	 */
	public void setText(TextObject mainText) {
		this.mainText = mainText;
	}

	public TextObject prefix() {
		return prefix;
	}

	public void setPrefix(TextObject prefix) {
		this.prefix = prefix;
	}

	public TextObject suffix() {
		return suffix;
	}

	public void setSuffix(TextObject suffix) {
		this.suffix = suffix;
	}

	public TextObject leftSeries() {
		return leftSeries;
	}

	public void setLeftSeries(TextObject leftSeries) {
		this.leftSeries = leftSeries;
	}

	public TextObject rightSeries() {
		return rightSeries;
	}

	public void setRightSeries(TextObject rightSeries) {
		this.rightSeries = rightSeries;
	}
}
