/*
 * Base class for a drawable widget object: it holds the shared drawing state (position, size,
 * angle, alpha, color, shadow, special effect), prepares the paint, saves and loads itself as
 * JSON, and exposes its color to external skins. Drawing runs drawIfEnabled, then initializePaint
 * (reset, shadow, alpha, effect), then the subclass's draw, in that order. The paint is supplied
 * by the caller and reset before every draw, so no setting carries over from one draw to the next.
 * Reading JSON loops over field names and hands each one to a per-name reader that subclasses can
 * extend.
 */
package in.obbelio.customwidget.object;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.text.TextPaint;

import in.obbelio.customwidget.ObjectShadow;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.new_fragments.ObjectControlsFragment;
import in.obbelio.customwidget.new_fragments.UObjectCommands;
import in.obbelio.customwidget.position.Position;
import in.obbelio.utility.JsonReader;
import in.obbelio.utility.JsonWriter;
import in.obbelio.utility.MyColor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply draw and may override the requires*Button flags, the bounds getters and the
 * resource hooks.
 */
public abstract class UObject implements Objectable, ReadWriteJson {

    /**
     * Reported through getMinSize and getMaxSize; setSize rejects only negative values and does
     * not enforce SIZE_MAX.
     */
    public static final int SIZE_MAX = 200;
    public static final int SIZE_MIN = 0;

    /**
     * These bounds are on the percent scale used by getAlphaAsPercent, while the stored alpha uses
     * Paint's 0–255 scale.
     */
    public static final int ALPHA_MAX = 100;
    public static final int ALPHA_MIN = 0;

    /**
     * setAngle stores any value and does not clamp to these limits.
     */
    public static final int ANGLE_MAX = 180;
    public static final int ANGLE_MIN = -180;

    /**
     * Effect codes are stored in specialEffect and saved as plain ints.
     */
    public static final int SPECIAL_EFFECT_NONE = 0;
    public static final int SPECIAL_EFFECT_SEE_THROUGH = 1;

    private int objectId;

    private boolean enabledToDraw;
    private int drawingOrder; //Objects will be sorted in asc order. (0 will be first to be drawn)
    private Position position;
    private int size;
    private float angle;
    private int alpha;
    private int color;

    /**
     * When true, the color is offered to external skins and copied by transferApkSkinVariables.
     */
    private boolean colorEditableInExternalApk;

    private ObjectShadow textShadow;

    private int specialEffect;

    private Context context;

    private TextPaint paint;
    private SkinEntry skinEntry;

    /**
     * Supplies object names and maximum dimensions, and receives the refresh flag set by the
     * see-through effect.
     */
    private OldWidgetInfo widgetInfo;

    private boolean shadowApplicableToObject;


    public UObject(int objectId, TextPaint paint, Context context,
                   SkinEntry skinEntry, OldWidgetInfo widgetInfo) {

        this.widgetInfo = widgetInfo;
        // Must come after widgetInfo is assigned, because initializeMaxValues reads from it; an
        // override in a subclass runs before that subclass's own fields are initialized.
        initializeMaxValues();
        this.skinEntry = skinEntry;

        this.context = context;
        this.paint = paint;
        this.objectId = objectId;
        enabledToDraw = false;

        // Objects draw in id order until the drawing order is changed.
        drawingOrder = objectId; // Default drawing order

        position = new Position(10, 60); // Default x, y
        size = 1; // Default size
        angle = (float) 0.0; // Default angle
        // 255 is full opacity on Paint's 0–255 scale.
        alpha = 255; // Default alpha
        color = Color.BLACK; // Default color

        this.setShadowApplicableToObject(true);
        textShadow = new ObjectShadow(); // Default shadow

        specialEffect = SPECIAL_EFFECT_NONE;
    }


    @Override
    public int compareTo(Objectable another) {
        // Compares values directly rather than subtracting them, so large values cannot overflow;
        // for example, order 2 against order 5 gives -1, so 2 draws first.
        return drawingOrder > another.getDrawingOrder() ? 1 : drawingOrder == another.getDrawingOrder() ? 0 : -1;
    }

    //<editor-fold desc="Drawing">
    @Override
    public void drawIfEnabled(Canvas canvas) {

        // The paint is rebuilt before each draw, so nothing left by the previous object (xfermode,
        // shadow, alpha) leaks into this one.
        if (enabledToDraw) {
            initializePaint();
            draw(canvas);
        }
    }

    @Override
    public void drawBoundingRectangle(Canvas canvas) {

        // In this base class left equals right and top equals bottom, so the rectangle is empty
        // unless a subclass overrides the bounds.
        paint.setColor(Color.CYAN);
        paint.setAlpha(150);
        canvas.drawRect(new Rect(getLeft(), getTop(), getRight(), getBottom()), paint);
    }

    @Override
    public boolean isUpdateRequired(int updateReason) {
        // Only reason 0 triggers an update here; subclasses can accept other reasons.
        return updateReason == 0;
    }

    public void initializePaint() {
        // reset clears every paint setting, including the xfermode that the see-through effect may
        // have set; this method does not set a color.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        paint.setSubpixelText(true);

        // The shadow is set up before the alpha, and setShadowLayer writes the object's alpha into
        // the shadow color itself.
        setShadowLayer();

        paint.setAlpha(alpha);

        applySpecialEffect(paint);
    }

    public void setShadowLayer() {

        // Writes the alpha-adjusted color back into the shadow object, so later reads of the
        // shadow color return the adjusted value.
        updateShadowColorWithAlpha();
        getPaint().setShadowLayer(getTextShadow().getRadius(),
                getTextShadow().getDx(), getTextShadow().getDy(),
                getTextShadow().getColor());
    }

    public void updateShadowColorWithAlpha() {
        int colorWithAlpha = MyColor.getColorWithAlpha(getTextShadow()
                .getColor(), getAlpha());

        getTextShadow().setColor(colorWithAlpha);
    }

    public void applySpecialEffect(TextPaint paint) {
        // Applies only to objects that offer the effects button; CLEAR erases the destination
        // pixels under whatever is drawn, and the widget is flagged for refresh.
        if (requiresSpecialEffectsButton()) {
            if (specialEffect == SPECIAL_EFFECT_SEE_THROUGH) {
                widgetInfo.setRefreshRequired();
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            }
        }
    }

    //</editor-fold>


    //<editor-fold desc="Getters and Setters">
    @Override
    public int getObjectID() {
        return objectId;
    }

    @Override
    public String getObjectName() {

        return widgetInfo.getObjectName(objectId);
    }


    @Override
    public boolean isEnabledToDraw() {
        return enabledToDraw;
    }

    @Override
    public void setEnabledToDraw(boolean enable) {
        this.enabledToDraw = enable;
    }

    @Override
    public int getDrawingOrder() {
        return drawingOrder;
    }

    @Override
    public void setDrawingOrder(int drawingOrder) {
        this.drawingOrder = drawingOrder;
    }

    @Override
    public float getAngle() {
        return angle;
    }

    @Override
    public void setAngle(float angle) {
        this.angle = angle;
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    public int getAlphaAsPercent() {

        // Values outside 0–255 are clamped; for example, 128 / 2.55 = 50.2, which rounds to 50.
        if (alpha >= 255) {
            return 100;
        } else if (alpha <= 0) {
            return 0;
        } else {
            return Math.round(alpha / 2.55f);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setAlphaAsPercent(int alphaPercent) {
        if (alphaPercent >= 100) {
            alpha = 255;
        } else if (alphaPercent <= 0) {
            alpha = 0;
        } else {
            // For example, 50 × 2.55 = 127.5, which rounds to 128, so 128 round-trips through 50
            // percent back to 128.
            alpha = Math.round(alphaPercent * 2.55f);
        }
    }

    public TextPaint getPaint() {
        return paint;
    }

    @Override
    public int getSize() {
        return size;
    }

    @Override
    public void setSize(int size) {

        // A negative size is ignored silently, and zero is accepted.
        if (size >= 0)
            this.size = size;
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public Position getPosition() {
        return position;
    }

    @Override
    public void setPosition(Position position) {
        // Stores the given reference, so setPositionX and setPositionY then change that same
        // object.
        this.position = position;
    }

    @Override
    public int getPositionX() {
        return position.x;
    }

    @Override
    public void setPositionX(int x) {
        position.x = x;
    }

    @Override
    public int getPositionY() {
        return position.y;
    }

    @Override
    public void setPositionY(int y) {
        position.y = y;
    }

    @Override
    public int getLeft() {
        // The base class treats the object as a point at its position; subclasses with real
        // extents override these four getters.
        return getPositionX();
    }

    @Override
    public int getRight() {
        return getPositionX();
    }

    @Override
    public int getTop() {
        return getPositionY();
    }

    @Override
    public int getBottom() {
        return getPositionY();
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public int getMinSize() {
        return SIZE_MIN;
    }

    @Override
    public int getMaxSize() {
        return SIZE_MAX;
    }

    public boolean requiresSizeButton() {
        return true;
    }

    public boolean requiresColorButton() {
        return true;
    }

    public boolean requiresAlphaButton() {
        return true;
    }

    public boolean requiresAngleButton() {
        return true;
    }

    public boolean requiresPositionButton() {
        return true;
    }

    public ObjectShadow getTextShadow() {
        return textShadow;
    }

    public void setTextShadow(ObjectShadow textShadow) {
        this.textShadow = textShadow;
    }

    //</editor-fold>

    //<editor-fold desc="JSON Read/Write">
    @Override
    public void writeJson(JsonWriter writer) throws IOException {
        // Writes only name/value pairs, so the caller must open and close the enclosing JSON
        // object.
        writer.name("id").value(objectId);
        writer.name("isEnabledToDraw").value(enabledToDraw);
        writer.name("drawingOrder").value(drawingOrder);
        writer.name("position");
        position.writeJson(writer);
        writer.name("size").value(size);
        writer.name("angle").value(angle);
        writer.name("alpha").value(alpha);
        writer.name("color").value(color);

        writer.name("specialEffect").value(specialEffect);
        writer.name("isColorEditableInExternalApk").value(colorEditableInExternalApk);

        writer.name("textShadow");
        textShadow.writeJson(writer);
    }

    @Override
    public void readJson(JsonReader reader) throws IOException {

        // Reads names until the current object ends; beginObject and endObject are left to the
        // caller, just as writeJson leaves them.
        while (reader.hasNext()) {

            String name = reader.nextName();
            readJson(reader, name);
        }
    }

    @Override
    public void readJson(JsonReader reader, String name) throws IOException {
        // The "id" name written by writeJson reaches skipValue here, so objectId always comes from
        // the constructor.
        if (name.equals("isEnabledToDraw")) {
            enabledToDraw = reader.nextBoolean();
        } else if (name.equals("drawingOrder")) {
            drawingOrder = reader.nextInt();
        } else if (name.equals("position")) {
            // Reads into the existing Position and ObjectShadow instances, which the constructor
            // creates, rather than replacing them.
            position.readJson(reader);
        } else if (name.equals("size")) {
            size = reader.nextInt();
        } else if (name.equals("angle")) {
            angle = (float) reader.nextDouble();
        } else if (name.equals("alpha")) {
            alpha = reader.nextInt();
        } else if (name.equals("color")) {
            color = reader.nextInt();
        } else if (name.equals("specialEffect")) {
            specialEffect = reader.nextInt();
        } else if (name.equals("isColorEditableInExternalApk")) {
            colorEditableInExternalApk = reader.nextBoolean();
        } else if (name.equals("textShadow")) {
            textShadow.readJson(reader);
        } else {
            // Unknown names are skipped so that extra fields do not break parsing.
            reader.skipValue();
        }
    }
    //</editor-fold>

    public SkinEntry getSkinEntry() {
        return skinEntry;
    }

    /**
     * These resource hooks do nothing in the base class.
     */
    public void correctResourceAddress(String pkgName) {
    }

    public void updateResourceAddressesForNewLocations(String skinFolder) {
    }

    public void addResourceAddress(ArrayList<String> addresses) {
    }

    public Context getContextBasedOnSkinType() {

        Context c;
        // Skin type 1 loads resources from another installed package; if that package is not found
        // the result is null, so callers must check for it.
        if (getSkinEntry().getSkinType() == 1) {
            try {
                c = getContext().createPackageContext(getSkinEntry().getPkgName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                c = null;
            }
        } else
        {
            c = getContext();
        }
        return c;
    }

    public boolean isExternalAssetsSkin() {
        // Uses the same type-1 test as getContextBasedOnSkinType.
        if (skinEntry.getSkinType() == 1)
            return true;
        else
            return false;
    }


    public Help getHelp() {
        // Pairs the object's name with the generic size-editing help text.
        return new Help(getObjectName(), getResourceString(R.string.help_use_to_edit_size));
    }

    public String getResourceString(int resID) {
        String string;
        try {
            string = getContext().getString(resID);
        } catch (Resources.NotFoundException e) {
            // A missing resource yields an empty string instead of an exception.
            string = "";
        }
        return string;
    }

    @Override
    public int getTabCounter() {
        return 1;
    }

    public boolean requiresSpecialEffectsButton() {
        return true;
    }

    public String getSpecialEffectAsString() {
        String string;
        // Any unknown effect code is shown as "none".
        switch (getSpecialEffect()) {
            case SPECIAL_EFFECT_SEE_THROUGH:
                string = getContext().getString(
                        R.string.object_list_text_effect_see_through);
                break;

            case SPECIAL_EFFECT_NONE:
            default:
                string = getContext().getString(
                        R.string.object_list_text_effect_none);
                break;
        }

        return string;
    }

    public int getSpecialEffect() {
        return specialEffect;
    }

    public void setSpecialEffect(int specialEffect) {
        this.specialEffect = specialEffect;
    }


    public OldWidgetInfo getWidgetInfoable() {
        return widgetInfo;
    }


    public void getExternalSkinProperties(ArrayList<ExternalSkinPropertiesEntry> externalEntries) {

        // Offered only when the flag is set; the value is the color as a decimal string, which
        // ExternalColorListener parses back.
        if (colorEditableInExternalApk)
            externalEntries.add(new ExternalSkinPropertiesEntry(getObjectName(),
                    getContext().getString(R.string.external_skin_color),
                    1, String.valueOf(color), new ExternalColorListener()));

    }


    public void getExternalSkinEditableProperties(ArrayList<ExternalSkinEditablePropertiesEntry> entries) {
        // Always added, carrying the current flag as its checked state, so the user can turn color
        // editing on or off.
        entries.add(new ExternalSkinEditablePropertiesEntry(getObjectName(),
                getContext().getString(R.string.external_skin_color),
                colorEditableInExternalApk,
                new ExternalSkinEditablePropertyListener()));

    }

    @Override
    public void transferApkSkinVariables(Objectable objectable) {

        // Copies the color to the other object only when this object allows color editing by
        // external skins.
        if (colorEditableInExternalApk) {
            objectable.setColor(color);
        }
    }

    public boolean isColorEditableInExternalApk() {
        return colorEditableInExternalApk;
    }

    public void setColorEditableInExternalApk(boolean colorEditableInExternalApk) {
        this.colorEditableInExternalApk = colorEditableInExternalApk;
    }

    // <editor-fold desc="Listeners" default="collapsed">
    private class ExternalColorListener implements OnExternalPropertySelectedListener {

        @Override
        public void onExternalPropertySelected(ExternalSkinPropertiesEntry externalSkinPropertiesEntry) {
            String value = externalSkinPropertiesEntry.getValue();
            // Parses the decimal form written by String.valueOf, so negative ARGB values parse
            // too; Color.BLACK, for example, is -16777216.
            int color = Integer.valueOf(value);
            setColor(color);
        }
    }

    private class ExternalSkinEditablePropertyListener implements OnExternalEditablePropertySelectedListener {

        @Override
        public void onExternalEditablePropertySelected(
                ExternalSkinEditablePropertiesEntry entry) {
            // Updates the flag that getExternalSkinProperties and transferApkSkinVariables check.
            colorEditableInExternalApk = entry.isChecked();
        }
    }
    // </editor-fold>

    // <editor-fold desc="From Objectable Interface" default="collapsed">

    @Override
    public boolean isRequireDrawOnCache() {

        // Any effect other than none, including see-through, requests drawing on the cache.
        return specialEffect != SPECIAL_EFFECT_NONE;
    }

    @Override
    public void maxDimensionsChanged(int maxWidth, int maxHeight) {
        // Replaces the limits first read from widgetInfo in initializeMaxValues.
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public int getMaxWidth() {
        return maxWidth;
    }

    @Override
    public int getMaxHeight() {
        return maxHeight;
    }

    @Override
    public void initializeMaxValues() {
        // Called from the constructor, so these values exist before any subclass code runs.
        this.maxWidth = widgetInfo.getMaxWidth();
        this.maxHeight = widgetInfo.getMaxHeight();
    }

    /**
     * Package-private fields, set by initializeMaxValues and maxDimensionsChanged.
     */
    int maxWidth;
    int maxHeight;

    public boolean isShadowApplicableToObject() {
        return shadowApplicableToObject;
    }

    public void setShadowApplicableToObject(boolean shadowApplicableToObject) {
        this.shadowApplicableToObject = shadowApplicableToObject;
    }

    @Override
    public List<CommandInfoWithHint> getCommandInfos(ObjectControlsFragment fragment) {
        // Builds a new command list on each call from this object and the given fragment.
        return new UObjectCommands(this, fragment).getCommandInfos();
    }

    // </editor-fold>
}
