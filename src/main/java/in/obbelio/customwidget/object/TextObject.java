/*
 * Draws a single line of text on a canvas. draw builds the string from prefix, case-converted text
 * and suffix, then moves and rotates the canvas to the object's position and angle. It then
 * refreshes the paint from the object's size, color, alpha, align and typeface, and draws at the
 * origin. Text, prefix, suffix, typeface, align and case are written to JSON and read back under
 * matching names, and unknown names go to the parent. The size limits are static, so every
 * TextObject shares the values last set by initializeMaxValues.
 */
package in.obbelio.customwidget.object;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint.Align;
import android.text.TextPaint;

import in.obbelio.customwidget.AppConstants;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.new_fragments.ObjectControlsFragment;
import in.obbelio.customwidget.new_fragments.TextObjectCommand;
import in.obbelio.utility.AddressVerifier;
import in.obbelio.utility.JsonReader;
import in.obbelio.utility.JsonToken;
import in.obbelio.utility.JsonWriter;
import in.obbelio.utility.MyTypeface;
import in.obbelio.utility.UccwFileUtils;
import in.obbelio.utility.Utility;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Text object
 */
public class TextObject extends UObject {

	/**
	 * Holds the last string built in draw; each call overwrites it.
	 */
	private String textToDraw;

	public static final int SIZE_MIN = 0;
	/**
	 * Static, and set from maxWidth in initializeMaxValues by whichever instance ran it last, so
	 * all text objects share one limit.
	 */
	public static int SIZE_MAX;
	/**
	 * The integer tenth of maxWidth, used as the starting size; for example, 480 gives 48 and 95
	 * gives 9.
	 */
	public static int INITIAL_SIZE;

	/**Objects Text to draw*/
	private String text;

	/**it is added before the text*/
	private String prefix;

	/**it is added just after the text*/
	private String suffix;

	private String textTypeface;

	private Align align;

	/**
	 * The case id applies to the text only; prefix and suffix are drawn as given.
	 */
	private TextObjectCase textCase;

	public TextObject(int id, TextPaint paint, Context context,
			SkinEntry skinEntry, OldWidgetInfo oldWidgetInfo) {
		super(id, paint, context, skinEntry, oldWidgetInfo);
		// Must run before setSize below, because INITIAL_SIZE is only filled in here.
		initializeMaxValues();
		text = "Text object";
		prefix = "";
		suffix = "";
		textTypeface= ";";
		align = Align.LEFT;
		textCase = new TextObjectCase();
		setSize(INITIAL_SIZE);
	}

	@Override
	public void draw(Canvas canvas) {

		textToDraw = getTextToDraw();
		
		if (textToDraw != null) {
			// save and restore bracket the translate and rotate, so the transform does not carry
			// over to whatever is drawn next on the same canvas.
			canvas.save();
			transformCanvas(canvas);
			updatePaint();
			// After the translate, the object's position is the origin, so the text's baseline
			// starts there and align decides whether the text runs right of, around or left of
			// that point.
			canvas.drawText(textToDraw, 0, 0, getPaint());
			canvas.restore();
		}
	}

	public String getTextToDraw() {
		// Only the text goes through the case converter; for example, prefix "[", text "Mon" with
		// upper case and suffix "]" give "[MON]".
		return getPrefix() + textCase.convertTextCase(getText()) + getSuffix();
	}

	protected void transformCanvas(Canvas canvas) {
		canvas.translate(getPosition().x, getPosition().y);
		// The rotation is in degrees about the translated origin, so the text turns around its own
		// anchor point rather than the canvas corner.
		canvas.rotate(getAngle());
	}

	public void updatePaint() {
		// The parent's setup runs first and the settings below are applied on top of it; the
		// typeface is rebuilt from the stored name on every call.
		initializePaint();
		TextPaint paint = getPaint();
		paint.setTextSize(getSize());
		paint.setColor(getColor());
		paint.setAlpha(getAlpha());
		paint.setTextAlign(getAlign());		
		paint.setTypeface(MyTypeface.createTypeface(getTextTypeface(), getTypefaceType(), getContextBasedOnSkinType()));
	}
	
	protected int getTypefaceType() {
		// skin type 1 maps to typeface type 1, every other skin type to 0
		if(getSkinEntry().getSkinType() == 1)
			return 1;
		else
			return 0;

	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getTextTypeface() {
		return textTypeface;
	}

	public void setTextTypeface(String typeface) {
		this.textTypeface = typeface;
	}

	public Align getAlign() {
		return align;
	}

	public void setAlign(Align align) {
		this.align = align;
	}
	
	/**
	 * Returns selected align value
	 * 0: LEFT
	 * 1: Center
	 * 2: Right
	 * */
	public int getAlignAsInt(){
		// The inverse of setAlign(int); writeJson stores this int under align.
		int alignValue = 0;
		switch(align){
		case LEFT: alignValue = 0;
			break;
		case CENTER: alignValue = 1;
			break;
		case RIGHT: alignValue = 2;
			break;
		}
		return alignValue;
	}
	
	/**
	 * Values other than 0, 1 and 2 leave the current align unchanged, so a bad stored value keeps
	 * whatever align was already set.
	 */
	public void setAlign(int align){
		switch(align){
		case 0: this.align = Align.LEFT;
		break;
		case 1: this.align = Align.CENTER;
		break;
		case 2: this.align = Align.RIGHT;			
		}
	
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	@Override
	public int getMaxSize() {
		return SIZE_MAX;
	}

	@Override
	public int getMinSize() {
		return SIZE_MIN;
	}

	/**
	 * These flags return true here; a subclass turns one off by overriding it, as TimeObject does
	 * for the text button.
	 */
	public boolean requiresTextObjectTextButton() {
		return true;
	}

	public boolean requiresTextObjectPrefixButton() {
		return true;
	}

	public boolean requiresTextObjectSuffixButton() {
		return true;
	}

	@Override
	public void writeJson(JsonWriter jsonWriter) throws IOException {
		// Parent fields are written first; each name written here is matched in readJson, with
		// align stored in its int form and textCase as a nested object.
		super.writeJson(jsonWriter);
		jsonWriter.name("text").value(text);
		jsonWriter.name("prefix").value(prefix);
		jsonWriter.name("suffix").value(suffix);
		jsonWriter.name("textTypeface").value(textTypeface);
		jsonWriter.name("align").value(getAlignAsInt());
		jsonWriter.name("textCase");
		textCase.writeJson(jsonWriter);
	}

	@Override
	public void readJson(JsonReader reader, String name) throws IOException {
		// If one of the four string names holds JSON null, its test fails and the name falls
		// through the remaining branches to super.readJson; align and textCase have no null check.
		if (name.equals("text") && reader.peek() != JsonToken.NULL)
			text = reader.nextString();
		else if (name.equals("prefix") && reader.peek() != JsonToken.NULL)
			prefix = reader.nextString();
		else if (name.equals("suffix") && reader.peek() != JsonToken.NULL)
			suffix = reader.nextString();
		else if (name.equals("textTypeface") && reader.peek() != JsonToken.NULL)
			textTypeface = reader.nextString();
		else if(name.equals("align"))
			setAlign(reader.nextInt());
		else if(name.equals("textCase"))
			textCase.readJson(reader);
		else
			super.readJson(reader, name);
	}
	
	@Override
	public void correctResourceAddress(String backupFolderLocationForOldVersions) {
		super.correctResourceAddress(backupFolderLocationForOldVersions);
	
			// A bare font name is first turned into a full path, then the first match of the
			// backup folder is replaced by the external storage path; replaceFirst reads the
			// folder string as a regular expression.
			textTypeface = getProperFontFileAddress(textTypeface);
			textTypeface = textTypeface.replaceFirst(
					backupFolderLocationForOldVersions,
					AppConstants.EXTERNAL_STORAGE_PATH);
		
	}
	
	@Override
	public void updateResourceAddressesForNewLocations(String folderPath) {
		super.updateResourceAddressesForNewLocations(folderPath);
		// Rewrites the font path against the new folder through Utility.getNewAddress, after the
		// parent has handled its own addresses.
		textTypeface = Utility.getNewAddress(folderPath, textTypeface);
	}
	
	protected String getProperFontFileAddress(String fontFileAddress) {
		// For example, "clock.ttf" becomes FONT_ADDRESS_PREFIX + "clock.ttf", while a value that
		// already contains the separator is returned unchanged.
		if(!fontFileAddress.contains(File.separator)) {//Lint: if name has been given, not full address, build the full address
			fontFileAddress = AppConstants.FONT_ADDRESS_PREFIX + fontFileAddress;
		}
		return fontFileAddress;
	}
	
	@Override
	public void addResourceAddress(ArrayList<String> resourceAddressList) {
		super.addResourceAddress(resourceAddressList);
		// The field itself is replaced by the full path, so collecting addresses also normalises
		// the stored typeface; the path is listed only if AddressVerifier.hasAddress accepts it.
		textTypeface = getProperFontFileAddress(textTypeface);
		if (AddressVerifier.hasAddress(textTypeface, 0)) {
			resourceAddressList.add(textTypeface);
		}
	}

	@Override
	public Help getHelp() {
		// The help text is the parent's message, then the fonts folder, then this type's own help
		// string, separated by dotted lines.
		return new Help(toString(), super.getHelp().getMessage()
				+ "\n...........\n" + "fonts location: "
				+ UccwFileUtils.getFontsFolder() + "\n...........\n\n"
				+ getResourceString(R.string.help_text));
	}
	
	@Override
	public String toString() {
		return getResourceString(R.string.type_text_object);
	}
	
	@Override
	public int getTabCounter() {
		// Two more tabs than the parent object.
		return super.getTabCounter() + 2;
	}
	
	public int getTextButtonLabel() {
		return R.string.type_text_object;
	}

	public int getTextCase() {
		return textCase.getTextCase();
	}
	
	public void setTextCase(int textCaseId) {
		textCase.setTextCase(textCaseId);
	}

	public String convertTextCase(String string) {
		return textCase.convertTextCase(string);
	}

	@Override
	public void maxDimensionsChanged(int maxWidth, int maxHeight) {
		super.maxDimensionsChanged(maxWidth, maxHeight);
		// Recomputes the static limits, so a dimension change seen by one text object changes
		// SIZE_MAX and INITIAL_SIZE for all of them.
		initializeMaxValues();
	}
	
	@Override
	public void initializeMaxValues() {
		super.initializeMaxValues();
		SIZE_MAX = maxWidth; //LINT: MAX_SIZE = WIDTH
		INITIAL_SIZE = maxWidth / 10; //LINT: Initial Size = MAX_SIZE / 10 = WIDTH / 10
	}

	@Override
	public List<CommandInfoWithHint> getCommandInfos(
			ObjectControlsFragment newObjectControlsFragment) {
		List<CommandInfoWithHint> commandInfos = super.getCommandInfos(newObjectControlsFragment);
		// Parent commands come first, and the text commands are appended to the same list.
		commandInfos.addAll(new TextObjectCommand(this, newObjectControlsFragment).getCommandInfos());
		return commandInfos;
	}
}
