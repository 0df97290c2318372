/*
 * Shows the current time as text. On each draw, it formats the part before the separator with the
 * stored format and pads the minute to two digits. It joins them with the separator, stores the
 * result as the text, and lets TextObject draw it with prefix, case and suffix. The format lives
 * in a FormatImplementation that the format methods delegate to, and it is saved in JSON with the
 * separator and the editable flag. Because draw overwrites the text, the text button is turned
 * off; the format can be offered to skins and copied between objects.
 */
package in.obbelio.customwidget.object;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.calendarformats.FormatInfo;
import in.obbelio.customwidget.new_fragments.ObjectControlsFragment;
import in.obbelio.customwidget.new_fragments.TimeObjectCommand;
import in.obbelio.utility.JsonReader;
import in.obbelio.utility.JsonToken;
import in.obbelio.utility.JsonWriter;
import in.obbelio.utility.MyDateCalendar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.TimeObjectFormatListener;
import unnamed.TimeObjectFormatEditableListener;

public class TimeObject extends TextObject implements FormatBehaviour {

	private FormatImplementation formatImplementation;
	/**
	 * Placed between the formatted part and the minutes; a colon by default.
	 */
	private String separator;
	private boolean formatEditableInExternalApk;

	public TimeObject(int id, TextPaint paint, Context context,
			SkinEntry skinEntry, String tag, FormatInfo formatInfo, OldWidgetInfo oldWidgetInfo) {
		super(id, paint, context, skinEntry, oldWidgetInfo);
		formatImplementation = new FormatImplementation(context, tag, formatInfo);
		separator = ":";
	}

	@Override
	public void draw(Canvas canvas) {	
		
		// String.format applies the stored format to a new Calendar, and the result becomes the
		// part before the separator.
		String hour = String.format(MyDateCalendar.getLocale(),
				formatImplementation.getFormat(), Calendar.getInstance());

		int minuteInteger = MyDateCalendar.getInstance().get(Calendar.MINUTE);
		
		String minute;
		// Pads single-digit minutes: 7 gives "07", so with "9" before it and ":" as the separator
		// the text becomes "9:07"; minutes 10 to 59 are used as they are.
		if(minuteInteger < 10)
			minute = "0" + minuteInteger;
		else
			minute = "" + minuteInteger;
		
		// Set before super.draw, so the drawn string is built from this fresh value.
		setText(hour + separator + minute);
		
		super.draw(canvas);
	}

	@Override
	public void setFormatInfo(FormatInfo formatInfo) {

	}	

	@Override
	public String getFormat() {
		return formatImplementation.getFormat();
	}

	@Override
	public void setFormat(String format) {
		formatImplementation.setFormat(format);
	}

	@Override
	public void setFormat(int id) {
		formatImplementation.setFormat(id);
	}

	@Override
	public CharSequence[] getFormats() {
		return formatImplementation.getFormats();
	}

	@Override
	public int getFormatPositionInList() {
		return formatImplementation.getFormatPositionInList();
	}

	@Override
	public FormatInfo getFormatInfo() {
		return null;
	}
	
	public String getSeparator() {
		return separator;
	}

	public void setSeparator(String separator) {
		this.separator = separator;
	}

	@Override
	public boolean requiresTextObjectTextButton() {
		// draw replaces the text on every call, so an edited text would not be kept.
		return false;
	}
	
	@Override
	public void writeJson(JsonWriter jsonWriter) throws IOException {
		// The format is saved under calendarBehaviourImplementation, the name readJson expects.
		super.writeJson(jsonWriter);
		jsonWriter.name("separator").value(separator);
		jsonWriter.name("calendarBehaviourImplementation");
		formatImplementation.writeJson(jsonWriter);
		jsonWriter.name("isFormatEditableInExternalApk").value(formatEditableInExternalApk);		
	}

	@Override
	public void readJson(JsonReader reader, String name) throws IOException {
		if(name.equals("separator") && reader.peek() != JsonToken.NULL){
			separator = reader.nextString();
		} else if(name.equals("calendarBehaviourImplementation")){
			formatImplementation.readJson(reader);
		} else if(name.equals("isFormatEditableInExternalApk"))
			formatEditableInExternalApk = reader.nextBoolean();
		else
			super.readJson(reader, name);
	}
	
	@Override
	public int getTabCounter() {
		// One tab more than TextObject.
		return super.getTabCounter() + 1;
	}
	
	@Override
	public void getExternalSkinProperties(ArrayList<ExternalSkinPropertiesEntry> externalSkinPropertiesEntryList) {
		super.getExternalSkinProperties(externalSkinPropertiesEntryList);
		// The value shown is the format at the current list position, so getFormatPositionInList
		// must return an index inside getFormats.
		externalSkinPropertiesEntryList
				.add(new ExternalSkinPropertiesEntry(getWidgetInfoable().getObjectName(getObjectID()), getContext()
						.getString(R.string.time_format_tag),
						0, (String) getFormats()[getFormatPositionInList()],
						new TimeObjectFormatListener(this)));
	}
	
	@Override
	public void getExternalSkinEditableProperties(
			ArrayList<ExternalSkinEditablePropertiesEntry> externalSkinEditablePropertiesEntryList) {
		super.getExternalSkinEditableProperties(externalSkinEditablePropertiesEntryList);
		// Always added, and it carries the current editable flag.
		externalSkinEditablePropertiesEntryList
				.add(new ExternalSkinEditablePropertiesEntry(getWidgetInfoable().getObjectName(getObjectID()),
						getContext().getString(R.string.time_format_tag),
						isFormatEditableInExternalApk(), new TimeObjectFormatEditableListener(this)));
	}
	
	@Override
	public void transferApkSkinVariables(Objectable object) {
		super.transferApkSkinVariables(object);
		// Copies the format only when it is editable; the target is cast, so it must be a
		// TimeObject.
		if(formatEditableInExternalApk){
			TimeObject timeObject = (TimeObject) object;
			timeObject.setFormat(getFormat());
		}
	}
	
	
	public boolean isFormatEditableInExternalApk() {
		return formatEditableInExternalApk;
	}

	public void setFormatEditableInExternalApk(boolean formatEditableInExternalApk) {
		this.formatEditableInExternalApk = formatEditableInExternalApk;
	}

	@Override
	public List<CommandInfoWithHint> getCommandInfos(
			ObjectControlsFragment newObjectControlsFragment) {
		List<CommandInfoWithHint> commandInfos = super.getCommandInfos(newObjectControlsFragment);
		// The time commands are appended after those of TextObject and its parents.
		commandInfos.addAll(new TimeObjectCommand(this, newObjectControlsFragment).getCommandInfos());
		return commandInfos;
	}

}
