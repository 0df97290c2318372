/*
 * Row model for the properties lists. Each row holds primary text, optional secondary text, an
 * optional colour swatch, a separator flag and the operation run on tap. Rows come from the static
 * factories. The adapter reads isSeparator, hasSecondaryText and isColor to choose how to draw
 * each row, and operate runs the stored operation. Numeric secondary text is stored in its
 * String.valueOf form.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import android.text.TextUtils;

import in.obbelio.customwidget.MyApplication;

public class ListItem {

	public interface Operation {
		void doOp();
	}
	
	public static final int DEFAULT_ID = 0;
	
	/**
	 * Stays DEFAULT_ID (0) until setId is called.
	 */
	private int id = DEFAULT_ID;
	
	private boolean separator;

	private String text;

	private String text2;

	private Operation operation;

	private boolean colored;

	private int color;
	
	protected ListItem(boolean separator, String text, String text2, Operation operation) {
		this.separator = separator;
		this.text = text;
		this.text2 = text2;
		this.operation = operation;
	}

	protected ListItem(String text, Operation operation) {
		this(text, null, operation);
	}

	protected ListItem(String text, String text2, Operation operation) {
		this(false, text, text2, operation);
	}

	/**
	 * Only this constructor sets colored. setColor can later change the colour but never turns
	 * colouring on, so other items ignore it.
	 */
	protected ListItem(String text, int color, Operation operation) {
		this(false, text, null, operation);
		this.colored = true;
		this.color = color;
	}

	public boolean isColor() {
		return colored;
	}

	public boolean isSeparator() {
		return separator;
	}

	/**
	 * Both null and "" count as no secondary text.
	 */
	public boolean hasSecondaryText() {
		return !TextUtils.isEmpty(text2);
	}

	public String text() {
		return text;
	}

	public String text2() {
		return text2;
	}

	public void setColor(int colorValue) {
		this.color = colorValue;
	}

	public int color() {
		return color;
	}

	/**
	 * Separators are built with a null operation, so this must not be called on them; the adapter
	 * disables separator rows for clicks.
	 */
	public void operate() {
		operation.doOp();
	}

	public static ListItem getItem(String name, Operation operation) {
		return new ListItem(name, operation);
	}

	public static ListItem getItemWithColor(String name, int colorValue,
			Operation operation) {
		return new ListItem(name, colorValue, operation);
	}

	public static ListItem getItemWithSecondaryText(String name,
			String text2, Operation operation) {
		return new ListItem(name, text2, operation);
	}

	public static ListItem getItemWithSecondaryText(String name, long text2,
			Operation operation) {
		return new ListItem(name, String.valueOf(text2), operation);
	}

	/**
	 * For example, 2.0 is stored as "2.0" and 0.5 as "0.5".
	 */
	public static ListItem getItemWithSecondaryText(String name, double text2,
			Operation operation) {
		return new ListItem(name, String.valueOf(text2), operation);
	}

	public static ListItem getSeparator() {
		return new ListItem(true, null, null, null);
	}

	public void setSecondaryText(long text2) {
		this.text2 = String.valueOf(text2);
	}

	public void setSecondaryText(double text2) {
		this.text2 = String.valueOf(text2);
	}

	public void setSecondaryText(String text2) {
		this.text2 = text2;
	}
	
	/**
	 * Builds a row whose tap shows a long toast instead of doing any work.
	 */
	public static ListItem getNullImplementation(String name){
		return getItem(name, new Operation() {
			@Override
			public void doOp() {
				MyApplication.showToastLong("To be implemented...");
			}
		});		
	}
	
	public int getId(){
		return id;
	}
	
	public void setId(int id){
		this.id = id;
	}
}
