/*
 * Builds the editing rows for the second font and its shadow on a TextObjectWith2Fonts.
 * getCommandInfos returns an ordered list of CommandInfoWithHint entries. Rows with a null command
 * and a true flag act as section titles. The other rows pair a label with a command object and a
 * hint built from the object's current value. The command classes keep a back-reference to this
 * instance and reach its private text object and hint builders through the static getTextObject
 * and HintOf methods, so after each edit they can refresh their row's hint from the updated
 * object.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.ObjectShadow;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.fragments.ColorSetter;
import in.obbelio.customwidget.object.CommandInfoWithHint;
import in.obbelio.customwidget.object.Hint;
import in.obbelio.customwidget.object.TextObjectWith2Fonts;
import in.obbelio.uccwlibrary.utility.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TextObjectFont2Command extends AbstractCommands {

	/**
	 * This is the single object that every row and command reads and writes; it is set in the
	 * constructor and never replaced in this class.
	 */
	private TextObjectWith2Fonts textObject;

	/**
	 * Static accessor for the separate command classes, which cannot read the private field.
	 */
	public static TextObjectWith2Fonts getTextObject(TextObjectFont2Command command) {
		return command.textObject;
	}

	public TextObjectFont2Command(TextObjectWith2Fonts textObject,
            ObjectControlsFragment parent) {
        super(parent);
        this.textObject = textObject;
        // Both function arguments point to getColorHint, which reads getColor2 from this same
        // textObject.
        colorSetter = new ColorSetter(mActivity, textObject, this::getColorHint, this::getColorHint);
	}
	
	/**
	 * Package-visible so that TextObjectFont2Command$ColorCommand can call setColor on it.
	 */
	ColorSetter colorSetter;

	@Override
	public List<CommandInfoWithHint> getCommandInfos() {
		List<CommandInfoWithHint> commandInfoWithHints = new ArrayList<>();
        
	    /*
	     * Font 2 Section
	     */
	    
		commandInfoWithHints.add(new CommandInfoWithHint(mFragment
		        .getString(R.string.text_typeface), null, true));
		
		CommandInfoWithHint info = new CommandInfoWithHint(mFragment
                .getString(R.string.text_typeface), new TextObjectFont2Command$TypefaceCommand(this),
                false);	
		info.setHint(getTypefaceHint());
        commandInfoWithHints.add(info);  
	         
        // The size row is added only when the object asks for it, so the list holds 10 entries
        // without it and 11 with it.
        if (textObject.requiresTextObjectWith2FontsSizeButton()) {
        	info = new CommandInfoWithHint(mFragment
                    .getString(R.string.text_size), new TextObjectFont2Command$SizeCommand(this),
                    false);	
        	info.setHint(getSizeHint());
        	commandInfoWithHints.add(info);
        }
        
        info = new CommandInfoWithHint(mFragment.getString(R.string.text_alpha),
                new TextObjectFont2Command$AlphaCommand(this), false);
        info.setHint(getAlphaHint());
        commandInfoWithHints.add(info);         
         
        info = new CommandInfoWithHint(mFragment
                .getString(R.string.text_color), new TextObjectFont2Command$ColorCommand(this),
                false);
        info.setHint(getColorHint());
        commandInfoWithHints.add(info);
        
        info = new CommandInfoWithHint(mFragment
                .getString(R.string.font_text_case), new TextObjectFont2Command$TextcaseCommand(this),
                false);
        info.setHint(getTextcaseHint());
        commandInfoWithHints.add(info);
        
        /*
         * Shadow Properties Section
         */

		commandInfoWithHints.add(new CommandInfoWithHint(mFragment
                .getString(R.string.font_shadow_properties), null,
                true));     
		
        info = new CommandInfoWithHint(mFragment.getString(R.string.text_dx),
                new TextObjectFont2Command$DxCommand(this), false);
        info.setHint(getDxHint());
        commandInfoWithHints.add(info);

        info = new CommandInfoWithHint(mFragment.getString(R.string.text_dy),
                new TextObjectFont2Command$DyCommand(this), false);
        info.setHint(getDyHint());
        commandInfoWithHints.add(info);
        
        info = new CommandInfoWithHint(mFragment.getString(R.string.text_radius),
                new TextObjectFont2Command$RadiusCommand(this), false);
        info.setHint(getRadiusHint());
        commandInfoWithHints.add(info);
        
        info = new CommandInfoWithHint(mFragment.getString(R.string.text_shadow_color),
                new TextObjectFont2Command$ShadowColorCommand(this), false);
        info.setHint(getShadowColorHint());
        commandInfoWithHints.add(info);
      	        
		return commandInfoWithHints;
	}
	
	/**
	 * The HintOf statics expose the private hint builders to the command classes, which call them
	 * right after writing a new value.
	 */
	public static Hint typefaceHintOf(TextObjectFont2Command command) {
		return command.getTypefaceHint();
	}
	
	private Hint getTypefaceHint() {
		String typefaceName = StringUtil.getNameFrom(textObject
                .getTextTypeface2());
        // When getNameFrom yields exactly ";", the row shows the R.string.default_typeface text
        // instead.
        if (typefaceName.equals(";"))
            typefaceName = mFragment.getString(R.string.default_typeface);
        return Hint.getTextHint(typefaceName);
	}
	
	public static Hint sizeHintOf(TextObjectFont2Command command) {
		return command.getSizeHint();
	}
	
	private Hint getSizeHint() {
		return Hint.getTextHint(textObject.getSize2());
	}
	
	public static Hint alphaHintOf(TextObjectFont2Command command) {
		return command.getAlphaHint();
	}
	
	private Hint getAlphaHint() {
        return Hint.getTextHint(textObject.getAlpha2());
    }
	
	/**
	 * Not private, because TextObjectFont2Command$ColorCommand calls it directly from its own
	 * class.
	 */
	final Hint getColorHint() {
        return Hint.getColorHint(textObject.getColor2());
    }
	
	public static Hint textcaseHintOf(TextObjectFont2Command command) {
		return command.getTextcaseHint();
	}
	
	private Hint getTextcaseHint() {
        // getTextCase2 is used as a position in R.array.textcases, the same array TextcaseCommand
        // shows. A value outside 0 to length minus 1 throws ArrayIndexOutOfBoundsException.
        return Hint.getTextHint(mActivity.getResources().getStringArray(R.array.textcases)[textObject.getTextCase2()]);       
	}
	
	public static Hint dxHintOf(TextObjectFont2Command command) {
		return command.getDxHint();
	}
		
	private Hint getDxHint() {
		ObjectShadow textShadow2 = textObject.getTextShadow2();
	    // The offset is cast to int, which drops any fraction toward zero; this matches the int
	    // value the dx dialog starts from.
	    return Hint.getTextHint((int) textShadow2.getDx());
	}
	
	public static Hint dyHintOf(TextObjectFont2Command command) {
		return command.getDyHint();
	}
	
	private Hint getDyHint() {
		ObjectShadow textShadow2 = textObject.getTextShadow2();
        // The cast drops any fraction, so the hint and the dy dialog show the same int.
        return Hint.getTextHint((int) textShadow2.getDy());
    }
	
	public static Hint radiusHintOf(TextObjectFont2Command command) {
		return command.getRadiusHint();
	}
	
	private Hint getRadiusHint() {
		ObjectShadow textShadow2 = textObject.getTextShadow2();
        // The cast drops any fraction, so the hint and the radius dialog show the same int.
        return Hint.getTextHint((int) textShadow2.getRadius());
    }
	
	public static Hint shadowColorHintOf(TextObjectFont2Command command) {
		return command.getShadowColorHint();
	}
	
	private Hint getShadowColorHint() {
		ObjectShadow textShadow2 = textObject.getTextShadow2();
        // Unlike the other shadow hints, this is a colour hint built from the shadow's colour
        // value.
        return Hint.getColorHint(textShadow2.getColor());
    }
}
