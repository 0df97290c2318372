/*
 * Builds the list of editable rows shown for a general widget object. The list starts with a
 * header carrying the object's name and a help row. Next comes one row per property the object
 * reports as editable, and last a shadow section when shadows apply. Each row pairs a label with
 * one of the companion command classes, which reach back into this instance for the object and the
 * activity. Every property row starts with a hint computed from the object's current value, and
 * public static methods expose the same hint builders to callers outside the instance.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.object.CommandInfoWithHint;
import in.obbelio.customwidget.object.Hint;
import in.obbelio.customwidget.object.UObject;

import java.util.ArrayList;
import java.util.List;

public class UObjectCommands extends AbstractCommands {
    /**
     * Widget object that every row and hint in this set reads from; assigned once in the
     * constructor.
     */
    private UObject object;
    /**
     * Position row from the latest getCommandInfos call that built one. It stays null until then
     * and is not cleared when a later call leaves the position row out.
     */
    private  CommandInfoWithHint positionCommandInfo;

    // Accessor used by the command and listener classes
    public static UObject getObject(UObjectCommands commands) {
        return commands.object;
    }

    /**
     * The fragment goes to AbstractCommands, which provides the mFragment used below to look up
     * row labels.
     */
    public UObjectCommands(UObject object, ObjectControlsFragment fragment) {
        super(fragment);
        this.object = object;
    }

    /**
     * Builds a new list on every call, so the hints reflect the object's values at that moment.
     * The order is fixed: header, help, position, size, angle, alpha, color, special effects, then
     * the shadow group. Each conditional row appears only when its requires check returns true, so
     * an object that passes none of them yields just the header and help rows.
     */
    @Override
    public List<CommandInfoWithHint> getCommandInfos() {
        List<CommandInfoWithHint> list = new ArrayList<>();
        list.add(getHeader(object.getObjectName()));
        CommandInfoWithHint commandInfo = new CommandInfoWithHint(
                mFragment.getString(R.string.control_help),
                new UObjectCommands$HelpCommand(this),
                false);
        // Help has no value to show, so it gets the blank hint instead of a text or color hint.
        commandInfo.setHint(Hint.getBlankHint());
        list.add(commandInfo);
        if (object.requiresPositionButton()) {
            CommandInfoWithHint commandInfoWithHint = new CommandInfoWithHint(
                    mFragment.getString(R.string.control_position),
                    new UObjectCommands$PositionCommand(this),
                    false);
            commandInfoWithHint.setHint(positionHint());
            // Keeps a reference to this position row, replacing any row stored by an earlier call.
            positionCommandInfo = commandInfoWithHint;
            list.add(positionCommandInfo);
        }
        if (object.requiresSizeButton()) {
            CommandInfoWithHint commandInfoWithHint = new CommandInfoWithHint(
                    mFragment.getString(R.string.control_size),
                    new UObjectCommands$SizeCommand(this),
                    false);
            commandInfoWithHint.setHint(sizeHint());
            list.add(commandInfoWithHint);
        }
        if (object.requiresAngleButton()) {
            CommandInfoWithHint commandInfoWithHint = new CommandInfoWithHint(
                    mFragment.getString(R.string.control_angle),
                    new UObjectCommands$AngleCommand(this),
                    false);
            commandInfoWithHint.setHint(angleHint());
            list.add(commandInfoWithHint);
        }
        if (object.requiresAlphaButton()) {
            CommandInfoWithHint commandInfoWithHint = new CommandInfoWithHint(
                    mFragment.getString(R.string.control_alpha),
                    new UObjectCommands$AlphaCommand(this),
                    false);
            commandInfoWithHint.setHint(alphaHint());
            list.add(commandInfoWithHint);
        }
        if (object.requiresColorButton()) {
            CommandInfoWithHint commandInfoWithHint = new CommandInfoWithHint(
                    mFragment.getString(R.string.control_color),
                    new UObjectCommands$ColorCommand(this),
                    false);
            commandInfoWithHint.setHint(colorHint());
            list.add(commandInfoWithHint);
        }
        if (object.requiresSpecialEffectsButton()) {
            CommandInfoWithHint commandInfoWithHint = new CommandInfoWithHint(
                    mFragment.getString(R.string.control_special_effects),
                    new UObjectCommands$SpecialEffectsCommand(this),
                    false);
            commandInfoWithHint.setHint(specialEffectHint());
            list.add(commandInfoWithHint);
        }
        // The shadow group is all or nothing: a section label followed by the dx, dy, radius and
        // shadow color rows, all of which read the object's text shadow.
        if (object.isShadowApplicableToObject()) {
            // A null command with the flag set to true is the section-label form, the same one
            // used for the weather and week bar headers.
            list.add(new CommandInfoWithHint(mFragment.getString(R.string.shadow),
                    null, true));
            CommandInfoWithHint dx = new CommandInfoWithHint(mFragment.getString(R.string.control_dx),
                    new UObjectCommands$DxCommand(this), false);
            dx.setHint(dxHint());
            list.add(dx);
            CommandInfoWithHint dy = new CommandInfoWithHint(mFragment.getString(R.string.control_dy),
                    new UObjectCommands$DyCommand(this), false);
            dy.setHint(dyHint());
            list.add(dy);
            CommandInfoWithHint radius = new CommandInfoWithHint(mFragment.getString(R.string.control_radius),
                    new UObjectCommands$RadiusCommand(this), false);
            radius.setHint(radiusHint());
            list.add(radius);
            // Labelled with the general obj_color string but bound to the shadow color command,
            // not the object's color command.
            CommandInfoWithHint color = new CommandInfoWithHint(mFragment.getString(R.string.obj_color),
                    new UObjectCommands$ShadowColorCommand(this), false);
            color.setHint(shadowColorHint());
            list.add(color);
        }
        return list;
    }

    /**
     * Static wrapper so code holding only a UObjectCommands can rebuild the position hint. Each
     * other static get...Hint method does the same for its private builder.
     */
    public static Hint getPositionHint(UObjectCommands commands) {
        return commands.positionHint();
    }

    private Hint positionHint() {
        // Uses the position's toString, so the hint text is whatever that class prints.
        return Hint.getTextHint(object.getPosition().toString());
    }

    public static Hint getSizeHint(UObjectCommands commands) {
        return commands.sizeHint();
    }

    private Hint sizeHint() {
        // Size shown as its decimal string, so 24 becomes 24.
        return Hint.getTextHint(String.valueOf(object.getSize()));
    }

    public static Hint getAngleHint(UObjectCommands commands) {
        return commands.angleHint();
    }

    private Hint angleHint() {
        // String.valueOf keeps any fractional part, so a 45.7 angle shows as 45.7 here while the
        // picker starts at 45.
        return Hint.getTextHint(String.valueOf(object.getAngle()));
    }

    public static Hint getAlphaHint(UObjectCommands commands) {
        return commands.alphaHint();
    }

    private Hint alphaHint() {
        // Percentage with a sign appended, so 75 gives 75%.
        return Hint.getTextHint(object.getAlphaAsPercent() + "%");
    }

    public static Hint getColorHint(UObjectCommands commands) {
        return commands.colorHint();
    }

    private Hint colorHint() {
        // A color hint carries the color value itself instead of text.
        return Hint.getColorHint(object.getColor());
    }

    public static Hint getSpecialEffectHint(UObjectCommands commands) {
        return commands.specialEffectHint();
    }

    private Hint specialEffectHint() {
        // Text comes from the object's own string form of its current effect.
        return Hint.getTextHint(object.getSpecialEffectAsString());
    }

    public static Hint getDxHint(UObjectCommands commands) {
        return commands.dxHint();
    }

    private Hint dxHint() {
        // The offset is truncated to int before becoming text, so a dx of 3.8 shows as 3, the same
        // value the picker starts at.
        return Hint.getTextHint((int) object.getTextShadow().getDx());
    }

    public static Hint getDyHint(UObjectCommands commands) {
        return commands.dyHint();
    }

    private Hint dyHint() {
        // Truncated like dx, so -2.5 shows as -2.
        return Hint.getTextHint((int) object.getTextShadow().getDy());
    }

    public static Hint getRadiusHint(UObjectCommands commands) {
        return commands.radiusHint();
    }

    private Hint radiusHint() {
        // Truncated to int, so a radius of 6.9 shows as 6.
        return Hint.getTextHint((int) object.getTextShadow().getRadius());
    }

    public static Hint getShadowColorHint(UObjectCommands commands) {
        return commands.shadowColorHint();
    }

    private Hint shadowColorHint() {
        // Shows the shadow's color as a color hint, not the object's own color.
        return Hint.getColorHint(object.getTextShadow().getColor());
    }
}
