/*
 * Adds to the text object a second full set of font settings: typeface, size, alpha, color, shadow
 * and case. draw is not overridden here; the second set reaches a paint only when a caller passes
 * one to updatePaintWith2ndFontProperties. The extra fields are saved to JSON and read back beside
 * the inherited ones. The second typeface path goes through the same address normalising as the
 * first. When its editable flag is set, color2 is offered as an external skin property and copied
 * between objects.
 */
package in.obbelio.customwidget.object;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;

import in.obbelio.customwidget.AppConstants;
import in.obbelio.customwidget.ObjectShadow;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.new_fragments.ObjectControlsFragment;
import in.obbelio.customwidget.new_fragments.TextObjectFont2Command;
import in.obbelio.utility.AddressVerifier;
import in.obbelio.utility.JsonReader;
import in.obbelio.utility.JsonToken;
import in.obbelio.utility.JsonWriter;
import in.obbelio.utility.MyColor;
import in.obbelio.utility.MyTypeface;
import in.obbelio.utility.Utility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.TextObjectWith2FontsColor2Listener;
import unnamed.TextObjectWith2FontsColor2EditableListener;

public class TextObjectWith2Fonts extends TextObject {

	private String textTypeface2;

	private ObjectShadow textShadow2;

	private int size2;
	private int alpha2;
	private int color2;
	/**
	 * When true, color2 is added to the external skin properties and copied in
	 * transferApkSkinVariables.
	 */
	private boolean color2EditableInExternalApk;

	private TextObjectCase textCase2;

	public TextObjectWith2Fonts(int id, TextPaint paint, Context context,
			SkinEntry skinEntry, OldWidgetInfo oldWidgetInfo) {
		super(id, paint, context, skinEntry, oldWidgetInfo);
		// Starts empty, and setTextTypeface2 also maps null to empty, so the path calls such as
		// contains and replaceFirst always have a string to work on.
		textTypeface2 = new String();
		textShadow2 = new ObjectShadow();
		// Reads the static INITIAL_SIZE, which the parent constructor has just set from maxWidth.
		size2 = INITIAL_SIZE;
		alpha2 = 255;
		color2 = Color.LTGRAY;
		textCase2 = new TextObjectCase();
	}

	public void updatePaintWith2ndFontProperties(TextPaint paint) {
		// The paint is rebuilt only from the fields below, so nothing set by updatePaint for the
		// first font survives.
		paint.reset(); // Lint: so that new effects are not added on previous paint.
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setFilterBitmap(true);
		paint.setSubpixelText(true);

		paint.setTextSize(size2);
		paint.setColor(color2);
		// Alpha is set after color because setColor also replaces the alpha channel.
		paint.setAlpha(alpha2);
		paint.setTypeface(MyTypeface.createTypeface(textTypeface2,
				getTypefaceType(), getContextBasedOnSkinType()));
		int colorWithAlpha = MyColor.getColorWithAlpha(textShadow2.getColor(), alpha2);
		// The combined color is written back into textShadow2, so the stored shadow keeps this
		// alpha and writeJson saves it.
		textShadow2.setColor(colorWithAlpha); // Lint: Alpha has to be applied to the shadow color explicitly
		paint.setShadowLayer(textShadow2.getRadius(), textShadow2.getDx(),
				textShadow2.getDy(), textShadow2.getColor());

		applySpecialEffect(paint);
	}

	public String getTextTypeface2() {
		return textTypeface2;
	}

	public void setTextTypeface2(String textTypeface2) {
		this.textTypeface2 = textTypeface2 == null ? "" : textTypeface2;
	}

	public ObjectShadow getTextShadow2() {
		return textShadow2;
	}

	public void setTextShadow2(ObjectShadow textShadow2) {
		this.textShadow2 = textShadow2;
	}

	public int getSize2() {
		return size2;
	}

	public void setSize2(int size2) {
		this.size2 = size2;
	}

	public int getAlpha2() {
		return alpha2;
	}

	public void setAlpha2(int alpha2) {
		this.alpha2 = alpha2;
	}

	public int getColor2() {
		return color2;
	}

	public void setColor2(int color2) {
		this.color2 = color2;
	}

	@Override
	public boolean equals(Object o) {
		// The cast requires o to be a TextObjectWith2Fonts. The second-font fields are compared
		// before the parent's; textCase2 and the editable flag are not compared.
		TextObjectWith2Fonts themeObjectTypeWithInnerText = (TextObjectWith2Fonts) o;
		if (!textTypeface2.equals(themeObjectTypeWithInnerText.textTypeface2))
			return false;
		else if (!textShadow2.equals(themeObjectTypeWithInnerText.textShadow2))
			return false;
		else if (size2 != themeObjectTypeWithInnerText.size2)
			return false;
		else if (alpha2 != themeObjectTypeWithInnerText.alpha2)
			return false;
		else if (color2 != themeObjectTypeWithInnerText.color2)
			return false;
		else
			return super.equals(o);
	}

	public boolean requiresTextObjectWith2FontsSizeButton() {
		return true;
	}

	public boolean isTextFont2Required() {
		return true;
	}

	@Override
	public void writeJson(JsonWriter jsonWriter) throws IOException {
		// The keys written here match the names readJson checks; the shadow and the case are
		// nested objects, and the flag is saved under isColor2EditableInExternalApk.
		super.writeJson(jsonWriter);
		jsonWriter.name("textTypeface2").value(textTypeface2);
		jsonWriter.name("size2").value(size2);
		jsonWriter.name("alpha2").value(alpha2);
		jsonWriter.name("color2").value(color2);
		jsonWriter.name("textShadow2");
		textShadow2.writeJson(jsonWriter);
		jsonWriter.name("isColor2EditableInExternalApk").value(
				color2EditableInExternalApk);
		jsonWriter.name("textCase2");
		textCase2.writeJson(jsonWriter);
	}

	@Override
	public void readJson(JsonReader reader, String name) throws IOException {
		// Only textTypeface2 has a null check, and a null there falls through to super.readJson;
		// the numeric and boolean fields read their values directly.
		if (name.equals("textTypeface2") && reader.peek() != JsonToken.NULL)
			textTypeface2 = reader.nextString();
		else if (name.equals("size2"))
			size2 = reader.nextInt();
		else if (name.equals("alpha2"))
			alpha2 = reader.nextInt();
		else if (name.equals("color2"))
			color2 = reader.nextInt();
		else if (name.equals("textShadow2"))
			textShadow2.readJson(reader);
		else if (name.equals("isColor2EditableInExternalApk"))
			color2EditableInExternalApk = reader.nextBoolean();
		else if(name.equals("textCase2"))
			textCase2.readJson(reader);
		else
			super.readJson(reader, name);
	}

	@Override
	public void correctResourceAddress(String backupFolderLocationForOldVersions) {
		super.correctResourceAddress(backupFolderLocationForOldVersions);
		// Uses the same normalising as the first typeface in the parent: a bare name becomes a
		// full path, then the backup folder is replaced by the external storage path.
		textTypeface2 = getProperFontFileAddress(textTypeface2);
		textTypeface2 = textTypeface2.replaceFirst(
				backupFolderLocationForOldVersions,
				AppConstants.EXTERNAL_STORAGE_PATH);
	}
	
	@Override
	public void updateResourceAddressesForNewLocations(String folderPath) {
		super.updateResourceAddressesForNewLocations(folderPath);
		textTypeface2 = Utility.getNewAddress(folderPath, textTypeface2);
	}
	
	@Override
	public void addResourceAddress(ArrayList<String> resourceAddressList) {
		super.addResourceAddress(resourceAddressList);
		// Runs after the parent's call, so the first font's path, if accepted, is listed before
		// this one.
		textTypeface2 = getProperFontFileAddress(textTypeface2);
		if (AddressVerifier.hasAddress(textTypeface2, 0)) {
			resourceAddressList.add(textTypeface2);
		}
	}

	@Override
	public Help getHelp() {
		return new Help(toString(), super.getHelp().getMessage()
				+ getResourceString(R.string.help_innertext));
	}

	@Override
	public String toString() {
		return getResourceString(0);
	}

	@Override
	public int getTabCounter() {
		// Two tabs on top of TextObject's count.
		return super.getTabCounter() + 2;
	}

	public boolean isColor2EditableInExternalApk() {
		return color2EditableInExternalApk;
	}

	public void setColor2EditableInExternalApk(
			boolean color2EditableInExternalApk) {
		this.color2EditableInExternalApk = color2EditableInExternalApk;
	}

	@Override
	public void getExternalSkinProperties(ArrayList<ExternalSkinPropertiesEntry> externalSkinPropertiesEntryList) {
		super.getExternalSkinProperties(externalSkinPropertiesEntryList);
		// The entry is added only when color2 is editable; its value is color2 as a decimal
		// string, and its listener is bound to this object.
		if (color2EditableInExternalApk)
			externalSkinPropertiesEntryList
					.add(new ExternalSkinPropertiesEntry(getObjectName(), getContext().
							getString(R.string.inner_color), 1, String
							.valueOf(color2), new TextObjectWith2FontsColor2Listener(this)));
	}

	@Override
	public void getExternalSkinEditableProperties(
			ArrayList<ExternalSkinEditablePropertiesEntry> externalSkinEditablePropertiesEntryList) {
		super.getExternalSkinEditableProperties(externalSkinEditablePropertiesEntryList);
		// Unlike the property list, this entry is always added; it carries the current flag and a
		// listener bound to this object.
		externalSkinEditablePropertiesEntryList
				.add(new ExternalSkinEditablePropertiesEntry(getObjectName(), getContext()
						.getString(R.string.inner_color),
						color2EditableInExternalApk, new TextObjectWith2FontsColor2EditableListener(this)));
	}

	@Override
	public void transferApkSkinVariables(Objectable objectable) {
		super.transferApkSkinVariables(objectable);
		// Copies color2 onto the target only when it is editable; the target is cast, so it must
		// be a TextObjectWith2Fonts.
		if (color2EditableInExternalApk) {
			((TextObjectWith2Fonts) objectable).setColor2(color2);
		}
	}
	
	public int getTextCase2() {
		return textCase2.getTextCase();
	}
	
	public void setTextCase2(int textCaseId) {
		textCase2.setTextCase(textCaseId);
	}

	public String convertTextCase2(String string) {
		return textCase2.convertTextCase(string);
	}
	
	@Override
	public List<CommandInfoWithHint> getCommandInfos(
			ObjectControlsFragment newObjectControlsFragment) {
		List<CommandInfoWithHint> commandInfos = super.getCommandInfos(newObjectControlsFragment);
		// The second-font commands follow everything collected by TextObject and its parents.
		commandInfos.addAll(new TextObjectFont2Command(this, newObjectControlsFragment).getCommandInfos());
		return commandInfos;
		
	}
}
