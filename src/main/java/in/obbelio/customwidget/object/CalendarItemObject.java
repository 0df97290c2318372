/*
 * A calendar widget element that picks its rendering from its format string. Named "_text" formats
 * go to a per-field custom-text helper, and "hour_image" and "minute_image" go to
 * CalendarImageFormat. Any other format is used as a String.format pattern applied to the current
 * Calendar and drawn by the text superclass. Format state lives in a FormatImplementation. This
 * class adds a custom text file path, an image folder path, an image scale, a 24-hour flag for
 * hour images, and a flag that exposes the format to external skin packages. These fields are
 * saved to and read from JSON, rewritten when resource locations move, and reported as resource
 * addresses.
 */
package in.obbelio.customwidget.object;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import in.obbelio.customwidget.AppConstants;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.calendarformats.FormatInfo;
import in.obbelio.customwidget.new_fragments.CalendarItemCommand;
import in.obbelio.customwidget.new_fragments.ObjectControlsFragment;
import in.obbelio.utility.AddressVerifier;
import in.obbelio.utility.JsonReader;
import in.obbelio.utility.JsonToken;
import in.obbelio.utility.JsonWriter;
import in.obbelio.utility.MyDateCalendar;
import in.obbelio.utility.UccwFileUtils;
import in.obbelio.utility.Utility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.ListFormatterApk;
import unnamed.SwitchFormatterApkColor2;
import unnamed.SwitchFormatterApkFormat;

public class CalendarItemObject extends TextObjectWith2Fonts implements FormatBehaviour{

    /**
     * Multiplier applied to image formats, starting at 1.0. It is also exposed as a whole
     * percentage through getScaleAsInt and setScaleAsInt.
     */
    private float scale;
    private boolean hour24Format;
    /**
     * When true, the format is offered as an editable property of an external skin package and is
     * carried over by transferApkSkinVariables.
     */
    private boolean formatEditableInExternalApk;

    /**
     * The setters turn null into an empty string so string methods on these paths do not fail.
     */
    private String customTextFilePath = new String();
    private String imagesFolderPath = new String();
    /**
     * Owns the current format string, the list of selectable formats and the FormatInfo used to
     * classify a format as text or image.
     */
    private FormatImplementation formatImplementation;

    public CalendarItemObject(int objectId, TextPaint paint, Context context, String name, FormatInfo formatInfo, SkinEntry skinEntry, OldWidgetInfo widgetInfo) {
        super(objectId, paint, context, skinEntry, widgetInfo);
        formatImplementation = new FormatImplementation(context, name, formatInfo);
        this.scale = 1.0f;
    }




    @Override
    public void draw(Canvas canvas) {

        int hour;
        // Each branch compares the whole format string exactly, and every text branch builds a new
        // helper per draw.
        if (getFormat().equals("day_of_the_month_text")) {

            new CustomTextForDayOfTheMonth(this).drawText(canvas);

        } else if (getFormat().equals("day_of_the_week_text")) {

            new CustomTextForDayOfTheWeek(this).drawText(canvas);

        } else if (getFormat().equals("month_text")) {

            new CustomTextForMonth(this).drawText(canvas);

        } else if (getFormat().equals("ampm_text")) {

            new CustomTextForAmpm(this).drawText(canvas);

        } else if (getFormat().equals("year_text")) {

            new CustomTextForYear(this).drawText(canvas);

        } else if (getFormat().equals("hour_text")) {

            new CustomTextForHour(this).drawText(canvas);

        } else if (getFormat().equals("minute_text")) {

            new CustomTextForMinute(this).drawText(canvas);

        } else if (getFormat().equals("hour_image")) {

            // A 24-hour clock uses HOUR_OF_DAY (0 to 23). Otherwise HOUR (0 to 11) is used, with 0
            // shown as 12, so 13:05 shows 1 and both midnight and noon show 12.
            if (is24HourFormatForImage()) {
                hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            } else {
                hour = Calendar.getInstance().get(Calendar.HOUR);
                if (hour == 0) {
                    hour = 12;
                }
            }
            new CalendarImageFormat(this).drawImageFormat(canvas, hour);

        } else if (getFormat().equals("minute_image")) {

            // Minutes 0 to 59 are padded to two digits by CalendarImageFormat, so 5 loads "05".
            int minute = Calendar.getInstance().get(Calendar.MINUTE);
            new CalendarImageFormat(this).drawImageFormat(canvas, minute);

        } else {
            // The format string is a pattern with the Calendar as its only argument, formatted in
            // MyDateCalendar's locale. For example, "%tA" yields the weekday name.
            setText(String.format(MyDateCalendar.getLocale(),
                            formatImplementation.getFormat(),
                            Calendar.getInstance()));
            super.draw(canvas);
        }
    }

    /**
     * Custom text helpers expect left-aligned text, so alignment is forced after the regular paint
     * update.
     */
    public void updatePaintForCustomText() {
        super.updatePaint();
        getPaint().setTextAlign(Paint.Align.LEFT);
    }

    @Override
    public String getFormat() {
        return formatImplementation.getFormat();
    }

    @Override
    public void setFormat(String s) {
        formatImplementation.setFormat(s);
    }

    @Override
    public void setFormat(int position) {
        formatImplementation.setFormat(position);
    }

    public String getCustomTextFilePath() {
        return customTextFilePath;
    }

    public void setCustomTextFilePath(String resourceSourceFilePath) {
        this.customTextFilePath = (resourceSourceFilePath == null) ? "" : resourceSourceFilePath;
    }

    public String getImagesFolderPath() {
        return imagesFolderPath;
    }

    public void setImagesFolderPath(String sourceFolderForImageFormat) {
        this.imagesFolderPath = (sourceFolderForImageFormat == null) ? "" : sourceFolderForImageFormat;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * Truncates toward zero: a scale of 1.25 gives 125 and 0.333 gives 33.
     */
    public int getScaleAsInt() {
        return (int) (scale * 100f);
    }

    public void setScaleAsInt(int scale) {
        // Reverses the percentage, so 75 becomes 0.75.
        this.scale = (float) scale / 100f;
    }

    public boolean is24HourFormatForImage() {
        return hour24Format;
    }

    public void setIs24HourFormatForImage(boolean isHour24) {
        this.hour24Format = isHour24;
    }

    @Override
    public CharSequence[] getFormats() {
        return formatImplementation.getFormats();
    }

    @Override
    public int getFormatPositionInList() {
        return formatImplementation.getFormatPositionInList();
    }

    public boolean isFormatText() {
        return formatImplementation
                .getFormatInfo().isTextFormat(formatImplementation.getFormat());
    }

    public boolean isFormatImage() {
        return formatImplementation
                .getFormatInfo().isFormatImage(formatImplementation.getFormat());
    }

    @Override
    public boolean requiresTextObjectTextButton() {
        return false;
    }

    /**
     * A second font is requested only for formats that FormatInfo classifies as text.
     */
    @Override
    public boolean isTextFont2Required() {
        return isFormatText();
    }

    @Override
    public void writeJson(JsonWriter jsonWriter) throws IOException {
        super.writeJson(jsonWriter);
        jsonWriter.name("customTextFilePath").value(customTextFilePath);

        jsonWriter.name("imageSourceFolderPath").value(imagesFolderPath);

        jsonWriter.name("scale").value(scale);

        jsonWriter.name("is24HourFormatForImage").value(hour24Format);

        jsonWriter.name("formatImplementation");
        formatImplementation.writeJson(jsonWriter);

        jsonWriter.name("isFormatEditableInExternalApk").value(formatEditableInExternalApk);
    }

    @Override
    public void readJson(JsonReader reader, String tag) throws IOException {

        if (tag.equals("customTextFilePath") && reader.peek() != JsonToken.NULL) {
            customTextFilePath = reader.nextString();
        } else if (tag.equals("imageSourceFolderPath") && reader.peek() != JsonToken.NULL) {
            imagesFolderPath = reader.nextString();
        } else if (tag.equals("scale")) {
            scale = (float) reader.nextDouble();
        } else if (tag.equals("is24HourFormatForImage")) {
            hour24Format = reader.nextBoolean();
        }
        else if(tag.equals("formatImplementation")){
            formatImplementation.readJson(reader);
        }
        else if(tag.equals("isFormatEditableInExternalApk")) {
            formatEditableInExternalApk = reader.nextBoolean();
        }
        else {
            super.readJson(reader, tag);
        }
    }

    @Override
    public void setFormatInfo(FormatInfo formatInfo) {

    }

    @Override
    public FormatInfo getFormatInfo() {
        return formatImplementation.getFormatInfo();
    }

    @Override
    public void correctResourceAddress(String oldAndroidIdPathPart) {
        super.correctResourceAddress(oldAndroidIdPathPart);
        customTextFilePath = customTextFilePath.
                replaceFirst(oldAndroidIdPathPart,
                        AppConstants.EXTERNAL_STORAGE_PATH);
        imagesFolderPath = imagesFolderPath.
                replaceFirst(oldAndroidIdPathPart,
                        AppConstants.EXTERNAL_STORAGE_PATH);
    }

    @Override
    public void updateResourceAddressesForNewLocations(String unzippedAddress) {
        super.updateResourceAddressesForNewLocations(unzippedAddress);

        customTextFilePath =
                Utility.getNewAddress(unzippedAddress, customTextFilePath);
        imagesFolderPath =
                Utility.getNewAddress(unzippedAddress, imagesFolderPath);
    }





    @Override
    public void addResourceAddress(ArrayList<String> resourceFilePaths) {

        super.addResourceAddress(resourceFilePaths);

        if (AddressVerifier.hasAddress(customTextFilePath, 2)) {
            resourceFilePaths.add(customTextFilePath);
        }

        resourceFilePaths.add(imagesFolderPath);
    }

    @Override
    public Help getHelp() {
        // The help text begins with the image-fonts folder location, followed by this object's
        // resource string and then the superclass's help message.
        final String message = "Image fonts location: " + UccwFileUtils.getImageFontsFolder() + "/your_folder\n...........\n\n" +
                getResourceString(R.string.CalendarItemObject) + super.getHelp().getMessage();
        return new Help(toString(), message);
    }

    @Override
    public String toString() {
        return getResourceString(0);
    }

    @Override
    public int getTabCounter() {
        int tabCount = super.getTabCounter();
        tabCount = tabCount + 1;
        return tabCount;
    }

    @Override
    public void getExternalSkinProperties(ArrayList<ExternalSkinPropertiesEntry> externalSkinVariablesEntries) {
        super.getExternalSkinProperties(externalSkinVariablesEntries);

        if(formatEditableInExternalApk) {
            String s = "---";
            try {
                s = (String) getFormats()[getFormatPositionInList()];
            } catch (ArrayIndexOutOfBoundsException ignored){
            }
            externalSkinVariablesEntries.add(new ExternalSkinPropertiesEntry(
                    getWidgetInfoable().getObjectName(getObjectID()),
                    getContext().getString(R.string.format),
                    0,
                    s,
                    new ListFormatterApk(this)));

        }
    }

    @Override
    public void getExternalSkinEditableProperties(ArrayList<ExternalSkinEditablePropertiesEntry> externalSkinVariableSwitches) {

        super.getExternalSkinEditableProperties(externalSkinVariableSwitches);

        if(isFormatText()) {
            externalSkinVariableSwitches.add(new ExternalSkinEditablePropertiesEntry(

                    getWidgetInfoable().getObjectName(getObjectID()),
                    getContext().getString(R.string.TextColor),
                    isColor2EditableInExternalApk(),
                    new SwitchFormatterApkColor2(this)));

        }

        externalSkinVariableSwitches.add(new ExternalSkinEditablePropertiesEntry(

                getWidgetInfoable().getObjectName(getObjectID()),
                getContext().getString(R.string.format),
                isFormatEditableInExternalApk(),
                new SwitchFormatterApkFormat(this)));

    }

    @Override
    public void transferApkSkinVariables(Objectable oldCalendarObject) {
        super.transferApkSkinVariables(oldCalendarObject);

        if(formatEditableInExternalApk) {
            ((CalendarItemObject)oldCalendarObject).setFormat(getFormat());
        }
    }


    public boolean isFormatEditableInExternalApk() {
        return formatEditableInExternalApk;
    }

    public void setFormatEditableInExternalApk(
                            boolean formatEditableInExternalApk) {
        this.formatEditableInExternalApk = formatEditableInExternalApk;
    }


    public FormatImplementation getFormatImplementation() {
        return formatImplementation;
    }

    public void setFormatImplementation(FormatImplementation formatImplementation) {
        this.formatImplementation = formatImplementation;
    }

    @Override
    public List<CommandInfoWithHint> getCommandInfos(ObjectControlsFragment commandHandler) {
        List<CommandInfoWithHint> commandInfos = super.getCommandInfos(commandHandler);

        commandInfos.addAll(new CalendarItemCommand(this, commandHandler).getCommandInfos());

        return commandInfos;
    }



}
