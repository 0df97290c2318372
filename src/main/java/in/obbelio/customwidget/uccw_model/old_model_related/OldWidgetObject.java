/*
 * A flat, mutable record holding every setting a legacy widget element may carry, kept as public
 * fields with defaults: drawing state, image data, two independent text styles, date and format
 * pieces, clock hand settings, battery colors, shape geometry, hotspot launch data and skin
 * metadata. Small nested types group sub-values: shadow, text case, an x/y pair and a single
 * format string. The only logic is isHotspot and isMetaData, which sort an instance by its id and
 * hotspot_id. A freshly built instance has both set to INVALID_ID, so it counts as metadata until
 * something assigns one of them.
 */
package in.obbelio.customwidget.uccw_model.old_model_related;

import android.graphics.Color;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.uccw_model.new_model.ProguardObfuscationSafe;

/**
 * One class serves every element kind, so most fields are unused for any given element and simply
 * keep their defaults.
 */
public class OldWidgetObject implements ProguardObfuscationSafe {

    /**
     * Sentinel for unassigned ids. Because it is negative, isHotspot returns false for it, and
     * isMetaData tests for exactly this value.
     */
    public static final int INVALID_ID = -999;
    private static final String EMPTY = "";
    /**
     * Starts unassigned. Together with the default hotspot_id this makes isMetaData true until a
     * caller sets one of the two ids.
     */
    public int id = INVALID_ID;
    public boolean isEnabledToDraw;
    public int drawingOrder;
    
    @NonNull
    public OldPosition position = new OldPosition();
    public int size;
    public float angle;
    /**
     * Defaults to 0, unlike alpha2, which starts at 0xFF. A caller that leaves this unset gets an
     * int of 0 rather than full opacity.
     */
    public int alpha;
    /**
     * Android packs colors as ARGB ints, so WHITE is opaque white. Int color fields left at 0 are
     * fully transparent.
     */
    public int color = Color.WHITE; 
    public int specialEffect;
    public boolean isColorEditableInExternalApk;
    
    public ObjectShadow textShadow = new ObjectShadow();

    /**
     * Defaults to a non-empty placeholder rather than EMPTY, so an emptiness check alone will not
     * find an image address that was never set.
     */
    public String imageAddress = ";;;;;"; 
    /**
     * Starts at 1, the multiplier that leaves a size unchanged. The primitive default of 0 would
     * instead scale to nothing.
     */
    public float scale = 1;
    
    public int imageWidth;
    public int imageHeight;
    public int width;
    public int height;
    public boolean is_cover_background = false;


    /**
     * Non-empty placeholder text, so a new text element has something visible to draw before the
     * user edits it.
     */
    public String text = "Text object";

    @NonNull
    public String prefix = EMPTY; //text added before text
    @NonNull
    public String suffix = EMPTY; //text added after text
    /**
     * The default ";" follows the path;filename form with both parts empty.
     */
    public String textTypeface = ";"; //path;filename
    public int align = TextAlignOptions.LEFT_ALIGN; //left align
    @NonNull
    public TextObjectCase textCase = new TextObjectCase();

    /**
     * The second text style keeps its own typeface, shadow, size, alpha, color and case. It
     * defaults to EMPTY here, unlike textTypeface, which starts as ";".
     */
    public String textTypeface2 = EMPTY;
    public ObjectShadow textShadow2 = new ObjectShadow();
    public int size2 = 80;
    /**
     * 0xFF is 255, the largest 8-bit alpha, meaning fully opaque.
     */
    public int alpha2 = 0xFF;
    public int color2 = Color.LTGRAY;
    public boolean isColor2EditableInExternalApk;

    @NonNull
    public TextObjectCase textCase2 = new TextObjectCase();

    //formats
    public static class FormatImplementation implements ProguardObfuscationSafe{
        public String format;

        @NonNull
        @Override
        public String toString() {
            return "FormatImplementation{" +
                    "format='" + format + '\'' +
                    '}';
        }
    }

    @NonNull
    public FormatImplementation formatImplementation = new FormatImplementation();

    public String customTextFilePath = EMPTY;
    public String imageSourceFolderPath = EMPTY;

    public boolean is24HourFormatForImage = false;
    public boolean isFormatEditableInExternalApk;

    public String hourhandImageAddress = EMPTY;
    public String minuteHandImageAddress = EMPTY;

    public boolean isHourHandImageDefault;
    public boolean isMinuteHandImageDefault;

    public boolean isHourColorEditableInExternalApk;
    public boolean isMinuteColorEditableInExternalApk;

    public String mode = EMPTY;
    public String step_mode = EMPTY;
    public String hour_mode = EMPTY;


    public String shapeType = EMPTY;

    public String style = EMPTY;

    public String accountName = EMPTY;

    public String labelName = EMPTY;

    /**
     * Another separate FormatImplementation instance, independent of formatImplementation and the
     * date-part fields below.
     */
    @NonNull
    public FormatImplementation calendarBehaviourImplementation = new FormatImplementation();

    public String separator = EMPTY;

    /**
     * Day, month, year, day-of-week and layout each hold their own wrapper, all starting with a
     * null format.
     */
    @NonNull
    public FormatImplementation dayImplementation = new FormatImplementation();
    @NonNull
    public FormatImplementation monthImplementation = new FormatImplementation();
    @NonNull
    public FormatImplementation yearImplementation = new FormatImplementation();
    @NonNull
    public FormatImplementation dayOfTheWeekImplementation = new FormatImplementation();
    @NonNull
    public FormatImplementation layoutImplementation = new FormatImplementation();
    
    @NonNull
    public String separator2 = EMPTY;
    
    @NonNull
    public String separator3 = EMPTY;

    /**
     * The INVALID_ID default keeps isHotspot false until a non-negative id is assigned.
     */
    public int hotspot_id = INVALID_ID; //non-negative if it's a hotspot
    public int type;

    /**
     * Reuses the x/y pair type. It is a separate instance from position and mPosition, so changing
     * one does not move the others.
     */
    @NonNull
    public OldPosition dimensions = new OldPosition();

    public String pkgName = EMPTY;
    public String className = EMPTY;
    
    public String mLabel = EMPTY; 
    
    @NonNull
    public String mIntent = EMPTY;

    public String skin_name = EMPTY; 
    public String pkg_name = EMPTY;
    @NonNull
    public String sdadd_string = EMPTY;    
    
    public boolean init_htspts;
    public boolean s_n_w;
    
    /**
     * These two default to 0, not INVALID_ID, so an unset value cannot be told apart from 0.
     */
    public int mObjectIdUnderEditOp;
    public int mHotspotUnderEditOp;
    
    /**
     * A third, independent OldPosition instance, separate from position and dimensions.
     */
    @NonNull
    public OldPosition mPosition = new OldPosition();


    /**
     * The four battery colors all default to 0, a fully transparent ARGB value, until they are
     * assigned.
     */
    public int batteryLevelMoreThan30Color;
    public int batteryLevelBetween30And15Color;
    public int batteryLevelBetween15And5Color;
    public int batteryLevelLessThan5Color;

    public boolean isColor30EditableInExternalApk;
    public boolean isColor15EditableInExternalApk;
    public boolean isColor5EditableInExternalApk;
    public boolean isColor0EditableInExternalApk;

    public int baseRoundness;

    public int progressBarHeight;
    /**
     * The explicit 0 matches the primitive default.
     */
    public int progressBarRoundness = 0;

    public int barcodeProgressTextSize;
    public int barcodeBaseTextSize;

    public int pathDirection;
    public int radius;
    public float heightForCounterClockwise;
    public int leftSideLength;
    public int rightSideLength;
    public int color3;
    public boolean isColor3EditableInExternalApk;
    public int circleStrokeWidth;

    public int textWidth;
    public int maxLines;

    public int horizontalSpacing;
    public int verticalSpacing;
    public int maxWidthName;
    public int maxHeightName;
    public int hotspot_shape;

    public float strokeWidth;
    public int lineWidth;
    public float roundRectRX;
    public int polygonSides;

    public int baseWidth;
    public int baseHeight;


    public int hour_radius;
    public int minute_radius;
    public int hour_width;
    public int minute_width;
    public int hour_color;
    public int minute_color;
    public int internalHotspotType;
    public boolean isHotspotEditable;
    /**
     * Defaults to 0 rather than INVALID_ID, unlike id and hotspot_id.
     */
    public int metadata_id;
    public int homescreenWidth;
    public int homescreenHeight;
    public int skin_type;

    /**
     * Shadow settings for one text style. textShadow and textShadow2 each own an instance, so
     * their settings are independent.
     */
    public static class ObjectShadow implements ProguardObfuscationSafe {


        public float radius;
        public float dx;
        public float dy;
        public int color = Color.GRAY; //gray text shadow

        /**
         * Explicitly zeroes radius and offsets, which matches the primitive defaults. A new shadow
         * therefore has no blur or offset and only a gray color.
         */
        public ObjectShadow() {
            radius = 0;
            dx = 0;
            dy = 0;
        }

        @NonNull
        @Override
        public String toString() {
            return "ObjectShadow{" +
                    "radius=" + radius +
                    ", dx=" + dx +
                    ", dy=" + dy +
                    ", color=" + color +
                    '}';
        }
    }

    /**
     * Int constants for the align field. Nothing restricts align to these three, so other values
     * can be stored.
     */
    public static class TextAlignOptions implements ProguardObfuscationSafe {

        public static final int LEFT_ALIGN = 0;
        public static final int CENTER_ALIGN = 1;
        public static final int RIGHT_ALIGN = 2;
    }

    /**
     * Any non-negative hotspot_id counts. For example 0 gives true, while -999 (the default) and
     * -1 give false.
     */
    public boolean isHotspot() {

        return hotspot_id >= 0;
    }

    /**
     * Both ids must equal the sentinel exactly. An object with a real id but the default
     * hotspot_id is neither metadata nor a hotspot. An object with id -1 is not metadata either,
     * since -1 is not INVALID_ID.
     */
    public boolean isMetaData() {
        return id == INVALID_ID && hotspot_id == INVALID_ID;
    }

    /**
     * Holds one int case option using the constants below. mTextCase starts at NONE, and values
     * outside 0 to 2 are not rejected.
     */
    public static class TextObjectCase implements ProguardObfuscationSafe {


        public static final int NONE = 0;
        public static final int LOWERCASE = 1;
        public static final int UPPERCASE = 2;

        public int mTextCase = NONE;

        @NonNull
        @Override
        public String toString() {
            return "TextObjectCase{" +
                    "mTextCase=" + mTextCase +
                    '}';
        }
    }

    /**
     * A plain int pair that defaults to (0, 0). It is used for position, dimensions and mPosition.
     */
    public static class OldPosition implements ProguardObfuscationSafe {
        public int x;
        public int y;

        @NonNull
        @Override
        public String toString() {
            return "OldPosition{" +
                    "x=" + x +
                    ", y=" + y +
                    '}';
        }
    }

    @NonNull
    @Override
    public String toString() {
        // Builds a single debug string field by field. Nested objects print through their own
        // toString, and a null string field prints as "null" instead of throwing. hotspot_shape
        // does not appear in the output.
        return "OldWidgetObject{" +
                "id=" + id +
                ", isEnabledToDraw=" + isEnabledToDraw +
                ", drawingOrder=" + drawingOrder +
                ", position=" + position +
                ", size=" + size +
                ", angle=" + angle +
                ", alpha=" + alpha +
                ", color=" + color +
                ", specialEffect=" + specialEffect +
                ", isColorEditableInExternalApk=" + isColorEditableInExternalApk +
                ", textShadow=" + textShadow +
                ", imageAddress='" + imageAddress + '\'' +
                ", scale=" + scale +
                ", imageWidth=" + imageWidth +
                ", imageHeight=" + imageHeight +
                ", width=" + width +
                ", height=" + height +
                ", is_cover_background=" + is_cover_background +
                ", text='" + text + '\'' +
                ", prefix='" + prefix + '\'' +
                ", suffix='" + suffix + '\'' +
                ", textTypeface='" + textTypeface + '\'' +
                ", align=" + align +
                ", textCase=" + textCase +
                ", textTypeface2='" + textTypeface2 + '\'' +
                ", textShadow2=" + textShadow2 +
                ", size2=" + size2 +
                ", alpha2=" + alpha2 +
                ", color2=" + color2 +
                ", isColor2EditableInExternalApk=" + isColor2EditableInExternalApk +
                ", textCase2=" + textCase2 +
                ", formatImplementation=" + formatImplementation +
                ", customTextFilePath='" + customTextFilePath + '\'' +
                ", imageSourceFolderPath='" + imageSourceFolderPath + '\'' +
                ", is24HourFormatForImage=" + is24HourFormatForImage +
                ", isFormatEditableInExternalApk=" + isFormatEditableInExternalApk +
                ", hourhandImageAddress='" + hourhandImageAddress + '\'' +
                ", minuteHandImageAddress='" + minuteHandImageAddress + '\'' +
                ", isHourHandImageDefault=" + isHourHandImageDefault +
                ", isMinuteHandImageDefault=" + isMinuteHandImageDefault +
                ", mode='" + mode + '\'' +
                ", step_mode='" + step_mode + '\'' +
                ", hour_mode='" + hour_mode + '\'' +
                ", hour_radius=" + hour_radius +
                ", minute_radius=" + minute_radius +
                ", hour_width=" + hour_width +
                ", minute_width=" + minute_width +
                ", hour_color=" + hour_color +
                ", minute_color=" + minute_color +
                ", isHourColorEditableInExternalApk=" + isHourColorEditableInExternalApk +
                ", isMinuteColorEditableInExternalApk=" + isMinuteColorEditableInExternalApk +
                ", horizontalSpacing=" + horizontalSpacing +
                ", verticalSpacing=" + verticalSpacing +
                ", shapeType='" + shapeType + '\'' +
                ", lineWidth=" + lineWidth +
                ", roundRectRX=" + roundRectRX +
                ", strokeWidth=" + strokeWidth +
                ", polygonSides=" + polygonSides +
                ", style='" + style + '\'' +
                ", baseWidth=" + baseWidth +
                ", baseHeight=" + baseHeight +
                ", batteryLevelMoreThan30Color=" + batteryLevelMoreThan30Color +
                ", batteryLevelBetween30And15Color=" + batteryLevelBetween30And15Color +
                ", batteryLevelBetween15And5Color=" + batteryLevelBetween15And5Color +
                ", batteryLevelLessThan5Color=" + batteryLevelLessThan5Color +
                ", isColor30EditableInExternalApk=" + isColor30EditableInExternalApk +
                ", isColor15EditableInExternalApk=" + isColor15EditableInExternalApk +
                ", isColor5EditableInExternalApk=" + isColor5EditableInExternalApk +
                ", isColor0EditableInExternalApk=" + isColor0EditableInExternalApk +
                ", baseRoundness=" + baseRoundness +
                ", progressBarHeight=" + progressBarHeight +
                ", progressBarRoundness=" + progressBarRoundness +
                ", barcodeProgressTextSize=" + barcodeProgressTextSize +
                ", barcodeBaseTextSize=" + barcodeBaseTextSize +
                ", pathDirection=" + pathDirection +
                ", radius=" + radius +
                ", heightForCounterClockwise=" + heightForCounterClockwise +
                ", leftSideLength=" + leftSideLength +
                ", rightSideLength=" + rightSideLength +
                ", color3=" + color3 +
                ", isColor3EditableInExternalApk=" + isColor3EditableInExternalApk +
                ", circleStrokeWidth=" + circleStrokeWidth +
                ", accountName='" + accountName + '\'' +
                ", labelName='" + labelName + '\'' +
                ", calendarBehaviourImplementation=" + calendarBehaviourImplementation +
                ", separator='" + separator + '\'' +
                ", dayImplementation=" + dayImplementation +
                ", monthImplementation=" + monthImplementation +
                ", yearImplementation=" + yearImplementation +
                ", dayOfTheWeekImplementation=" + dayOfTheWeekImplementation +
                ", layoutImplementation=" + layoutImplementation +
                ", separator2='" + separator2 + '\'' +
                ", separator3='" + separator3 + '\'' +
                ", textWidth=" + textWidth +
                ", maxLines=" + maxLines +
                ", hotspot_id=" + hotspot_id +
                ", type=" + type +
                ", dimensions=" + dimensions +
                ", pkgName='" + pkgName + '\'' +
                ", className='" + className + '\'' +
                ", mLabel='" + mLabel + '\'' +
                ", internalHotspotType=" + internalHotspotType +
                ", isHotspotEditable=" + isHotspotEditable +
                ", mIntent='" + mIntent + '\'' +
                ", metadata_id=" + metadata_id +
                ", homescreenWidth=" + homescreenWidth +
                ", homescreenHeight=" + homescreenHeight +
                ", skin_type=" + skin_type +
                ", skin_name='" + skin_name + '\'' +
                ", pkg_name='" + pkg_name + '\'' +
                ", sdadd_string='" + sdadd_string + '\'' +
                ", init_htspts=" + init_htspts +
                ", s_n_w=" + s_n_w +
                ", mObjectIdUnderEditOp=" + mObjectIdUnderEditOp +
                ", mHotspotUnderEditOp=" + mHotspotUnderEditOp +
                ", mPosition=" + mPosition +
                ", maxWidthName=" + maxWidthName +
                ", maxHeightName=" + maxHeightName +
                '}';
    }
}
