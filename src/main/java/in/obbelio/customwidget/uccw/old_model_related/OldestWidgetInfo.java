/*
 * Turns a text skin description, one value per line, into a fixed array of 92 OldWidgetObject
 * slots, where each slot's meaning comes from its index and not from anything in the data. The
 * constructor builds every slot, and either public reader passes a BufferedReader to readSkinData,
 * which walks the stream strictly in order and hands runs of lines to small static helpers that
 * each consume a fixed count. After parsing, drawing orders among element slots are cross-linked,
 * and removeDisabledObjects replaces every slot whose isEnabledToDraw is false with null before
 * the same array is returned. The format has no keys or delimiters, so adding, dropping or moving
 * a single readLine shifts every later value into the wrong field.
 */
package in.obbelio.customwidget.uccw.old_model_related;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Holds the state of one parse: the slot array is created in the constructor, filled in place by
 * readSkinData, and returned by reference, so the caller and this instance share the same objects
 * afterwards.
 */
public class OldestWidgetInfo {
    private Context context;
	
    /**
     * Slot layout: 0 to 74 are drawable elements whose id equals their index, 75 to 89 are fifteen
     * tap hotspots, 90 carries skin-wide values such as homescreen size, skin name, type and
     * package, and 91 carries the widget's own width, height, color, image and alpha. Both readers
     * return this field itself, not a copy.
     */
    public OldWidgetObject[] mOldWidgetObjects;


	/**
	 * Builds every slot before any reading so readSkinData can assign fields without null checks;
	 * a missing or truncated stream still leaves fully constructed objects carrying these initial
	 * values. Element slots keep OldWidgetObject's own default for isEnabledToDraw until the
	 * stream sets it.
	 */
	public OldestWidgetInfo(Context context)
	{ 
		this.context=context;
		
		mOldWidgetObjects = new OldWidgetObject[92];
		// Inclusive bound, so exactly 75 element slots, 0 through 74, which is also the range the
		// drawing-order pass at the end of readSkinData walks.
		for(int i=0; i<=74; i++)
		{
			mOldWidgetObjects[i]	= new OldWidgetObject();
			mOldWidgetObjects[i].id	= i;
		}
		int hotspot_id	= 0;
		// Hotspot slots share the marker id -100 and are told apart by hotspot_id, which runs from
		// 0 for slot 75 up to 14 for slot 89. They are enabled here and no read changes that flag,
		// so removeDisabledObjects never nulls them.
		for(int i=75; i<90; i++)
		{
			mOldWidgetObjects[i]					= new OldWidgetObject();
			mOldWidgetObjects[i].id					= -100;
			mOldWidgetObjects[i].hotspot_id			= (hotspot_id++);
			mOldWidgetObjects[i].isEnabledToDraw	= true;
		}
		// Slot 90 uses -999 for both id and hotspot_id, so it matches neither an element index nor
		// a hotspot number; its homescreen size, skin name, skin type and package are filled in
		// near the end of the stream.
		mOldWidgetObjects[90]						= new OldWidgetObject();
		mOldWidgetObjects[90].id					= -999;
		mOldWidgetObjects[90].hotspot_id			= -999;
		mOldWidgetObjects[90].isEnabledToDraw		= true;
		// sdadd_string is set only here, to a fixed storage prefix, and is never taken from the
		// stream.
		mOldWidgetObjects[90].sdadd_string			= "/mnt/sdcard/";

		// Slot 91 is marked with -1 ids and enabled; the first five lines of every stream are
		// stored on it as width, height, color, image address and alpha.
		mOldWidgetObjects[91]						= new OldWidgetObject();
		mOldWidgetObjects[91].id					= -1;
		mOldWidgetObjects[91].hotspot_id			= -1;
		mOldWidgetObjects[91].isEnabledToDraw		= true;
	}

    /**
     * If the file cannot be opened, nothing is parsed, but removal still runs and the array is
     * returned, so the caller gets constructor defaults filtered by visibility rather than an
     * exception. Failures while reading are absorbed inside readSkinData.
     */
    public OldWidgetObject[] tryReadingOldestSkinFormat(@NonNull File skinDatFile) {
        FileInputStream fileInputStream;
        try {
            fileInputStream = new FileInputStream(skinDatFile);
        } catch (FileNotFoundException e) {
            removeDisabledObjects();
            return mOldWidgetObjects;
        }
        // readSkinData closes this BufferedReader in its finally block, which also closes the
        // wrapped FileInputStream, so this method has nothing left to close. InputStreamReader
        // decodes with the platform default charset.
        readSkinData(new BufferedReader(new InputStreamReader(fileInputStream)));
        removeDisabledObjects();
        return mOldWidgetObjects;
    }

    /**
     * Must run after parsing, because the visibility flags read from the stream decide which slots
     * survive. Slots set to null stay null in the returned array, so any code iterating it has to
     * skip null entries.
     */
    private void removeDisabledObjects() {
        for (int i = 0; i < mOldWidgetObjects.length; i++) {
            if (!mOldWidgetObjects[i].isEnabledToDraw) {
                mOldWidgetObjects[i] = null;
            }
        }
    }

    /**
     * A null stream skips parsing entirely, giving the same outcome as a missing file. A non-null
     * stream is closed by readSkinData when it finishes, so the caller cannot keep reading from it
     * afterwards.
     */
    public OldWidgetObject[] tryReadingOldestSkinFormat(InputStream inputStream) {
        if(inputStream != null) {
            readSkinData(new BufferedReader(new InputStreamReader(inputStream)));
        }
        removeDisabledObjects();
        return mOldWidgetObjects;
    }

    /**
     * Reads in one fixed sequence: the five widget lines, then element blocks roughly by slot,
     * then tail sections that add alignments, orders, visibilities, secondary text, scales and
     * typefaces to slots filled earlier. On a missing line readLine returns null: Integer.valueOf
     * then throws NumberFormatException and Float.valueOf throws too, while Boolean.valueOf
     * returns false and string fields become null. The catches below therefore turn a short or
     * damaged stream into a partial result, with every field before the failing line set and every
     * field after it left as constructed.
     */
    private void readSkinData(@Nullable BufferedReader bufferedReader) {
        try {

            // Integer.valueOf accepts an optional sign but no surrounding spaces, so a line such
            // as " 120" here ends the whole parse at its first value.
            mOldWidgetObjects[91].width	= Integer.valueOf(bufferedReader.readLine());		/*width*/
            mOldWidgetObjects[91].height	= Integer.valueOf(bufferedReader.readLine());	/*height*/
            mOldWidgetObjects[91].color	= Integer.valueOf(bufferedReader.readLine());		/*color*/
            mOldWidgetObjects[91].imageAddress = bufferedReader.readLine();
            mOldWidgetObjects[91].alpha		= Integer.valueOf(bufferedReader.readLine());

            // Slots 0 to 9 each take 14 lines: a 13-line style block (typeface, size, color, two
            // skipped lines, four shadow values, x, y, angle, alpha) plus one final line.
            // readFormattedText stores that line only as the format; readTextWithFormat, used for
            // 6, 8 and 9, stores it as both text and format. Swapping the helpers keeps the line
            // count but changes which fields are filled.
            readFormattedText(mOldWidgetObjects[0], bufferedReader); /*mainBattery*/
            readFormattedText(mOldWidgetObjects[1], bufferedReader); /*hour*/
            readFormattedText(mOldWidgetObjects[2], bufferedReader); /*minute*/
            readFormattedText(mOldWidgetObjects[3], bufferedReader); /*signal_strength*/
            readFormattedText(mOldWidgetObjects[4], bufferedReader);
            readFormattedText(mOldWidgetObjects[5], bufferedReader);
            readTextWithFormat(mOldWidgetObjects[6], bufferedReader);
            readFormattedText(mOldWidgetObjects[7], bufferedReader);
            readTextWithFormat(mOldWidgetObjects[8], bufferedReader);
            readTextWithFormat(mOldWidgetObjects[9], bufferedReader);

            /*Analog Image 1*/
            mOldWidgetObjects[10].hourhandImageAddress = bufferedReader.readLine();	/*Hour Hand Image Address*/
            // Slot 10 takes ten lines here: hour hand image, x, y, alpha, minute hand image, three
            // ignored lines and two default flags. Its scale, order, visibility, mode and hand
            // settings come from separate later sections.
            mOldWidgetObjects[10].position.x = Integer.valueOf(bufferedReader.readLine());	/*Hour Hand Image X*/
            mOldWidgetObjects[10].position.y = Integer.valueOf(bufferedReader.readLine());	/*Hour Hand Image Y*/
            mOldWidgetObjects[10].alpha = Integer.valueOf(bufferedReader.readLine());	/*Hour Hand Image Alpha*/
            mOldWidgetObjects[10].minuteHandImageAddress = bufferedReader.readLine();	/*Minute Hand Image Address*/
            // The three ignored lines still have to be consumed so the two default flags after
            // them land on the right lines.
            bufferedReader.readLine();/*Not used*/
            bufferedReader.readLine();/*Not used*/
            bufferedReader.readLine();/*Not used*/
            // Boolean.valueOf gives true only for "true" in any letter case; any other text, an
            // empty line or null gives false without an exception, so a bad flag never stops the
            // parse.
            mOldWidgetObjects[10].isHourHandImageDefault = Boolean.valueOf(bufferedReader.readLine());	/*Hour Hand Image Default*/
            mOldWidgetObjects[10].isMinuteHandImageDefault = Boolean.valueOf(bufferedReader.readLine());	/*Minute Hand Image Default*/

            /*Classic Text Alignment*/
            mOldWidgetObjects[0].align = Integer.valueOf(bufferedReader.readLine());		/*mainBattery*/
            // Alignments for slots 0 through 9 form one run of ten lines in slot order, separate
            // from the text blocks above; the value for slot 0 is the line just before this one.
            mOldWidgetObjects[1].align = Integer.valueOf(bufferedReader.readLine());		/*hour*/
            mOldWidgetObjects[2].align = Integer.valueOf(bufferedReader.readLine());		/*minute*/
            mOldWidgetObjects[3].align = Integer.valueOf(bufferedReader.readLine());		/*signal_strength*/
            mOldWidgetObjects[4].align = Integer.valueOf(bufferedReader.readLine());
            mOldWidgetObjects[5].align = Integer.valueOf(bufferedReader.readLine());
            mOldWidgetObjects[6].align = Integer.valueOf(bufferedReader.readLine());
            mOldWidgetObjects[7].align = Integer.valueOf(bufferedReader.readLine());
            mOldWidgetObjects[8].align = Integer.valueOf(bufferedReader.readLine());
            mOldWidgetObjects[9].align = Integer.valueOf(bufferedReader.readLine());

            /*Classic Drawing Order*/
            mOldWidgetObjects[0].drawingOrder = Integer.valueOf(bufferedReader.readLine());
            // Drawing orders for slots 0 through 12 form thirteen consecutive lines in slot order,
            // slot 0's being the line just before; the rearranging pass at the end of this method
            // may overwrite them.
            mOldWidgetObjects[1].drawingOrder = Integer.valueOf(bufferedReader.readLine());
            mOldWidgetObjects[2].drawingOrder = Integer.valueOf(bufferedReader.readLine());
            mOldWidgetObjects[3].drawingOrder = Integer.valueOf(bufferedReader.readLine());
            mOldWidgetObjects[4].drawingOrder = Integer.valueOf(bufferedReader.readLine());
            mOldWidgetObjects[5].drawingOrder = Integer.valueOf(bufferedReader.readLine());
            mOldWidgetObjects[6].drawingOrder = Integer.valueOf(bufferedReader.readLine());
            mOldWidgetObjects[7].drawingOrder = Integer.valueOf(bufferedReader.readLine());
            mOldWidgetObjects[8].drawingOrder = Integer.valueOf(bufferedReader.readLine());
            mOldWidgetObjects[9].drawingOrder = Integer.valueOf(bufferedReader.readLine());
            mOldWidgetObjects[10].drawingOrder = Integer.valueOf(bufferedReader.readLine()); //this is analog image 1's drawing order!
            mOldWidgetObjects[11].drawingOrder = Integer.valueOf(bufferedReader.readLine());
            mOldWidgetObjects[12].drawingOrder = Integer.valueOf(bufferedReader.readLine());

            // Visibilities for slots 0 to 12 in slot order. A value other than "true" makes the
            // slot null once removeDisabledObjects runs, although its remaining fields are still
            // read below, which keeps the line positions aligned.
            mOldWidgetObjects[0].isEnabledToDraw = Boolean.valueOf(bufferedReader.readLine()); /*mainBattery visibility*/
            mOldWidgetObjects[1].isEnabledToDraw = Boolean.valueOf(bufferedReader.readLine()); /*hour visibility*/
            mOldWidgetObjects[2].isEnabledToDraw = Boolean.valueOf(bufferedReader.readLine()); /*minute visibility*/
            mOldWidgetObjects[3].isEnabledToDraw = Boolean.valueOf(bufferedReader.readLine()); /*signalStrength visibility*/
            mOldWidgetObjects[4].isEnabledToDraw = Boolean.valueOf(bufferedReader.readLine());
            mOldWidgetObjects[5].isEnabledToDraw = Boolean.valueOf(bufferedReader.readLine());
            mOldWidgetObjects[6].isEnabledToDraw = Boolean.valueOf(bufferedReader.readLine());
            mOldWidgetObjects[7].isEnabledToDraw = Boolean.valueOf(bufferedReader.readLine());
            mOldWidgetObjects[8].isEnabledToDraw = Boolean.valueOf(bufferedReader.readLine());
            mOldWidgetObjects[9].isEnabledToDraw = Boolean.valueOf(bufferedReader.readLine());
            mOldWidgetObjects[10].isEnabledToDraw = Boolean.valueOf(bufferedReader.readLine());
            mOldWidgetObjects[11].isEnabledToDraw = Boolean.valueOf(bufferedReader.readLine());
            mOldWidgetObjects[12].isEnabledToDraw = Boolean.valueOf(bufferedReader.readLine());

            /*Texts*/
            readTextBody(mOldWidgetObjects[11], bufferedReader); /*marquee*/
            // Slots 11 and 12 take 15-line text bodies with no visibility or order inside, because
            // both were already read in the runs above.
            readTextBody(mOldWidgetObjects[12], bufferedReader); /*datetime*/

            //START--Analog Text
            mOldWidgetObjects[13].textTypeface = bufferedReader.readLine();		/*typeface*/
            // Slot 13 is read inline as 27 lines: typeface, size, color, two ignored lines, a
            // shadow, x, y, angle, alpha, format and align, then a second typeface, size, color
            // and shadow, a second alpha, two spacings, and finally visibility and order.
            mOldWidgetObjects[13].size = Integer.valueOf(bufferedReader.readLine());		/*size*/
            mOldWidgetObjects[13].color = Integer.valueOf(bufferedReader.readLine());		/*color*/
            bufferedReader.readLine();			//Not used. Shadow Color
            bufferedReader.readLine();			//Not used. Shadow color. Again
            // A fresh ObjectShadow is created for each shadow, so textShadow and textShadow2 never
            // refer to the same instance.
            OldWidgetObject.ObjectShadow objectShadow = new OldWidgetObject.ObjectShadow();	/*shadowRadius, shadowDX, shadowDY*/
            objectShadow.radius = Float.valueOf(bufferedReader.readLine());
            objectShadow.dx = Float.valueOf(bufferedReader.readLine());
            objectShadow.dy = Float.valueOf(bufferedReader.readLine());
            objectShadow.color = Integer.valueOf(bufferedReader.readLine());
            mOldWidgetObjects[13].textShadow = objectShadow;
            mOldWidgetObjects[13].position.x = Integer.valueOf(bufferedReader.readLine());
            mOldWidgetObjects[13].position.y = Integer.valueOf(bufferedReader.readLine());
            mOldWidgetObjects[13].angle = Float.valueOf(bufferedReader.readLine());
            mOldWidgetObjects[13].alpha = Integer.valueOf(bufferedReader.readLine());
            mOldWidgetObjects[13].formatImplementation.format = bufferedReader.readLine();
            mOldWidgetObjects[13].align = Integer.valueOf(bufferedReader.readLine());
            mOldWidgetObjects[13].textTypeface2 = bufferedReader.readLine();		/*typeface2*/
            mOldWidgetObjects[13].size2 = Integer.valueOf(bufferedReader.readLine());		/*size2*/
            mOldWidgetObjects[13].color2 = Integer.valueOf(bufferedReader.readLine());		/*color2*/
            objectShadow = new OldWidgetObject.ObjectShadow(); 						/*shadowRadius2, shadowDX2, shadowDY2*/
            objectShadow.radius = Float.valueOf(bufferedReader.readLine());
            objectShadow.dx = Float.valueOf(bufferedReader.readLine());
            objectShadow.dy = Float.valueOf(bufferedReader.readLine());
            objectShadow.color = Integer.valueOf(bufferedReader.readLine());
            mOldWidgetObjects[13].textShadow2 = objectShadow;
            mOldWidgetObjects[13].alpha2 = Integer.valueOf(bufferedReader.readLine());		/*alpha2*/
            mOldWidgetObjects[13].horizontalSpacing = Integer.valueOf(bufferedReader.readLine());	/*horizontal_spacing*/
            mOldWidgetObjects[13].verticalSpacing = Integer.valueOf(bufferedReader.readLine());		/*vertical_spacing*/
            readVisibilityAndOrder(mOldWidgetObjects[13], bufferedReader);		/*Visibility and drawing order*/
            //END--Analog Text

            //START -- JMM Text
            readTextWithVisibility(mOldWidgetObjects[14], bufferedReader);
            // Each of the five groups (slots 14 to 18, 19 to 23, 24 to 28, 29 to 33, 34 to 38) is
            // four 17-line text blocks followed by one 8-line image block, 76 lines per group, 380
            // lines for all five.
            readTextWithVisibility(mOldWidgetObjects[15], bufferedReader);
            readTextWithVisibility(mOldWidgetObjects[16], bufferedReader);
            readTextWithVisibility(mOldWidgetObjects[17], bufferedReader);
            // Image block layout: visibility, order, x, y, angle, alpha, image address and scale,
            // the same eight lines that readImageElement consumes.
            readImageWithDrawingOrder(mOldWidgetObjects[18], bufferedReader);		/*JMM Battery Image*/
            //END -- JMM Text

            //START -- ISO Text
            readTextWithVisibility(mOldWidgetObjects[19], bufferedReader);
            readTextWithVisibility(mOldWidgetObjects[20], bufferedReader);
            readTextWithVisibility(mOldWidgetObjects[21], bufferedReader);
            readTextWithVisibility(mOldWidgetObjects[22], bufferedReader);
            readImageWithDrawingOrder(mOldWidgetObjects[23], bufferedReader);		/*ISO Battery Image*/
            //END -- ISO Text

            //START -- Solo Text
            readTextWithVisibility(mOldWidgetObjects[24], bufferedReader);
            readTextWithVisibility(mOldWidgetObjects[25], bufferedReader);
            readTextWithVisibility(mOldWidgetObjects[26], bufferedReader);
            readTextWithVisibility(mOldWidgetObjects[27], bufferedReader);
            readImageWithDrawingOrder(mOldWidgetObjects[28], bufferedReader);		/*Solo Battery Image*/
            //END -- Solo Text

            //START -- PRO Text
            readTextWithVisibility(mOldWidgetObjects[29], bufferedReader);
            readTextWithVisibility(mOldWidgetObjects[30], bufferedReader);
            readTextWithVisibility(mOldWidgetObjects[31], bufferedReader);
            readTextWithVisibility(mOldWidgetObjects[32], bufferedReader);
            readImageWithDrawingOrder(mOldWidgetObjects[33], bufferedReader);		/*Pro Battery Image*/
            //END -- PRO Text

            //START -- EXEC Text
            readTextWithVisibility(mOldWidgetObjects[34], bufferedReader);
            readTextWithVisibility(mOldWidgetObjects[35], bufferedReader);
            readTextWithVisibility(mOldWidgetObjects[36], bufferedReader);
            readTextWithVisibility(mOldWidgetObjects[37], bufferedReader);
            readImageWithDrawingOrder(mOldWidgetObjects[38], bufferedReader);		/*EXEC Battery Image*/
            //END -- EXEC Text

            //START -- Stock Shapes
            readShapeElement(mOldWidgetObjects[39], bufferedReader);
            // Stock shapes 39 to 43 take 12 lines each, with visibility and order at the end of
            // the block rather than the start; the color each gets here is replaced by a later
            // color run.
            readShapeElement(mOldWidgetObjects[40], bufferedReader);
            readShapeElement(mOldWidgetObjects[41], bufferedReader);
            readShapeElement(mOldWidgetObjects[42], bufferedReader);
            readShapeElement(mOldWidgetObjects[43], bufferedReader);
            //END -- Stock Shapes

            //START -- Barcode Battery
            readVisibilityAndOrder(mOldWidgetObjects[44], bufferedReader);			/*visibility and drawing order*/
            // Slot 44 starts with visibility and order, then 14 numeric lines; its style and two
            // text sizes are read much later, after the stock shape colors.
            mOldWidgetObjects[44].position.x = Integer.valueOf(bufferedReader.readLine());		/*BB_x*/
            mOldWidgetObjects[44].position.y = Integer.valueOf(bufferedReader.readLine());		/*BB_y*/
            mOldWidgetObjects[44].angle = Float.valueOf(bufferedReader.readLine());		/*BB_angle*/
            mOldWidgetObjects[44].alpha = Integer.valueOf(bufferedReader.readLine());		/*BB_alpha*/
            mOldWidgetObjects[44].baseWidth = Integer.valueOf(bufferedReader.readLine());		/*BB_base_width*/
            mOldWidgetObjects[44].baseHeight = Integer.valueOf(bufferedReader.readLine());	/*BB_base_height*/
            mOldWidgetObjects[44].color = Integer.valueOf(bufferedReader.readLine());		/*BB_color*/
            mOldWidgetObjects[44].baseRoundness = Integer.valueOf(bufferedReader.readLine());	/*BB_base_roundness*/
            mOldWidgetObjects[44].progressBarHeight = Integer.valueOf(bufferedReader.readLine());	/*BB_progress_bar_height*/
            mOldWidgetObjects[44].progressBarRoundness = Integer.valueOf(bufferedReader.readLine()); /*BB_progress_bar_roundness*/
            mOldWidgetObjects[44].batteryLevelMoreThan30Color = Integer.valueOf(bufferedReader.readLine());	/*BB_battery_level_more_than_30_color*/
            mOldWidgetObjects[44].batteryLevelBetween30And15Color = Integer.valueOf(bufferedReader.readLine()); /*BB_battery_level_between_30_15_color*/
            mOldWidgetObjects[44].batteryLevelBetween15And5Color = Integer.valueOf(bufferedReader.readLine()); /*BB_battery_level_between_15_5_color*/
            mOldWidgetObjects[44].batteryLevelLessThan5Color = Integer.valueOf(bufferedReader.readLine());	/*BB_battery_level_less_than_5_color*/
            //END -- Barcode Battery

            //START -- Images
            readImageElement(mOldWidgetObjects[45], bufferedReader);
            // Images 45 to 48 take 8 lines each and are followed by one line that goes back to
            // slot 10.
            readImageElement(mOldWidgetObjects[46], bufferedReader);
            readImageElement(mOldWidgetObjects[47], bufferedReader);
            readImageElement(mOldWidgetObjects[48], bufferedReader);
            // This line belongs to slot 10 but sits between the images and the path text blocks,
            // so it must be read exactly here.
            mOldWidgetObjects[10].scale = Float.valueOf(bufferedReader.readLine());	/*scale of Analog Image 1*/

            //START--PathTextObjects
            readPathTextElement(mOldWidgetObjects[49], bufferedReader);
            // Path text slots 49 to 56 take 23 lines each; color3 is read before color2, and their
            // second typefaces arrive in a separate run near the end of the stream.
            readPathTextElement(mOldWidgetObjects[50], bufferedReader);
            readPathTextElement(mOldWidgetObjects[51], bufferedReader);
            readPathTextElement(mOldWidgetObjects[52], bufferedReader);

            readPathTextElement(mOldWidgetObjects[53], bufferedReader);
            readPathTextElement(mOldWidgetObjects[54], bufferedReader);
            readPathTextElement(mOldWidgetObjects[55], bufferedReader);
            readPathTextElement(mOldWidgetObjects[56], bufferedReader);
            //END--PathTextObjects

            //START -- Circular Battery
            readVisibilityAndOrder(mOldWidgetObjects[57], bufferedReader); //Visibility and drawing order
            // Slot 57 opens like slot 44 with visibility, order, position, angle, alpha and base
            // size, but has a stroke width where slot 44 has color and roundness fields, and its
            // style string ends its own block.
            mOldWidgetObjects[57].position.x = Integer.valueOf(bufferedReader.readLine());	/*Circular_Battery_x*/
            mOldWidgetObjects[57].position.y = Integer.valueOf(bufferedReader.readLine());	/*Circular_Battery_y*/
            mOldWidgetObjects[57].angle = Float.valueOf(bufferedReader.readLine());	/*Circular_Battery_angle*/
            mOldWidgetObjects[57].alpha = Integer.valueOf(bufferedReader.readLine());	/*Circular_Battery_alpha*/
            mOldWidgetObjects[57].baseWidth = Integer.valueOf(bufferedReader.readLine());	/*Circular_Battery_base_width*/
            mOldWidgetObjects[57].baseHeight = Integer.valueOf(bufferedReader.readLine());	/*Circular_Battery_base_height*/
            mOldWidgetObjects[57].circleStrokeWidth = Integer.valueOf(bufferedReader.readLine()); /*Circular_Battery_stroke_width*/
            mOldWidgetObjects[57].batteryLevelMoreThan30Color = Integer.valueOf(bufferedReader.readLine());	/*Circular_Battery_battery_level_more_than_30_color*/
            mOldWidgetObjects[57].batteryLevelBetween30And15Color = Integer.valueOf(bufferedReader.readLine());/*Circular_Battery_battery_level_between_30_15_color*/
            mOldWidgetObjects[57].batteryLevelBetween15And5Color = Integer.valueOf(bufferedReader.readLine());	/*Circular_Battery_battery_level_between_15_5_color*/
            mOldWidgetObjects[57].batteryLevelLessThan5Color = Integer.valueOf(bufferedReader.readLine());	/*Circular_Battery_battery_level_less_than_5_color*/
            mOldWidgetObjects[57].style = bufferedReader.readLine();
            //END -- Circular Battery

            /*Stock shape colors, then Barcode Battery style and text sizes*/
            mOldWidgetObjects[39].color = Integer.valueOf(bufferedReader.readLine());
            // This run overwrites the color each stock shape received from readShapeElement,
            // because it is assigned later; slot 44's style string and its two text sizes follow
            // it.
            mOldWidgetObjects[40].color = Integer.valueOf(bufferedReader.readLine());
            mOldWidgetObjects[41].color = Integer.valueOf(bufferedReader.readLine());
            mOldWidgetObjects[42].color = Integer.valueOf(bufferedReader.readLine());
            mOldWidgetObjects[43].color = Integer.valueOf(bufferedReader.readLine());
            mOldWidgetObjects[44].style = bufferedReader.readLine();
            mOldWidgetObjects[44].barcodeProgressTextSize = Integer.valueOf(bufferedReader.readLine());
            mOldWidgetObjects[44].barcodeBaseTextSize = Integer.valueOf(bufferedReader.readLine());


            //START -- Showcase Text
            readTextElement(mOldWidgetObjects[58], bufferedReader);
            // Slots 58 to 60 take 14-line text elements; 61 to 65 add one more line for the text,
            // 15 lines each.
            readTextElement(mOldWidgetObjects[59], bufferedReader);
            readTextElement(mOldWidgetObjects[60], bufferedReader);
            readTextObject(mOldWidgetObjects[61], bufferedReader);
            readTextObject(mOldWidgetObjects[62], bufferedReader);
            readTextObject(mOldWidgetObjects[63], bufferedReader);
            readTextObject(mOldWidgetObjects[64], bufferedReader);
            readTextObject(mOldWidgetObjects[65], bufferedReader);
            //END -- Showcase Text

            //START -- Stock WidgetObjects secondary text properties and custom text file paths
            readSecondaryTextProperties(mOldWidgetObjects[0], bufferedReader);
            // Secondary text for slots 0, 3, 4 and 5 comes as four 8-line blocks, then one custom
            // text path each in the same slot order; the next section repeats this pattern for
            // slots 1, 2 and 7.
            readSecondaryTextProperties(mOldWidgetObjects[3], bufferedReader);
            readSecondaryTextProperties(mOldWidgetObjects[4], bufferedReader);
            readSecondaryTextProperties(mOldWidgetObjects[5], bufferedReader);
            readCustomTextFilePath(mOldWidgetObjects[0], bufferedReader);
            readCustomTextFilePath(mOldWidgetObjects[3], bufferedReader);
            readCustomTextFilePath(mOldWidgetObjects[4], bufferedReader);
            readCustomTextFilePath(mOldWidgetObjects[5], bufferedReader);
            //END

            //START -- Secondary Text Color, Typeface and size for ShapeInsideTexts
            readSecondaryTextProperties(mOldWidgetObjects[1], bufferedReader);
            // Same pattern as the section above for slots 1, 2 and 7: three 8-line secondary
            // blocks, then three single path lines.
            readSecondaryTextProperties(mOldWidgetObjects[2], bufferedReader);
            readSecondaryTextProperties(mOldWidgetObjects[7], bufferedReader);
            readCustomTextFilePath(mOldWidgetObjects[1], bufferedReader);
            readCustomTextFilePath(mOldWidgetObjects[2], bufferedReader);
            readCustomTextFilePath(mOldWidgetObjects[7], bufferedReader);
            //END

            //START -- Tap Action Hotspots
            for(int i=75; i<90; i++)
            {
                // Each of the fifteen hotspots takes eight lines: type, x, y, width and height
                // (stored in dimensions), package, class name and label, 120 lines in all; their
                // secondary type comes in a later loop.
                mOldWidgetObjects[i].type	= Integer.valueOf(bufferedReader.readLine());
                mOldWidgetObjects[i].position.x	= Integer.valueOf(bufferedReader.readLine());
                mOldWidgetObjects[i].position.y	= Integer.valueOf(bufferedReader.readLine());
                mOldWidgetObjects[i].dimensions.x	= Integer.valueOf(bufferedReader.readLine());
                mOldWidgetObjects[i].dimensions.y	= Integer.valueOf(bufferedReader.readLine());
                mOldWidgetObjects[i].pkgName		= bufferedReader.readLine();
                mOldWidgetObjects[i].className	= bufferedReader.readLine();
                mOldWidgetObjects[i].mLabel		= bufferedReader.readLine();
            }
            //END

            //START -- custom text files and image source
            mOldWidgetObjects[17].customTextFilePath = bufferedReader.readLine();
            // Custom text paths for the fourth text of each group, slots 17, 22, 27, 32 and 37 in
            // that order.
            mOldWidgetObjects[22].customTextFilePath = bufferedReader.readLine();
            mOldWidgetObjects[27].customTextFilePath = bufferedReader.readLine();
            mOldWidgetObjects[32].customTextFilePath = bufferedReader.readLine();
            mOldWidgetObjects[37].customTextFilePath = bufferedReader.readLine();
            // The folder list covers slots 0 to 5 and 7 and skips 6.
            mOldWidgetObjects[0].imageSourceFolderPath = bufferedReader.readLine();
            mOldWidgetObjects[1].imageSourceFolderPath = bufferedReader.readLine();
            mOldWidgetObjects[2].imageSourceFolderPath = bufferedReader.readLine();
            mOldWidgetObjects[3].imageSourceFolderPath = bufferedReader.readLine();
            mOldWidgetObjects[4].imageSourceFolderPath = bufferedReader.readLine();
            mOldWidgetObjects[5].imageSourceFolderPath = bufferedReader.readLine();
            mOldWidgetObjects[7].imageSourceFolderPath = bufferedReader.readLine();
            //END

            //START - Scale of standard objects (Classic Battery, Time, Battery Level, Signal Strength etc`)
            mOldWidgetObjects[0].scale = Float.valueOf(bufferedReader.readLine());	//Classic Battery
            // Scales for the same seven slots as the folder list, in the same order, followed by
            // one flag for slot 4.
            mOldWidgetObjects[1].scale = Float.valueOf(bufferedReader.readLine());	//Classic Time
            mOldWidgetObjects[2].scale = Float.valueOf(bufferedReader.readLine());
            mOldWidgetObjects[3].scale = Float.valueOf(bufferedReader.readLine());
            mOldWidgetObjects[4].scale = Float.valueOf(bufferedReader.readLine());
            mOldWidgetObjects[5].scale = Float.valueOf(bufferedReader.readLine());
            mOldWidgetObjects[7].scale = Float.valueOf(bufferedReader.readLine());
            // Any value other than "true" stores false here.
            mOldWidgetObjects[4].is24HourFormatForImage = Boolean.valueOf(bufferedReader.readLine());
            //END

            //START - Typeface2 for path text objects
            mOldWidgetObjects[49].textTypeface2 = bufferedReader.readLine();
            // Second typefaces for path text slots 49 to 56, one line each in slot order; their
            // first typefaces came inside readPathTextElement.
            mOldWidgetObjects[50].textTypeface2 = bufferedReader.readLine();
            mOldWidgetObjects[51].textTypeface2 = bufferedReader.readLine();
            mOldWidgetObjects[52].textTypeface2 = bufferedReader.readLine();
            mOldWidgetObjects[53].textTypeface2 = bufferedReader.readLine();
            mOldWidgetObjects[54].textTypeface2 = bufferedReader.readLine();
            mOldWidgetObjects[55].textTypeface2 = bufferedReader.readLine();
            mOldWidgetObjects[56].textTypeface2 = bufferedReader.readLine();
            //END

            //========================================START -- Analog Clock ===========================================
            mOldWidgetObjects[10].mode = bufferedReader.readLine();	//Clock mode
            // Slot 10's clock settings: three string lines, then six integer lines for hand radii,
            // widths and colors.
            mOldWidgetObjects[10].step_mode = bufferedReader.readLine();	//Step mode in modern clock
            mOldWidgetObjects[10].hour_mode = bufferedReader.readLine();	//Hour hand mode in modern clock
            mOldWidgetObjects[10].hour_radius = Integer.valueOf(bufferedReader.readLine());	//Hour hand radius in modern clock
            mOldWidgetObjects[10].minute_radius = Integer.valueOf(bufferedReader.readLine());//Minute hand radius in modern clock
            mOldWidgetObjects[10].hour_width = Integer.valueOf(bufferedReader.readLine());	//Hour hand width in modern clock
            mOldWidgetObjects[10].minute_width = Integer.valueOf(bufferedReader.readLine());	//Minute hand width in modern clock
            mOldWidgetObjects[10].hour_color = Integer.valueOf(bufferedReader.readLine());	//Hour hand color in modern clock
            mOldWidgetObjects[10].minute_color = Integer.valueOf(bufferedReader.readLine());	//Minute hand color in modern clock
            //========================================== Analog Clock -- END ===========================================

            //---------------------------------START - Gmail Unread Message. ----------------------------
            readTextElement(mOldWidgetObjects[66], bufferedReader);
            // Slot 66 gets only a text element; slots 67 to 71 each follow their 14 text lines
            // with two lines for account name and label, so each text and account pair must stay
            // interleaved.
            readTextElement(mOldWidgetObjects[67], bufferedReader);
            readAccountFields(mOldWidgetObjects[67], bufferedReader);
            readTextElement(mOldWidgetObjects[68], bufferedReader);
            readAccountFields(mOldWidgetObjects[68], bufferedReader);
            readTextElement(mOldWidgetObjects[69], bufferedReader);
            readAccountFields(mOldWidgetObjects[69], bufferedReader);
            readTextElement(mOldWidgetObjects[70], bufferedReader);
            readAccountFields(mOldWidgetObjects[70], bufferedReader);
            readTextElement(mOldWidgetObjects[71], bufferedReader);
            readAccountFields(mOldWidgetObjects[71], bufferedReader);

            // Skin-wide values for slot 90 appear mid-stream, between the account slots and slot
            // 72, and must be read at this point.
            mOldWidgetObjects[90].homescreenWidth = Integer.valueOf(bufferedReader.readLine());
            mOldWidgetObjects[90].homescreenHeight = Integer.valueOf(bufferedReader.readLine());
            mOldWidgetObjects[90].skin_name = bufferedReader.readLine();

            // Slot 72 takes a 17-line text block ending with its visibility and order.
            readTextWithVisibility(mOldWidgetObjects[72], bufferedReader);
            //---------------------------------END - Gmail Unread Message----------------------------

            //--------------------------------START -- Secondary Actions Array (HotSpot Selection)-----------------------
            for(int i=75; i<90; i++)
                mOldWidgetObjects[i].internalHotspotType	= Integer.valueOf(bufferedReader.readLine());
            //--------------------------------END -- Secondary Actions Array (HotSpot Selection)-----------------------

            //---------------------------------START - Time Text Skin stuff----------------------------
            mOldWidgetObjects[90].skin_type		= Integer.valueOf(bufferedReader.readLine());
            mOldWidgetObjects[90].pkg_name		= bufferedReader.readLine();

            // Slot 73 takes 17 lines: eight basic lines (visibility, order, x, y, size, angle,
            // alpha, color), seven text lines, then format and separator.
            readBasicProperties(mOldWidgetObjects[73], bufferedReader);
            readTextProperties(mOldWidgetObjects[73], bufferedReader);
            mOldWidgetObjects[73].formatImplementation.format = bufferedReader.readLine();
            mOldWidgetObjects[73].separator = bufferedReader.readLine();
            //---------------------------------END - Time Text Skin stuff----------------------------

            //---------------------------------START - Date Text Skin stuff----------------------------

            readBasicProperties(mOldWidgetObjects[74], bufferedReader);
            // Slot 74 takes the same fifteen basic and text lines, then layout format, separator
            // and separate day, month and year formats; these are the last values read, so any
            // further lines in the stream are ignored.
            readTextProperties(mOldWidgetObjects[74], bufferedReader);

            mOldWidgetObjects[74].layoutImplementation.format = bufferedReader.readLine();
            mOldWidgetObjects[74].separator			= bufferedReader.readLine();
            mOldWidgetObjects[74].dayImplementation.format			= bufferedReader.readLine();
            mOldWidgetObjects[74].monthImplementation.format			= bufferedReader.readLine();
            mOldWidgetObjects[74].yearImplementation.format			= bufferedReader.readLine();
            //---------------------------------END - Date Text Skin stuff----------------------------

        }catch (NumberFormatException e) {
            // Each catch only logs; parsing stops at the first failing line and the method still
            // runs the drawing-order pass below, so partially read data is processed the same way
            // as a complete stream.
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing the BufferedReader also closes the InputStreamReader and the underlying
                // stream; a failure while closing is ignored because all reading is already done.
                bufferedReader.close();
            }catch (IOException ignored) {
            }
        }

        //*****************************START - Rearranging drawing orders*****************************************
        for(int i=0; i<=74; i++)
            if (i != 99 && mOldWidgetObjects[i].drawingOrder != i
                    && mOldWidgetObjects[i].drawingOrder >= 0
                    && mOldWidgetObjects[i].drawingOrder < mOldWidgetObjects.length) {
                // For each element slot i whose stored order j differs from i and lies from 0 to
                // 91, slot j, when enabled, gets order i. Example: slots 3 and 7 both read order
                // 7; at i=3 slot 7 becomes 3, and at i=7 slot 3 is set to 7, giving a swap. Orders
                // that are negative or past the array end are left unchanged. Because the bound is
                // the array length, j can also point at slots 75 to 91, which are always enabled
                // and receive i as well.
                try {
                    // No slot is null at this point, since removeDisabledObjects runs only after
                    // readSkinData returns.
                    OldWidgetObject dr = mOldWidgetObjects[mOldWidgetObjects[i].drawingOrder];
                    if (dr.isEnabledToDraw) dr.drawingOrder = i;
                } catch (NullPointerException ignored) {
                }
            }
        //*****************************END - Rearranging drawing orders*****************************************
    }

    /**
     * Consumes eight lines: visibility, order, x, y, size, angle, alpha and color; used for slots
     * 73 and 74, each time followed by readTextProperties.
     */
    private static void readBasicProperties(@NonNull OldWidgetObject object, @NonNull BufferedReader bufferedReader) throws IOException {
        object.isEnabledToDraw = Boolean.valueOf(bufferedReader.readLine());
        object.drawingOrder = Integer.valueOf(bufferedReader.readLine());
        object.position.x = Integer.valueOf(bufferedReader.readLine());
        object.position.y = Integer.valueOf(bufferedReader.readLine());
        object.size = Integer.valueOf(bufferedReader.readLine());
        object.angle = Float.valueOf(bufferedReader.readLine());
        object.alpha = Integer.valueOf(bufferedReader.readLine());
        object.color = Integer.valueOf(bufferedReader.readLine());
    }

    /**
     * Consumes seven lines: text, typeface, align, then shadow radius, dx, dy and color.
     */
    private static void readTextProperties(@NonNull OldWidgetObject object, @NonNull BufferedReader bufferedReader) throws IOException {
        object.text = bufferedReader.readLine();
        object.textTypeface = bufferedReader.readLine();
        object.align = Integer.valueOf(bufferedReader.readLine());
        OldWidgetObject.ObjectShadow objectShadow = new OldWidgetObject.ObjectShadow();
        objectShadow.radius = Float.valueOf(bufferedReader.readLine());
        objectShadow.dx = Float.valueOf(bufferedReader.readLine());
        objectShadow.dy = Float.valueOf(bufferedReader.readLine());
        objectShadow.color = Integer.valueOf(bufferedReader.readLine());
        object.textShadow = objectShadow;
    }

    /**
     * Consumes two string lines, account name then label; both become null past the end of the
     * stream.
     */
    private static void readAccountFields(@NonNull OldWidgetObject object, @NonNull BufferedReader bufferedReader) throws IOException {
        object.accountName = bufferedReader.readLine();
        object.labelName = bufferedReader.readLine();
    }

    /**
     * Consumes eight lines: size2 comes before typeface2, unlike the primary text helpers, then
     * color2, alpha2 and a four-line shadow stored as textShadow2.
     */
    private static void readSecondaryTextProperties(@NonNull OldWidgetObject object, @NonNull BufferedReader bufferedReader) throws IOException {
        object.size2 = Integer.valueOf(bufferedReader.readLine());
        object.textTypeface2 = bufferedReader.readLine();
        object.color2 = Integer.valueOf(bufferedReader.readLine());
        object.alpha2 = Integer.valueOf(bufferedReader.readLine());
        OldWidgetObject.ObjectShadow objectShadow = new OldWidgetObject.ObjectShadow();
        objectShadow.radius = Float.valueOf(bufferedReader.readLine());
        objectShadow.dx = Float.valueOf(bufferedReader.readLine());
        objectShadow.dy = Float.valueOf(bufferedReader.readLine());
        objectShadow.color = Integer.valueOf(bufferedReader.readLine());
        object.textShadow2 = objectShadow;
    }

    /**
     * One line read verbatim into customTextFilePath, null if the stream has ended.
     */
    private static void readCustomTextFilePath(@NonNull OldWidgetObject object, @NonNull BufferedReader bufferedReader) throws IOException {
        object.customTextFilePath = bufferedReader.readLine();
    }

    /**
     * Fifteen lines: the 14 of readTextElement followed by the text itself.
     */
    private static void readTextObject(@NonNull OldWidgetObject object, @NonNull BufferedReader bufferedReader) throws IOException {
        readTextElement(object, bufferedReader);
        object.text = bufferedReader.readLine();
    }

    /**
     * Consumes 14 lines: visibility and order first, then x, y, angle, alpha, color, typeface,
     * size, align and a four-line shadow; color here comes before typeface, the reverse of the
     * text body helpers.
     */
    private static void readTextElement(@NonNull OldWidgetObject object, @NonNull BufferedReader bufferedReader) throws IOException {
        readVisibilityAndOrder(object, bufferedReader);
        object.position.x = Integer.valueOf(bufferedReader.readLine());
        object.position.y = Integer.valueOf(bufferedReader.readLine());
        object.angle = Float.valueOf(bufferedReader.readLine());
        object.alpha = Integer.valueOf(bufferedReader.readLine());
        object.color = Integer.valueOf(bufferedReader.readLine());
        object.textTypeface = bufferedReader.readLine();
        object.size = Integer.valueOf(bufferedReader.readLine());
        object.align = Integer.valueOf(bufferedReader.readLine());
        OldWidgetObject.ObjectShadow objectShadow = new OldWidgetObject.ObjectShadow();
        objectShadow.radius = Float.valueOf(bufferedReader.readLine());
        objectShadow.dx = Float.valueOf(bufferedReader.readLine());
        objectShadow.dy = Float.valueOf(bufferedReader.readLine());
        objectShadow.color = Integer.valueOf(bufferedReader.readLine());
        object.textShadow = objectShadow;
    }

    /**
     * Consumes 23 lines: visibility and order, position, angle, alpha, three colors read as color,
     * color3, color2, alpha2, typeface, size, two four-line shadows, then path direction, radius
     * and format.
     */
    private static void readPathTextElement(@NonNull OldWidgetObject object, @NonNull BufferedReader bufferedReader) throws IOException {
        readVisibilityAndOrder(object, bufferedReader);
        object.position.x = Integer.valueOf(bufferedReader.readLine());
        object.position.y = Integer.valueOf(bufferedReader.readLine());
        object.angle = Float.valueOf(bufferedReader.readLine());
        object.alpha = Integer.valueOf(bufferedReader.readLine());
        object.color = Integer.valueOf(bufferedReader.readLine());
        object.color3 = Integer.valueOf(bufferedReader.readLine());
        object.color2 = Integer.valueOf(bufferedReader.readLine());
        object.alpha2 = Integer.valueOf(bufferedReader.readLine());
        object.textTypeface = bufferedReader.readLine();
        object.size = Integer.valueOf(bufferedReader.readLine());
        OldWidgetObject.ObjectShadow objectShadow = new OldWidgetObject.ObjectShadow();
        objectShadow.radius = Float.valueOf(bufferedReader.readLine());
        objectShadow.dx = Float.valueOf(bufferedReader.readLine());
        objectShadow.dy = Float.valueOf(bufferedReader.readLine());
        objectShadow.color = Integer.valueOf(bufferedReader.readLine());
        object.textShadow = objectShadow;
        objectShadow = new OldWidgetObject.ObjectShadow(); 						/*shadowRadius2, shadowDX2, shadowDY2*/
        objectShadow.radius = Float.valueOf(bufferedReader.readLine());
        objectShadow.dx = Float.valueOf(bufferedReader.readLine());
        objectShadow.dy = Float.valueOf(bufferedReader.readLine());
        objectShadow.color = Integer.valueOf(bufferedReader.readLine());
        object.textShadow2 = objectShadow;
        object.pathDirection = Integer.valueOf(bufferedReader.readLine());
        object.radius = Integer.valueOf(bufferedReader.readLine());
        object.formatImplementation.format = bufferedReader.readLine();
    }

    /**
     * Consumes eight lines in the same order as readImageWithDrawingOrder: visibility, order, x,
     * y, angle, alpha, image address and scale.
     */
    private static void readImageElement(@NonNull OldWidgetObject object, @NonNull BufferedReader bufferedReader) throws IOException {
        readVisibilityAndOrder(object, bufferedReader);
        object.position.x = Integer.valueOf(bufferedReader.readLine());
        object.position.y = Integer.valueOf(bufferedReader.readLine());
        object.angle = Float.valueOf(bufferedReader.readLine());
        object.alpha = Integer.valueOf(bufferedReader.readLine());
        object.imageAddress = bufferedReader.readLine();
        object.scale = Float.valueOf(bufferedReader.readLine());
    }

    /**
     * Consumes 12 lines with visibility and order last; the color set here is replaced later by
     * the stock shape color run in readSkinData.
     */
    private static void readShapeElement(@NonNull OldWidgetObject object, @NonNull BufferedReader bufferedReader) throws IOException {
        object.position.x = Integer.valueOf(bufferedReader.readLine());
        object.position.y = Integer.valueOf(bufferedReader.readLine());
        object.angle = Float.valueOf(bufferedReader.readLine());
        object.alpha = Integer.valueOf(bufferedReader.readLine());
        object.color = Integer.valueOf(bufferedReader.readLine());
        object.shapeType = bufferedReader.readLine();
        object.width = Integer.valueOf(bufferedReader.readLine());
        object.height = Integer.valueOf(bufferedReader.readLine());
        object.roundRectRX = Float.valueOf(bufferedReader.readLine());
        object.lineWidth = Integer.valueOf(bufferedReader.readLine());
        readVisibilityAndOrder(object, bufferedReader);
    }

    /**
     * Reads the same eight lines in the same order as readImageElement, with the visibility and
     * order reads written out instead of delegated.
     */
    private static void readImageWithDrawingOrder(@NonNull OldWidgetObject object, @NonNull BufferedReader bufferedReader) throws IOException {
        object.isEnabledToDraw = Boolean.valueOf(bufferedReader.readLine());
        object.drawingOrder = Integer.valueOf(bufferedReader.readLine());
        object.position.x = Integer.valueOf(bufferedReader.readLine());
        object.position.y = Integer.valueOf(bufferedReader.readLine());
        object.angle = Float.valueOf(bufferedReader.readLine());
        object.alpha = Integer.valueOf(bufferedReader.readLine());
        object.imageAddress = bufferedReader.readLine();
        object.scale = Float.valueOf(bufferedReader.readLine());
    }

    /**
     * Consumes 17 lines: the same 15 as readTextBody, then visibility and order; keep the two
     * helpers in step if either layout changes.
     */
    private static void readTextWithVisibility(@NonNull OldWidgetObject object, @NonNull BufferedReader bufferedReader) throws IOException {
        object.textTypeface = bufferedReader.readLine();		/*typeface*/
        object.size = Integer.valueOf(bufferedReader.readLine());		/*size*/
        object.color = Integer.valueOf(bufferedReader.readLine());		/*color*/
        bufferedReader.readLine();			//Not used. Shadow Color
        bufferedReader.readLine();			//Not used. Shadow color. Again
        OldWidgetObject.ObjectShadow objectShadow = new OldWidgetObject.ObjectShadow();	/*shadowRadius, shadowDX, shadowDY*/
        objectShadow.radius = Float.valueOf(bufferedReader.readLine());
        objectShadow.dx = Float.valueOf(bufferedReader.readLine());
        objectShadow.dy = Float.valueOf(bufferedReader.readLine());
        objectShadow.color = Integer.valueOf(bufferedReader.readLine());
        object.textShadow = objectShadow;
        object.position.x = Integer.valueOf(bufferedReader.readLine());
        object.position.y = Integer.valueOf(bufferedReader.readLine());
        object.angle = Float.valueOf(bufferedReader.readLine());
        object.alpha = Integer.valueOf(bufferedReader.readLine());
        object.text = bufferedReader.readLine();
        object.align = Integer.valueOf(bufferedReader.readLine());
        readVisibilityAndOrder(object, bufferedReader);
    }

    /**
     * Two lines, visibility flag then drawing order; many helpers call it first, while
     * readShapeElement and readTextWithVisibility call it last, so its position inside each block
     * matters.
     */
    private static void readVisibilityAndOrder(@NonNull OldWidgetObject object, @NonNull BufferedReader bufferedReader) throws IOException {
        object.isEnabledToDraw = Boolean.valueOf(bufferedReader.readLine());
        object.drawingOrder = Integer.valueOf(bufferedReader.readLine());
    }

    /**
     * Consumes 15 lines: typeface, size, color, two ignored lines, a four-line shadow, x, y,
     * angle, alpha, text and align, without visibility or order.
     */
    private static void readTextBody(@NonNull OldWidgetObject object, @NonNull BufferedReader bufferedReader) throws IOException {
        object.textTypeface = bufferedReader.readLine();		/*typeface*/
        object.size = Integer.valueOf(bufferedReader.readLine());		/*size*/
        object.color = Integer.valueOf(bufferedReader.readLine());		/*color*/
        bufferedReader.readLine();			//Not used. Shadow Color
        bufferedReader.readLine();			//Not used. Shadow color. Again
        OldWidgetObject.ObjectShadow objectShadow = new OldWidgetObject.ObjectShadow();	/*shadowRadius, shadowDX, shadowDY*/
        objectShadow.radius = Float.valueOf(bufferedReader.readLine());
        objectShadow.dx = Float.valueOf(bufferedReader.readLine());
        objectShadow.dy = Float.valueOf(bufferedReader.readLine());
        objectShadow.color = Integer.valueOf(bufferedReader.readLine());
        object.textShadow = objectShadow;
        object.position.x = Integer.valueOf(bufferedReader.readLine());
        object.position.y = Integer.valueOf(bufferedReader.readLine());
        object.angle = Float.valueOf(bufferedReader.readLine());
        object.alpha = Integer.valueOf(bufferedReader.readLine());
        object.text = bufferedReader.readLine();
        object.align = Integer.valueOf(bufferedReader.readLine());
    }

    /**
     * Fourteen lines: the 13-line style block, then a line stored only as the format.
     */
    private static void readFormattedText(@NonNull OldWidgetObject object, @NonNull BufferedReader bufferedReader) throws IOException {
        readTextStyleAndPosition(object, bufferedReader);
        object.formatImplementation.format = bufferedReader.readLine();
    }

    /**
     * Consumes 13 lines; the two ignored lines are read and discarded so the shadow values that
     * follow stay aligned.
     */
    private static void readTextStyleAndPosition(@NonNull OldWidgetObject object, @NonNull BufferedReader bufferedReader) throws IOException {
        object.textTypeface = bufferedReader.readLine();		/*typeface*/
        object.size = Integer.valueOf(bufferedReader.readLine());		/*size*/
        object.color = Integer.valueOf(bufferedReader.readLine());		/*color*/
        bufferedReader.readLine();			//Not used. Shadow Color
        bufferedReader.readLine();			//Not used. Shadow color. Again
        OldWidgetObject.ObjectShadow objectShadow = new OldWidgetObject.ObjectShadow();	/*shadowRadius, shadowDX, shadowDY*/
        objectShadow.radius = Float.valueOf(bufferedReader.readLine());
        objectShadow.dx = Float.valueOf(bufferedReader.readLine());
        objectShadow.dy = Float.valueOf(bufferedReader.readLine());
        objectShadow.color = Integer.valueOf(bufferedReader.readLine());
        object.textShadow = objectShadow;
        object.position.x = Integer.valueOf(bufferedReader.readLine());
        object.position.y = Integer.valueOf(bufferedReader.readLine());
        object.angle = Float.valueOf(bufferedReader.readLine());
        object.alpha = Integer.valueOf(bufferedReader.readLine());
    }

    /**
     * Fourteen lines like readFormattedText, but the final line is stored as text and the same
     * string is also assigned as the format.
     */
    private static void readTextWithFormat(@NonNull OldWidgetObject object, @NonNull BufferedReader bufferedReader) throws IOException {
        readTextStyleAndPosition(object, bufferedReader);
        object.text = bufferedReader.readLine();
        object.formatImplementation.format		= object.text;
    }
}
