/*
 * Parses a line-oriented widget description from a BufferedReader into a fixed array of 92
 * OldWidgetObject slots. Fields carry no tags, so a value's position in the stream alone decides
 * which member it lands in. The constructor lays out the slots: 0–74 ordinary widgets, 75–89
 * hotspots, 90 skin information and 91 the root. loadWidgetInfo calls the per-section readers in
 * stored order, closes the reader, then calls fixDrawingOrderLinks to pair up drawing-order
 * references. The reader is the only cursor, so each reader method must consume exactly the values
 * it expects or every later field shifts.
 */
package in.obbelio.customwidget.uccw_model.old_model_related;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.IOException;

import util.IntLineReader;
import util.FloatLineReader;

public class OldestWidgetInfo {

    /**
     * Fills all 92 slots before any reading, so every reader can assign fields directly without
     * null checks. Slots 0–74 get an id equal to their index.
     */
    public OldestWidgetInfo(Context contextInput) {
        this.widgets = new OldWidgetObject[92];

		/* Initializing the Objects */
        for (int i = 0; i <= 74; i++) {
            this.widgets[i] = new OldWidgetObject();
            this.widgets[i].id = i;
        }

		/* Hotspots */
        int hotspotCounter = 0;
        // The fifteen hotspot slots (75–89) share id -100 and are told apart by hotspot_id, which
        // counts 0 to 14 in slot order. They start enabled, so removeDisabledObjects keeps them
        // unless their flag is changed.
        for (int i = 75; i < 90; i++) {
            this.widgets[i] = new OldWidgetObject();
            this.widgets[i].id = -100;
            this.widgets[i].hotspot_id = hotspotCounter;
            hotspotCounter++;
            this.widgets[i].isEnabledToDraw = true;
        }

		/* SkinInfo */
        this.widgets[90] = new OldWidgetObject();
        // Slot 90 holds skin-level data filled later by readSkinInfo and readPackageInfo. It is
        // marked enabled so that removeDisabledObjects keeps it.
        this.widgets[90].id = OldWidgetObject.INVALID_ID;
        this.widgets[90].hotspot_id = OldWidgetObject.INVALID_ID;
        this.widgets[90].isEnabledToDraw = true;
        // Default storage prefix; none of the readers here overwrite it.
        this.widgets[90].sdadd_string = "/mnt/sdcard/";

        // Slot 91 is the root whose width, height, color, image and alpha are the first values
        // loadWidgetInfo reads, via readRootObject.
        this.widgets[91] = new OldWidgetObject();
        this.widgets[91].id = -1;
        this.widgets[91].hotspot_id = -1;
        this.widgets[91].isEnabledToDraw = true;
    }

    /**
     * Index layout fixed by the constructor: 0–74 widgets, 75–89 hotspots, 90 skin info, 91 root.
     * The length stays 92; removeDisabledObjects may null entries but never shrinks the array.
     */
    public OldWidgetObject[] widgets;

    // Reads all objects in the order they are stored in the file
    public final void loadWidgetInfo(@Nullable BufferedReader content_bufferedReader) {
        // Each call consumes the next values of the stream, so this sequence is the format itself:
        // reordering, adding or removing a call shifts every later field into the wrong member. If
        // a read throws one of the caught exceptions, reading stops there, and all later slots
        // keep their constructor defaults.
        try {
            readRootObject(content_bufferedReader);
            // Widgets 0–9 first get their text style, position and format strings. Their align,
            // drawing order and enabled flag arrive in the next three sections.
            readFormattedTexts(content_bufferedReader);
            readHourHandImages(content_bufferedReader);
            readAlignments(content_bufferedReader);

            /* Ordering Stuff */
            readDrawingOrders(content_bufferedReader);
            // Only widgets 0–12 take their order and flag from these sections. From widget 13 on,
            // every object reader called below reads its own flag and order inside its record.
            readEnabledFlags(content_bufferedReader);

            // Widgets 11 and 12 use the record without a visibility trailer. That is why
            // readDrawingOrders and readEnabledFlags cover indexes up to 12.
            readTextWithShadow(this.widgets[11], content_bufferedReader);
            readTextWithShadow(this.widgets[12], content_bufferedReader);
            readDualTextObject(this.widgets[13], content_bufferedReader);

            // Slots 14–38 form five groups, each of four full text objects followed by one image.
            // The fourth text of each group (17, 22, 27, 32, 37) later also receives a custom text
            // path.
            readFullTextObject(this.widgets[14], content_bufferedReader);
            readFullTextObject(this.widgets[15], content_bufferedReader);
            readFullTextObject(this.widgets[16], content_bufferedReader);
            readFullTextObject(this.widgets[17], content_bufferedReader);
            readImageObject(this.widgets[18], content_bufferedReader);

            readFullTextObject(this.widgets[19], content_bufferedReader);
            readFullTextObject(this.widgets[20], content_bufferedReader);
            readFullTextObject(this.widgets[21], content_bufferedReader);
            readFullTextObject(this.widgets[22], content_bufferedReader);
            readImageObject(this.widgets[23], content_bufferedReader);

            readFullTextObject(this.widgets[24], content_bufferedReader);
            readFullTextObject(this.widgets[25], content_bufferedReader);
            readFullTextObject(this.widgets[26], content_bufferedReader);
            readFullTextObject(this.widgets[27], content_bufferedReader);
            readImageObject(this.widgets[28], content_bufferedReader);

            readFullTextObject(this.widgets[29], content_bufferedReader);
            readFullTextObject(this.widgets[30], content_bufferedReader);
            readFullTextObject(this.widgets[31], content_bufferedReader);
            readFullTextObject(this.widgets[32], content_bufferedReader);
            readImageObject(this.widgets[33], content_bufferedReader);

            readFullTextObject(this.widgets[34], content_bufferedReader);
            readFullTextObject(this.widgets[35], content_bufferedReader);
            readFullTextObject(this.widgets[36], content_bufferedReader);
            readFullTextObject(this.widgets[37], content_bufferedReader);
            readImageObject(this.widgets[38], content_bufferedReader);

            // The colors read here for shapes 39–43 are replaced by readColorLines, which runs
            // later in this sequence.
            readShapeObject(this.widgets[39], content_bufferedReader);
            readShapeObject(this.widgets[40], content_bufferedReader);
            readShapeObject(this.widgets[41], content_bufferedReader);
            readShapeObject(this.widgets[42], content_bufferedReader);
            readShapeObject(this.widgets[43], content_bufferedReader);

            // Widget 44 is read as a progress bar here and later gets its style and two text sizes
            // from readBarcodeStyle.
            readBatteryProgressBar(this.widgets[44], content_bufferedReader);

            readScaledImageObject(this.widgets[45], content_bufferedReader);
            readScaledImageObject(this.widgets[46], content_bufferedReader);
            readScaledImageObject(this.widgets[47], content_bufferedReader);
            readScaledImageObject(this.widgets[48], content_bufferedReader);

            // Widget 10's scale sits between the scaled images and the curved texts in the stream.
            // Moving this call changes which value becomes the scale.
            readClockScale(content_bufferedReader);

            // Curved texts 49–56 get their second typeface only later, from readTypeface2Lines.
            readCurvedTextObject(this.widgets[49], content_bufferedReader);
            readCurvedTextObject(this.widgets[50], content_bufferedReader);
            readCurvedTextObject(this.widgets[51], content_bufferedReader);
            readCurvedTextObject(this.widgets[52], content_bufferedReader);
            readCurvedTextObject(this.widgets[53], content_bufferedReader);
            readCurvedTextObject(this.widgets[54], content_bufferedReader);
            readCurvedTextObject(this.widgets[55], content_bufferedReader);
            readCurvedTextObject(this.widgets[56], content_bufferedReader);

            readBatteryCircle(this.widgets[57], content_bufferedReader);

            readColorLines(content_bufferedReader);

            readBarcodeStyle(content_bufferedReader);

            readAlignedTextObject(this.widgets[58], content_bufferedReader);
            readAlignedTextObject(this.widgets[59], content_bufferedReader);
            readAlignedTextObject(this.widgets[60], content_bufferedReader);

            readTextObjectWithContent(this.widgets[61], content_bufferedReader);
            readTextObjectWithContent(this.widgets[62], content_bufferedReader);
            readTextObjectWithContent(this.widgets[63], content_bufferedReader);
            readTextObjectWithContent(this.widgets[64], content_bufferedReader);
            readTextObjectWithContent(this.widgets[65], content_bufferedReader);

		/* Secondary Alignments */
            readSecondaryTexts(content_bufferedReader);

		/* HOTSPOTS */
            readHotspots(content_bufferedReader);

            // Custom paths, image folders, second typefaces and clock modes revisit widgets read
            // earlier. They are separate sections of the stream, not part of each widget's record.
            readCustomTextPaths(content_bufferedReader);
            readImageFolders(content_bufferedReader);
            readTypeface2Lines(content_bufferedReader);
            readClockModes(content_bufferedReader);

            // Widget 66 has no account labels. Each of 67–71 follows its aligned-text record
            // immediately with an account name line and a label line.
            readAlignedTextObject(this.widgets[66], content_bufferedReader);

            readAlignedTextObject(this.widgets[67], content_bufferedReader);
            readAccountLabels(this.widgets[67], content_bufferedReader);

            readAlignedTextObject(this.widgets[68], content_bufferedReader);
            readAccountLabels(this.widgets[68], content_bufferedReader);

            readAlignedTextObject(this.widgets[69], content_bufferedReader);
            readAccountLabels(this.widgets[69], content_bufferedReader);

            readAlignedTextObject(this.widgets[70], content_bufferedReader);
            readAccountLabels(this.widgets[70], content_bufferedReader);

            readAlignedTextObject(this.widgets[71], content_bufferedReader);
            readAccountLabels(this.widgets[71], content_bufferedReader);

			/* SkinInfo Reading */
            readSkinInfo(content_bufferedReader);

            // Widget 72's full text record sits between the skin info and the hotspot types in the
            // stream.
            readFullTextObject(this.widgets[72], content_bufferedReader);

            // Hotspot types are stored apart from the hotspot records read earlier. Both loops
            // walk slots 75–89 in the same order, so the nth type belongs to the nth hotspot.
            readHotspotTypes(content_bufferedReader);

            readPackageInfo(content_bufferedReader);

            // The last two widgets use the enabled-first base layout of readBaseObject rather than
            // the text-first layouts above.
            readDateTimeObject(this.widgets[73], content_bufferedReader);

            readDateFormats(this.widgets[74], content_bufferedReader);

        } catch (java.lang.NumberFormatException e) {
            // Parsing errors are only printed and the method returns normally with a partly filled
            // array. Callers cannot tell a truncated or malformed stream from a complete one.
            e.printStackTrace();
        } catch (java.lang.NullPointerException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The reader is closed here whether or not reading succeeded, so the caller must not
            // reuse it; a failure while closing is ignored.
            try {
                if (content_bufferedReader != null) {
                    content_bufferedReader.close();
                }
            } catch (IOException e) {
            }
        }

        // This runs whenever the catch blocks absorbed the error, so links are paired even after a
        // partial load. An exception of any other type leaves the method through the finally block
        // before this point.
        fixDrawingOrderLinks();
    }

    /**
     * For each slot i in 0–74 whose drawingOrder names another slot, makes that target point back
     * at i if the target is enabled. Example: widgets[2].drawingOrder is 5 and
     * widgets[5].drawingOrder is 8. At i = 2, widgets[5].drawingOrder becomes 2; at i = 5 the
     * value 2 leads to widgets[2], which already holds 5. Slots are processed in index order, so
     * later indexes can overwrite earlier values. drawingOrder must lie in 0–91 for the lookup to
     * index the array.
     */
    public final void fixDrawingOrderLinks() {
        for (int i = 0; i <= 74; i++) {
            if (i == 99) {
                continue;
            }
            // A widget whose order equals its own index needs no link.
            if (this.widgets[i].drawingOrder != i) {
                try {
                    // Disabled targets are left unchanged. The catch covers a target slot already
                    // nulled by removeDisabledObjects.
                    if (this.widgets[this.widgets[i].drawingOrder].isEnabledToDraw) {
                        this.widgets[this.widgets[i].drawingOrder].drawingOrder = i;
                    }
                } catch (NullPointerException e) {
                    ;
                }
            }
        }
    }

    /**
     * Reads the shared text block, then one more line that becomes both the displayed text and the
     * format string, so the two start out equal. Used for widgets 6, 8 and 9.
     */
    public final void readTextObjectWithFormat(@NonNull OldWidgetObject widget, @NonNull BufferedReader bufferedReader)
            throws IOException, NumberFormatException {
        readTextBase(widget, bufferedReader);
        widget.text = bufferedReader.readLine();
        widget.formatImplementation.format = widget.text;
    }

    /**
     * Reads the common text block in this order: typeface, size, color, two ignored lines, shadow
     * radius, dx, dy and color, then position, angle and alpha. It reads no enabled flag or
     * drawing order; for widgets 0–9 those come from separate sections. Each call creates a fresh
     * ObjectShadow, replacing any earlier one.
     */
    public final void readTextBase(@NonNull OldWidgetObject widget, @NonNull BufferedReader bufferedReader)
            throws IOException {
        widget.textTypeface = bufferedReader.readLine();
        widget.size = IntLineReader.readInt(bufferedReader);
        widget.color = IntLineReader.readInt(bufferedReader);

        // Skip two unused lines
        bufferedReader.readLine();
        bufferedReader.readLine();

        // The shadow
        widget.textShadow = new OldWidgetObject.ObjectShadow();
        widget.textShadow.radius  = FloatLineReader.readFloat(bufferedReader);
        widget.textShadow.dx = FloatLineReader.readFloat(bufferedReader);
        widget.textShadow.dy = FloatLineReader.readFloat(bufferedReader);
        widget.textShadow.color = IntLineReader.readInt(bufferedReader);

        // In this layout position, angle and alpha follow the shadow. In readBaseObject they
        // follow the enabled flag instead.
        widget.position.x = IntLineReader.readInt(bufferedReader);
        widget.position.y = IntLineReader.readInt(bufferedReader);
        widget.angle = FloatLineReader.readFloat(bufferedReader);
        widget.alpha = IntLineReader.readInt(bufferedReader);
    }

    /**
     * Same block as readTextBase plus one format line. The text field is left untouched, unlike in
     * readTextObjectWithFormat.
     */
    public final void readFormattedTextObject(@NonNull OldWidgetObject widget,
                                         @NonNull BufferedReader bufferedReader)
            throws IOException, NumberFormatException {
        readTextBase(widget, bufferedReader);
        widget.formatImplementation.format = bufferedReader.readLine();
    }

    /**
     * Reads the date record for widget 74: base fields and text fields, then a layout format, a
     * separator, and separate day, month and year formats in that order.
     */
    public final void readDateFormats(@NonNull OldWidgetObject widget,
                                 @NonNull BufferedReader bufferedReader)
            throws NumberFormatException, IOException {
        readBaseObject(widget, bufferedReader);
        readTextFields(widget, bufferedReader);
        widget.layoutImplementation.format = bufferedReader.readLine();
        widget.separator = bufferedReader.readLine();
        widget.dayImplementation.format = bufferedReader.readLine();
        widget.monthImplementation.format = bufferedReader.readLine();
        widget.yearImplementation.format = bufferedReader.readLine();
    }

    /**
     * Reads text, typeface, align and shadow. Size and color are not in this block because
     * readBaseObject reads them first, and every caller here invokes it right after
     * readBaseObject.
     */
    public final void readTextFields(@NonNull OldWidgetObject widget,
                                @NonNull BufferedReader bufferedReader)
            throws NumberFormatException, IOException {
        widget.text = bufferedReader.readLine();
        widget.textTypeface = bufferedReader.readLine();
        widget.align = IntLineReader.readInt(bufferedReader);
        widget.textShadow = new OldWidgetObject.ObjectShadow();
        widget.textShadow.radius = FloatLineReader.readFloat(bufferedReader);
        widget.textShadow.dx = FloatLineReader.readFloat(bufferedReader);
        widget.textShadow.dy = FloatLineReader.readFloat(bufferedReader);
        widget.textShadow.color = IntLineReader.readInt(bufferedReader);
    }

    /**
     * Reads the enabled flag, drawing order, position, size, angle, alpha and color.
     * Boolean.valueOf yields true only for the text true in any letter case. A null line at end of
     * stream, or any other text, leaves the object disabled.
     */
    public final void readBaseObject(@NonNull OldWidgetObject widget, @NonNull BufferedReader bufferedReader)
            throws NumberFormatException, IOException {
        widget.isEnabledToDraw = Boolean.valueOf(bufferedReader.readLine());
        widget.drawingOrder = IntLineReader.readInt(bufferedReader);
        widget.position.x = IntLineReader.readInt(bufferedReader);
        widget.position.y = IntLineReader.readInt(bufferedReader);
        widget.size = IntLineReader.readInt(bufferedReader);
        widget.angle = FloatLineReader.readFloat(bufferedReader);
        widget.alpha = IntLineReader.readInt(bufferedReader);
        widget.color = IntLineReader.readInt(bufferedReader);
    }

    /**
     * Same base and text fields as readDateFormats, but with a single format and a separator; used
     * for widget 73.
     */
    public final void readDateTimeObject(@NonNull OldWidgetObject widget,
                                    @NonNull BufferedReader bufferedReader)
            throws NumberFormatException, IOException {
        readBaseObject(widget, bufferedReader);
        readTextFields(widget, bufferedReader);
        widget.formatImplementation.format = bufferedReader.readLine();
        widget.separator = bufferedReader.readLine();
    }

    /**
     * Reads two text styles for widget 13. The first mirrors readTextBase plus format and align.
     * The second lists typeface, size, color, shadow and alpha without a position, followed by the
     * two spacings. The enabled flag and drawing order come last in this record.
     */
    public final void readDualTextObject(@NonNull OldWidgetObject widget,
                                    @NonNull BufferedReader bufferedReader) throws IOException {
        widget.textTypeface = bufferedReader.readLine();
        widget.size = IntLineReader.readInt(bufferedReader);
        widget.color = IntLineReader.readInt(bufferedReader);

        // Skip two unused lines
        bufferedReader.readLine();
        bufferedReader.readLine();

        // Shadow
        widget.textShadow = new OldWidgetObject.ObjectShadow();
        widget.textShadow.radius = FloatLineReader.readFloat(bufferedReader);
        widget.textShadow.dx = FloatLineReader.readFloat(bufferedReader);
        widget.textShadow.dy = FloatLineReader.readFloat(bufferedReader);
        widget.textShadow.color = IntLineReader.readInt(bufferedReader);

        widget.position.x = IntLineReader.readInt(bufferedReader);
        widget.position.y = IntLineReader.readInt(bufferedReader);
        widget.angle = FloatLineReader.readFloat(bufferedReader);
        widget.alpha = IntLineReader.readInt(bufferedReader);
        widget.formatImplementation.format = bufferedReader.readLine();
        widget.align = IntLineReader.readInt(bufferedReader);

        // Second text
        widget.textTypeface2 = bufferedReader.readLine();
        widget.size2 = IntLineReader.readInt(bufferedReader);
        widget.color2 = IntLineReader.readInt(bufferedReader);
        widget.textShadow2 = new OldWidgetObject.ObjectShadow();
        widget.textShadow2.radius = FloatLineReader.readFloat(bufferedReader);
        widget.textShadow2.dx = FloatLineReader.readFloat(bufferedReader);
        widget.textShadow2.dy = FloatLineReader.readFloat(bufferedReader);
        widget.textShadow2.color = IntLineReader.readInt(bufferedReader);
        widget.alpha2 = IntLineReader.readInt(bufferedReader);
        widget.horizontalSpacing = IntLineReader.readInt(bufferedReader);
        widget.verticalSpacing = IntLineReader.readInt(bufferedReader);
        readVisibilityAndOrder(widget, bufferedReader);
    }

    /**
     * Here the enabled flag and order come first, then position, angle, alpha, color, typeface,
     * size, align and shadow. This is the record for widgets 58–60 and 66–71, and the base of
     * readTextObjectWithContent.
     */
    public final void readAlignedTextObject(@NonNull OldWidgetObject widget,
                                       @NonNull BufferedReader bufferedReader)
            throws NumberFormatException, IOException {
        readVisibilityAndOrder(widget, bufferedReader);
        widget.position.x = IntLineReader.readInt(bufferedReader);
        widget.position.y = IntLineReader.readInt(bufferedReader);
        widget.angle = FloatLineReader.readFloat(bufferedReader);
        widget.alpha = IntLineReader.readInt(bufferedReader);
        widget.color = IntLineReader.readInt(bufferedReader);
        widget.textTypeface = bufferedReader.readLine();
        widget.size = IntLineReader.readInt(bufferedReader);
        widget.align = IntLineReader.readInt(bufferedReader);
        widget.textShadow = new OldWidgetObject.ObjectShadow();
        widget.textShadow.radius = FloatLineReader.readFloat(bufferedReader);
        widget.textShadow.dx = FloatLineReader.readFloat(bufferedReader);
        widget.textShadow.dy = FloatLineReader.readFloat(bufferedReader);
        widget.textShadow.color = IntLineReader.readInt(bufferedReader);
    }

    /**
     * Adds one trailing text line after the aligned record; used for widgets 61–65.
     */
    public final void readTextObjectWithContent(@NonNull OldWidgetObject widget,
                                           @NonNull BufferedReader bufferedReader)
            throws NumberFormatException, IOException {
        readAlignedTextObject(widget, bufferedReader);
        widget.text = bufferedReader.readLine();
    }

    /**
     * Reads curved text for widgets 49–56, with two shadows followed by path direction, radius and
     * the format string. color3 is read before color2, and swapping these two reads would exchange
     * their values.
     */
    public final void readCurvedTextObject(@NonNull OldWidgetObject widget,
                                      @NonNull BufferedReader bufferedReader) throws IOException {
        readVisibilityAndOrder(widget, bufferedReader);
        widget.position.x = IntLineReader.readInt(bufferedReader);
        widget.position.y = IntLineReader.readInt(bufferedReader);
        widget.angle = FloatLineReader.readFloat(bufferedReader);
        widget.alpha = IntLineReader.readInt(bufferedReader);
        widget.color = IntLineReader.readInt(bufferedReader);
        widget.color3 = IntLineReader.readInt(bufferedReader);
        widget.color2 = IntLineReader.readInt(bufferedReader);
        widget.alpha2 = IntLineReader.readInt(bufferedReader);
        widget.textTypeface = bufferedReader.readLine();
        widget.size = IntLineReader.readInt(bufferedReader);
        widget.textShadow = new OldWidgetObject.ObjectShadow();
        widget.textShadow.radius = FloatLineReader.readFloat(bufferedReader);
        widget.textShadow.dx = FloatLineReader.readFloat(bufferedReader);
        widget.textShadow.dy = FloatLineReader.readFloat(bufferedReader);
        widget.textShadow.color = IntLineReader.readInt(bufferedReader);
        widget.textShadow2 = new OldWidgetObject.ObjectShadow();
        widget.textShadow2.radius = FloatLineReader.readFloat(bufferedReader);
        widget.textShadow2.dx = FloatLineReader.readFloat(bufferedReader);
        widget.textShadow2.dy = FloatLineReader.readFloat(bufferedReader);
        widget.textShadow2.color = IntLineReader.readInt(bufferedReader);
        widget.pathDirection = IntLineReader.readInt(bufferedReader);
        widget.radius = IntLineReader.readInt(bufferedReader);
        widget.formatImplementation.format = bufferedReader.readLine();
    }

    /**
     * Shape fields come first and the enabled flag and drawing order last. Used for widgets 39–43.
     */
    public final void readShapeObject(@NonNull OldWidgetObject widget,
                                 @NonNull BufferedReader bufferedReader)
            throws NumberFormatException, IOException {
        widget.position.x = IntLineReader.readInt(bufferedReader);
        widget.position.y = IntLineReader.readInt(bufferedReader);
        widget.angle = FloatLineReader.readFloat(bufferedReader);
        widget.alpha = IntLineReader.readInt(bufferedReader);
        widget.color = IntLineReader.readInt(bufferedReader);
        // The shape type is kept as the raw line text.
        widget.shapeType = bufferedReader.readLine();
        widget.width = IntLineReader.readInt(bufferedReader);
        widget.height = IntLineReader.readInt(bufferedReader);
        widget.roundRectRX = FloatLineReader.readFloat(bufferedReader);
        widget.lineWidth = IntLineReader.readInt(bufferedReader);
        readVisibilityAndOrder(widget, bufferedReader);
    }

    /**
     * Reads the first five values of the stream into root slot 91: width, height, color, image
     * address and alpha.
     */
    public final void readRootObject(@NonNull BufferedReader bufferedReader)
            throws IOException {
        this.widgets[91].width = IntLineReader.readInt(bufferedReader);
        this.widgets[91].height = IntLineReader.readInt(bufferedReader);
        this.widgets[91].color = IntLineReader.readInt(bufferedReader);
        this.widgets[91].imageAddress = bufferedReader.readLine();
        this.widgets[91].alpha = IntLineReader.readInt(bufferedReader);
    }

    /**
     * Reads one align value per widget for 0–9, in index order.
     */
    public final void readAlignments(@NonNull BufferedReader bufferedReader)
            throws IOException {
        this.widgets[0].align = IntLineReader.readInt(bufferedReader);
        this.widgets[1].align = IntLineReader.readInt(bufferedReader);
        this.widgets[2].align = IntLineReader.readInt(bufferedReader);
        this.widgets[3].align = IntLineReader.readInt(bufferedReader);
        this.widgets[4].align = IntLineReader.readInt(bufferedReader);
        this.widgets[5].align = IntLineReader.readInt(bufferedReader);
        this.widgets[6].align = IntLineReader.readInt(bufferedReader);
        this.widgets[7].align = IntLineReader.readInt(bufferedReader);
        this.widgets[8].align = IntLineReader.readInt(bufferedReader);
        this.widgets[9].align = IntLineReader.readInt(bufferedReader);
    }

    /**
     * Fills clock widget 10's mode strings and its hand radii, widths and colors. In the stream
     * this section comes after the second typefaces, long after widget 10's other data.
     */
    public final void readClockModes(@NonNull BufferedReader bufferedReader)
            throws IOException {
        // Mode
        this.widgets[10].mode = bufferedReader.readLine();
        this.widgets[10].step_mode = bufferedReader.readLine();
        this.widgets[10].hour_mode = bufferedReader.readLine();
        this.widgets[10].hour_radius = IntLineReader.readInt(bufferedReader);
        this.widgets[10].minute_radius = IntLineReader.readInt(bufferedReader);
        this.widgets[10].hour_width = IntLineReader.readInt(bufferedReader);
        this.widgets[10].minute_width = IntLineReader.readInt(bufferedReader);
        this.widgets[10].hour_color = IntLineReader.readInt(bufferedReader);
        this.widgets[10].minute_color = IntLineReader.readInt(bufferedReader);
    }

    /**
     * Stores widget 10's single scale value; no other reader writes this slot's scale.
     */
    public final void readClockScale(@NonNull BufferedReader bufferedReader) throws NumberFormatException, IOException {
        this.widgets[10].scale = FloatLineReader.readFloat(bufferedReader);
    }

    /**
     * Reads drawing orders for widgets 0–12. fixDrawingOrderLinks later treats each value as an
     * index into widgets.
     */
    public final void readDrawingOrders(@NonNull BufferedReader bufferedReader)
            throws IOException {
        this.widgets[0].drawingOrder = IntLineReader.readInt(bufferedReader);
        this.widgets[1].drawingOrder = IntLineReader.readInt(bufferedReader);
        this.widgets[2].drawingOrder = IntLineReader.readInt(bufferedReader);
        this.widgets[3].drawingOrder = IntLineReader.readInt(bufferedReader);
        this.widgets[4].drawingOrder = IntLineReader.readInt(bufferedReader);
        this.widgets[5].drawingOrder = IntLineReader.readInt(bufferedReader);
        this.widgets[6].drawingOrder = IntLineReader.readInt(bufferedReader);
        this.widgets[7].drawingOrder = IntLineReader.readInt(bufferedReader);
        this.widgets[8].drawingOrder = IntLineReader.readInt(bufferedReader);
        this.widgets[9].drawingOrder = IntLineReader.readInt(bufferedReader);
        this.widgets[10].drawingOrder = IntLineReader.readInt(bufferedReader);
        this.widgets[11].drawingOrder = IntLineReader.readInt(bufferedReader);
        this.widgets[12].drawingOrder = IntLineReader.readInt(bufferedReader);
    }

    /**
     * Reads enabled flags for widgets 0–12. A missing line or any text other than true disables
     * the widget, and removeDisabledObjects would then null it out.
     */
    public final void readEnabledFlags(@NonNull BufferedReader bufferedReader)
            throws IOException {
        this.widgets[0].isEnabledToDraw = Boolean.valueOf(bufferedReader.readLine());
        this.widgets[1].isEnabledToDraw = Boolean.valueOf(bufferedReader.readLine());
        this.widgets[2].isEnabledToDraw = Boolean.valueOf(bufferedReader.readLine());
        this.widgets[3].isEnabledToDraw = Boolean.valueOf(bufferedReader.readLine());
        this.widgets[4].isEnabledToDraw = Boolean.valueOf(bufferedReader.readLine());
        this.widgets[5].isEnabledToDraw = Boolean.valueOf(bufferedReader.readLine());
        this.widgets[6].isEnabledToDraw = Boolean.valueOf(bufferedReader.readLine());
        this.widgets[7].isEnabledToDraw = Boolean.valueOf(bufferedReader.readLine());
        this.widgets[8].isEnabledToDraw = Boolean.valueOf(bufferedReader.readLine());
        this.widgets[9].isEnabledToDraw = Boolean.valueOf(bufferedReader.readLine());
        this.widgets[10].isEnabledToDraw = Boolean.valueOf(bufferedReader.readLine());
        this.widgets[11].isEnabledToDraw = Boolean.valueOf(bufferedReader.readLine());
        this.widgets[12].isEnabledToDraw = Boolean.valueOf(bufferedReader.readLine());
    }

    /**
     * Reads the two-value flag-and-order pair shared by most object readers. Where each reader
     * calls it decides whether the pair comes first or last in that record.
     */
    public final void readVisibilityAndOrder(@NonNull OldWidgetObject widget, @NonNull BufferedReader bufferedReader)
            throws IOException {
        widget.isEnabledToDraw = Boolean.valueOf(bufferedReader.readLine());
        widget.drawingOrder = IntLineReader.readInt(bufferedReader);
    }

    /**
     * Reads the image record for widgets 18, 23, 28, 33 and 38. The layout matches
     * readScaledImageObject exactly, written out inline.
     */
    public final void readImageObject(@NonNull OldWidgetObject widget, @NonNull BufferedReader bufferedReader)
            throws IOException {
        widget.isEnabledToDraw = Boolean.valueOf(bufferedReader.readLine());
        widget.drawingOrder = IntLineReader.readInt(bufferedReader);
        widget.position.x = IntLineReader.readInt(bufferedReader);
        widget.position.y = IntLineReader.readInt(bufferedReader);
        widget.angle = FloatLineReader.readFloat(bufferedReader);
        widget.alpha = IntLineReader.readInt(bufferedReader);
        widget.imageAddress = bufferedReader.readLine();
        widget.scale = FloatLineReader.readFloat(bufferedReader);
    }

    /**
     * Reads the image record for widgets 45–48: flag, order, position, angle, alpha, image address
     * and scale.
     */
    public final void readScaledImageObject(@NonNull OldWidgetObject widget,
                                       @NonNull BufferedReader bufferedReader)
            throws NumberFormatException, IOException {
        readVisibilityAndOrder(widget, bufferedReader);
        widget.position.x = IntLineReader.readInt(bufferedReader);
        widget.position.y = IntLineReader.readInt(bufferedReader);
        widget.angle = FloatLineReader.readFloat(bufferedReader);
        widget.alpha = IntLineReader.readInt(bufferedReader);
        widget.imageAddress = bufferedReader.readLine();
        widget.scale = FloatLineReader.readFloat(bufferedReader);
    }

    /**
     * Reads one second-typeface line for each curved text widget, 49–56.
     */
    public final void readTypeface2Lines(@NonNull BufferedReader bufferedReader)
            throws IOException {
        this.widgets[49].textTypeface2 = bufferedReader.readLine();
        this.widgets[50].textTypeface2 = bufferedReader.readLine();
        this.widgets[51].textTypeface2 = bufferedReader.readLine();
        this.widgets[52].textTypeface2 = bufferedReader.readLine();
        this.widgets[53].textTypeface2 = bufferedReader.readLine();
        this.widgets[54].textTypeface2 = bufferedReader.readLine();
        this.widgets[55].textTypeface2 = bufferedReader.readLine();
        this.widgets[56].textTypeface2 = bufferedReader.readLine();
    }

    /**
     * Overwrites the color each shape 39–43 got from readShapeObject. Because this runs later in
     * loadWidgetInfo, these are the values kept.
     */
    public final void readColorLines(@NonNull BufferedReader bufferedReader)
            throws NumberFormatException, IOException {
        this.widgets[39].color = IntLineReader.readInt(bufferedReader);
        this.widgets[40].color = IntLineReader.readInt(bufferedReader);
        this.widgets[41].color = IntLineReader.readInt(bufferedReader);
        this.widgets[42].color = IntLineReader.readInt(bufferedReader);
        this.widgets[43].color = IntLineReader.readInt(bufferedReader);
    }

    /**
     * Fills skin slot 90 with the home screen width, the home screen height and the skin name.
     */
    public final void readSkinInfo(@NonNull BufferedReader bufferedReader)
            throws IOException {
        this.widgets[90].homescreenWidth = IntLineReader.readInt(bufferedReader);
        this.widgets[90].homescreenHeight = IntLineReader.readInt(bufferedReader);
        this.widgets[90].skin_name = bufferedReader.readLine();
    }

    /**
     * Reads fifteen hotspot records for slots 75–89. Each holds a type, a position, dimensions x
     * and y, and three strings: package, class and label. The record count comes from the loop
     * bounds, not from anything in the stream.
     */
    public final void readHotspots(@NonNull BufferedReader bufferedReader)
            throws NumberFormatException, IOException {
        for (int i = 75; i < 90; i++) {
            this.widgets[i].type = IntLineReader.readInt(bufferedReader);
            this.widgets[i].position.x = IntLineReader.readInt(bufferedReader);
            this.widgets[i].position.y = IntLineReader.readInt(bufferedReader);
            this.widgets[i].dimensions.x = IntLineReader.readInt(bufferedReader);
            this.widgets[i].dimensions.y = IntLineReader.readInt(bufferedReader);
            this.widgets[i].pkgName = bufferedReader.readLine();
            this.widgets[i].className = bufferedReader.readLine();
            this.widgets[i].mLabel = bufferedReader.readLine();
        }
    }

    /**
     * Reads an account name line, then a label name line. Called right after the aligned-text
     * record of widgets 67–71.
     */
    public final void readAccountLabels(@NonNull OldWidgetObject widget,
                                   @NonNull BufferedReader bufferedReader)
            throws IOException {
        widget.accountName = bufferedReader.readLine();
        widget.labelName = bufferedReader.readLine();
    }

    /**
     * Reads one path each for the fourth text of the five groups, in slot order.
     */
    public final void readCustomTextPaths(@NonNull BufferedReader bufferedReader)
            throws IOException {
        this.widgets[17].customTextFilePath = bufferedReader.readLine();
        this.widgets[22].customTextFilePath = bufferedReader.readLine();
        this.widgets[27].customTextFilePath = bufferedReader.readLine();
        this.widgets[32].customTextFilePath = bufferedReader.readLine();
        this.widgets[37].customTextFilePath = bufferedReader.readLine();
    }

    /**
     * Reads seven folder paths, then seven scales, for widgets 0–5 and 7 in the same order; widget
     * 6 appears in neither list. The final line sets only widget 4's 24-hour flag.
     */
    public final void readImageFolders(@NonNull BufferedReader bufferedReader)
            throws IOException {
        this.widgets[0].imageSourceFolderPath = bufferedReader.readLine();
        this.widgets[1].imageSourceFolderPath = bufferedReader.readLine();
        this.widgets[2].imageSourceFolderPath = bufferedReader.readLine();
        this.widgets[3].imageSourceFolderPath = bufferedReader.readLine();
        this.widgets[4].imageSourceFolderPath = bufferedReader.readLine();
        this.widgets[5].imageSourceFolderPath = bufferedReader.readLine();
        this.widgets[7].imageSourceFolderPath = bufferedReader.readLine();

        this.widgets[0].scale = FloatLineReader.readFloat(bufferedReader);
        this.widgets[1].scale = FloatLineReader.readFloat(bufferedReader);
        this.widgets[2].scale = FloatLineReader.readFloat(bufferedReader);
        this.widgets[3].scale = FloatLineReader.readFloat(bufferedReader);
        this.widgets[4].scale = FloatLineReader.readFloat(bufferedReader);
        this.widgets[5].scale = FloatLineReader.readFloat(bufferedReader);
        this.widgets[7].scale = FloatLineReader.readFloat(bufferedReader);

        this.widgets[4].is24HourFormatForImage = Boolean.valueOf(bufferedReader.readLine());
    }

    /**
     * Widget 44's extra fields live in this separate section: a style string and two text sizes.
     */
    public final void readBarcodeStyle(@NonNull BufferedReader bufferedReader)
            throws IOException {
        this.widgets[44].style = bufferedReader.readLine();
        this.widgets[44].barcodeProgressTextSize = IntLineReader.readInt(bufferedReader);
        this.widgets[44].barcodeBaseTextSize = IntLineReader.readInt(bufferedReader);
    }

    /**
     * Reads the battery circle record for widget 57: box size, stroke width, then the four level
     * colors in the order of their names, with the style string last.
     */
    public final void readBatteryCircle(@NonNull OldWidgetObject widget,
                                   @NonNull BufferedReader bufferedReader) throws IOException {
        readVisibilityAndOrder(widget, bufferedReader);
        widget.position.x = IntLineReader.readInt(bufferedReader);
        widget.position.y = IntLineReader.readInt(bufferedReader);
        widget.angle = FloatLineReader.readFloat(bufferedReader);
        widget.alpha = IntLineReader.readInt(bufferedReader);
        widget.baseWidth = IntLineReader.readInt(bufferedReader);
        widget.baseHeight = IntLineReader.readInt(bufferedReader);
        widget.circleStrokeWidth = IntLineReader.readInt(bufferedReader);
        widget.batteryLevelMoreThan30Color = IntLineReader.readInt(bufferedReader);
        widget.batteryLevelBetween30And15Color = IntLineReader.readInt(bufferedReader);
        widget.batteryLevelBetween15And5Color = IntLineReader.readInt(bufferedReader);
        widget.batteryLevelLessThan5Color = IntLineReader.readInt(bufferedReader);
        widget.style = bufferedReader.readLine();
    }

    /**
     * Reads widget 44's record: box size and roundness, progress bar height and roundness, then
     * the four level colors.
     */
    public final void readBatteryProgressBar(@NonNull OldWidgetObject widget,
                                        @NonNull BufferedReader bufferedReader)
            throws NumberFormatException, IOException {
        readVisibilityAndOrder(widget, bufferedReader);
        widget.position.x = IntLineReader.readInt(bufferedReader);
        widget.position.y = IntLineReader.readInt(bufferedReader);
        widget.angle = FloatLineReader.readFloat(bufferedReader);
        widget.alpha = IntLineReader.readInt(bufferedReader);
        widget.baseWidth = IntLineReader.readInt(bufferedReader);
        widget.baseHeight = IntLineReader.readInt(bufferedReader);
        widget.color = IntLineReader.readInt(bufferedReader);
        widget.baseRoundness = IntLineReader.readInt(bufferedReader);
        widget.progressBarHeight = IntLineReader.readInt(bufferedReader);
        widget.progressBarRoundness = IntLineReader.readInt(bufferedReader);
        widget.batteryLevelMoreThan30Color = IntLineReader.readInt(bufferedReader);
        widget.batteryLevelBetween30And15Color = IntLineReader.readInt(bufferedReader);
        widget.batteryLevelBetween15And5Color = IntLineReader.readInt(bufferedReader);
        widget.batteryLevelLessThan5Color = IntLineReader.readInt(bufferedReader);
    }

    /**
     * Reads widget 10's hour hand image, position and alpha, then the minute hand image. Three
     * lines are then consumed but not kept, followed by the hour and minute default-image flags.
     */
    public final void readHourHandImages(@NonNull BufferedReader bufferedReader)
            throws IOException {
        this.widgets[10].hourhandImageAddress = bufferedReader.readLine();
        this.widgets[10].position.x = IntLineReader.readInt(bufferedReader);
        this.widgets[10].position.y = IntLineReader.readInt(bufferedReader);
        this.widgets[10].alpha = IntLineReader.readInt(bufferedReader);

        this.widgets[10].minuteHandImageAddress = bufferedReader.readLine();
        // These three lines are read only to advance the stream. Dropping them would shift the two
        // flags onto the wrong values.
        bufferedReader.readLine();
        bufferedReader.readLine();
        bufferedReader.readLine();

        this.widgets[10].isHourHandImageDefault = Boolean.valueOf(bufferedReader.readLine());
        this.widgets[10].isMinuteHandImageDefault = Boolean.valueOf(bufferedReader.readLine());
    }

    /**
     * Same layout as readTextWithShadow, followed by the enabled flag and drawing order. Used for
     * the four texts of each group in 14–37 and for widget 72.
     */
    public final void readFullTextObject(@NonNull OldWidgetObject widget,
                                    @NonNull BufferedReader bufferedReader) throws IOException {
        widget.textTypeface = bufferedReader.readLine();
        widget.size = IntLineReader.readInt(bufferedReader);
        widget.color = IntLineReader.readInt(bufferedReader);
        // Two lines are skipped here, as in readTextBase.
        bufferedReader.readLine();
        bufferedReader.readLine();
        widget.textShadow = new OldWidgetObject.ObjectShadow();
        widget.textShadow.radius = FloatLineReader.readFloat(bufferedReader);
        widget.textShadow.dx = FloatLineReader.readFloat(bufferedReader);
        widget.textShadow.dy = FloatLineReader.readFloat(bufferedReader);
        widget.textShadow.color = IntLineReader.readInt(bufferedReader);
        widget.position.x = IntLineReader.readInt(bufferedReader);
        widget.position.y = IntLineReader.readInt(bufferedReader);
        widget.angle = FloatLineReader.readFloat(bufferedReader);
        widget.alpha = IntLineReader.readInt(bufferedReader);
        widget.text = bufferedReader.readLine();
        widget.align = IntLineReader.readInt(bufferedReader);
        readVisibilityAndOrder(widget, bufferedReader);
    }

    /**
     * Text record with no visibility trailer, for widgets 11 and 12, whose flags and orders come
     * from readEnabledFlags and readDrawingOrders.
     */
    public final void readTextWithShadow(@NonNull OldWidgetObject widget,
                                    @NonNull BufferedReader bufferedReader)
            throws IOException {
        widget.textTypeface = bufferedReader.readLine();
        widget.size = IntLineReader.readInt(bufferedReader);
        widget.color = IntLineReader.readInt(bufferedReader);
        bufferedReader.readLine();
        bufferedReader.readLine();
        widget.textShadow = new OldWidgetObject.ObjectShadow();
        widget.textShadow.radius = FloatLineReader.readFloat(bufferedReader);
        widget.textShadow.dx = FloatLineReader.readFloat(bufferedReader);
        widget.textShadow.dy = FloatLineReader.readFloat(bufferedReader);
        widget.textShadow.color = IntLineReader.readInt(bufferedReader);
        widget.position.x = IntLineReader.readInt(bufferedReader);
        widget.position.y = IntLineReader.readInt(bufferedReader);
        widget.angle = FloatLineReader.readFloat(bufferedReader);
        widget.alpha = IntLineReader.readInt(bufferedReader);
        widget.text = bufferedReader.readLine();
        widget.align = IntLineReader.readInt(bufferedReader);
    }

    /**
     * Reads text blocks for widgets 0–9 in index order. Widgets 6, 8 and 9 use the variant that
     * also copies the format line into text.
     */
    public final void readFormattedTexts(@NonNull BufferedReader bufferedReader)
            throws IOException {
        readFormattedTextObject(this.widgets[0], bufferedReader);
        readFormattedTextObject(this.widgets[1], bufferedReader);
        readFormattedTextObject(this.widgets[2], bufferedReader);
        readFormattedTextObject(this.widgets[3], bufferedReader);
        readFormattedTextObject(this.widgets[4], bufferedReader);
        readFormattedTextObject(this.widgets[5], bufferedReader);
        readTextObjectWithFormat(this.widgets[6], bufferedReader);
        readFormattedTextObject(this.widgets[7], bufferedReader);
        readTextObjectWithFormat(this.widgets[8], bufferedReader);
        readTextObjectWithFormat(this.widgets[9], bufferedReader);
    }

    /**
     * Reads a second text style with size2 before typeface2, the reverse of readDualTextObject, so
     * the two readers are not interchangeable.
     */
    public final void readSecondaryTextStyle(@NonNull OldWidgetObject widget,
                                        @NonNull BufferedReader bufferedReader)
            throws IOException {
        widget.size2 = IntLineReader.readInt(bufferedReader);
        widget.textTypeface2 = bufferedReader.readLine();
        widget.color2 = IntLineReader.readInt(bufferedReader);
        widget.alpha2 = IntLineReader.readInt(bufferedReader);
        widget.textShadow2 = new OldWidgetObject.ObjectShadow();
        widget.textShadow2.radius = FloatLineReader.readFloat(bufferedReader);
        widget.textShadow2.dx = FloatLineReader.readFloat(bufferedReader);
        widget.textShadow2.dy = FloatLineReader.readFloat(bufferedReader);
        widget.textShadow2.color = IntLineReader.readInt(bufferedReader);
    }

    /**
     * Reads a single path line into the given widget.
     */
    public final void readCustomTextPath(@NonNull OldWidgetObject widget, @NonNull BufferedReader bufferedReader)
            throws IOException {
        widget.customTextFilePath = bufferedReader.readLine();
    }

    /**
     * Interleaves styles and paths in two batches: styles for 0, 3, 4 and 5, then their paths;
     * then styles for 1, 2 and 7, then their paths. Widget 6 gets neither, and this order must
     * match the stream.
     */
    public final void readSecondaryTexts(@NonNull BufferedReader bufferedReader)
            throws NumberFormatException, IOException {
        readSecondaryTextStyle(this.widgets[0], bufferedReader);
        readSecondaryTextStyle(this.widgets[3], bufferedReader);
        readSecondaryTextStyle(this.widgets[4], bufferedReader);
        readSecondaryTextStyle(this.widgets[5], bufferedReader);

        readCustomTextPath(this.widgets[0], bufferedReader);
        readCustomTextPath(this.widgets[3], bufferedReader);
        readCustomTextPath(this.widgets[4], bufferedReader);
        readCustomTextPath(this.widgets[5], bufferedReader);

        readSecondaryTextStyle(this.widgets[1], bufferedReader);
        readSecondaryTextStyle(this.widgets[2], bufferedReader);
        readSecondaryTextStyle(this.widgets[7], bufferedReader);
        readCustomTextPath(this.widgets[1], bufferedReader);
        readCustomTextPath(this.widgets[2], bufferedReader);
        readCustomTextPath(this.widgets[7], bufferedReader);
    }

    /**
     * Reads one internal type per hotspot slot 75–89, in the same order as readHotspots.
     */
    public final void readHotspotTypes(@NonNull BufferedReader bufferedReader)
            throws NumberFormatException, IOException {
        for (int i = 75; i < 90; i++) {
            this.widgets[i].internalHotspotType = IntLineReader.readInt(bufferedReader);
        }
    }

    /**
     * Reads the skin type and package name for slot 90.
     */
    public final void readPackageInfo(@NonNull BufferedReader bufferedReader) throws NumberFormatException, IOException {
        this.widgets[90].skin_type = IntLineReader.readInt(bufferedReader);
        this.widgets[90].pkg_name = bufferedReader.readLine();
    }

    /**
     * Replaces every slot whose isEnabledToDraw is false with null. The array length and index
     * positions stay the same, so slot numbers remain valid, but callers must check for null.
     * Hotspot, skin and root slots start enabled and are removed only if their flag was changed.
     */
    public final void removeDisabledObjects() {
        for (int i = 0; i < this.widgets.length; i++) {
            if (!this.widgets[i].isEnabledToDraw) {
                this.widgets[i] = null;
            }
        }
    }

}
