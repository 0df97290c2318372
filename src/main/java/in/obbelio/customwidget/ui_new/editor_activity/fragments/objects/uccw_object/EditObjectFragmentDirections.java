/*
 * Builds navigation directions from the edit-object screen to four destinations, each carrying
 * three floats named radius, dx and dy and an int named color. Callers must use the static factory
 * methods at the bottom, because every constructor is private. Navigation reads getActionId for
 * the route and getArguments for the Bundle. The four nested classes store their values in a
 * public raw HashMap and differ only in their name and action id, so equality and hashing also
 * tell them apart.
 */
package in.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import in.obbelio.customwidget.R;

import java.util.HashMap;

public class EditObjectFragmentDirections {

    /**
     * Directions for the shape-shadow action. The arguments field is final, but the map it holds
     * is public and writable, so any holder can change what the getters and getArguments return.
     */
    public static class ActionEditObjectFragmentToShapeShadowFragment implements NavDirections {
        /**
         * Raw map keyed by argument name. Values are autoboxed Float for radius, dx and dy and
         * Integer for color, which is why every read casts back to a primitive.
         */
        @SuppressWarnings("unchecked")
        public final HashMap arguments = new HashMap();

        /**
         * Private, so only actionEditObjectFragmentToShapeShadowFragment creates instances. It
         * always stores all four keys, so a fresh instance never lacks one.
         */
        @SuppressWarnings("unchecked")
        private ActionEditObjectFragmentToShapeShadowFragment(float radius, float dx, float dy, int color) {
            arguments.put("radius", radius);
            arguments.put("dx", dx);
            arguments.put("dy", dy);
            arguments.put("color", color);
        }

        /**
         * Builds a new Bundle on each call from whichever keys are present, using putFloat for the
         * three floats and putInt for color. A key removed from the map is left out of the Bundle
         * rather than causing a failure.
         */
        @Override
        @NonNull
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            // True for every instance built through the factory; only a key removed from the
            // public map skips this branch.
            if (arguments.containsKey("radius")) {
                float radius = (float) arguments.get("radius");
                __outBundle.putFloat("radius", radius);
            }
            if (arguments.containsKey("dx")) {
                float dx = (float) arguments.get("dx");
                __outBundle.putFloat("dx", dx);
            }
            if (arguments.containsKey("dy")) {
                float dy = (float) arguments.get("dy");
                __outBundle.putFloat("dy", dy);
            }
            if (arguments.containsKey("color")) {
                int color = (int) arguments.get("color");
                __outBundle.putInt("color", color);
            }
            return __outBundle;
        }

        /**
         * Unboxes the stored Float. If the key has been removed, get returns null and the cast
         * throws NullPointerException.
         */
        @SuppressWarnings("unchecked")
        public float getRadius() {
            return (float) arguments.get("radius");
        }

        @SuppressWarnings("unchecked")
        public float getDx() {
            return (float) arguments.get("dx");
        }

        @SuppressWarnings("unchecked")
        public float getDy() {
            return (float) arguments.get("dy");
        }

        /**
         * Returns the color exactly as it was given to the factory; no range check is applied.
         */
        @SuppressWarnings("unchecked")
        public int getColor() {
            return (int) arguments.get("color");
        }

        /**
         * Two directions are equal only when they are the same nested class and every argument
         * matches. A shape and a text direction with identical values compare unequal because of
         * the getClass check.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            @SuppressWarnings("unchecked")
            ActionEditObjectFragmentToShapeShadowFragment that = (ActionEditObjectFragmentToShapeShadowFragment) object;
            // Presence must match first: a key present on one side and absent on the other makes
            // them unequal before any value is read.
            if (arguments.containsKey("radius") != that.arguments.containsKey("radius")) {
                return false;
            }
            // Float.compare is used rather than ==, so two NaN radii count as equal while 0.0f and
            // -0.0f count as different. This matches floatToIntBits in hashCode.
            if (Float.compare(that.getRadius(), getRadius()) != 0) {
                return false;
            }
            if (arguments.containsKey("dx") != that.arguments.containsKey("dx")) {
                return false;
            }
            if (Float.compare(that.getDx(), getDx()) != 0) {
                return false;
            }
            if (arguments.containsKey("dy") != that.arguments.containsKey("dy")) {
                return false;
            }
            if (Float.compare(that.getDy(), getDy()) != 0) {
                return false;
            }
            if (arguments.containsKey("color") != that.arguments.containsKey("color")) {
                return false;
            }
            if (getColor() != that.getColor()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * Folds each value into result with the usual 31 multiplier, using floatToIntBits so
         * floats equal under Float.compare hash alike. With every value zero, the result is
         * 28629151 plus the action id; int overflow simply wraps.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + Float.floatToIntBits(getRadius());
            result = 31 * result + Float.floatToIntBits(getDx());
            result = 31 * result + Float.floatToIntBits(getDy());
            result = 31 * result + getColor();
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Lists the action id followed by radius, dx, dy and color, each read through its getter.
         */
        @Override
        public String toString() {
            return "ActionEditObjectFragmentToShapeShadowFragment(actionId=" + getActionId() + "){" 
                    + "radius=" + getRadius()
                    + ", dx=" + getDx()
                    + ", dy=" + getDy()
                    + ", color=" + getColor()
                    + "}";
        }

        /**
         * Returns the generated id of the shape-shadow action, which the navigation graph uses to
         * pick the destination. This constant is what sets this class apart from its three
         * siblings.
         */
        @Override
        public int getActionId() {
            return R.id.action_editObjectFragment_to_shapeShadowFragment;
        }
    }

    /**
     * Same layout as the shape-shadow directions, but getActionId returns the series-shadow
     * action, so instances of the two are never equal even with the same values.
     */
    public static class ActionEditObjectFragmentToSeriesShadowFragment implements NavDirections {
        /**
         * Each object creates its own HashMap, so no map is shared between instances.
         */
        @SuppressWarnings("unchecked")
        public final HashMap arguments = new HashMap();

        /**
         * Only reachable through actionEditObjectFragmentToSeriesShadowFragment. It puts radius,
         * dx, dy and color in that order, though HashMap keeps no order.
         */
        @SuppressWarnings("unchecked")
        private ActionEditObjectFragmentToSeriesShadowFragment(float radius, float dx, float dy, int color) {
            arguments.put("radius", radius);
            arguments.put("dx", dx);
            arguments.put("dy", dy);
            arguments.put("color", color);
        }


        /**
         * Copies each present argument into a fresh Bundle. Because the Bundle is new each time,
         * changing it after the call does not alter this object's map.
         */
        @Override
        @NonNull
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("radius")) {
                float radius = (float) arguments.get("radius");
                __outBundle.putFloat("radius", radius);
            }
            if (arguments.containsKey("dx")) {
                float dx = (float) arguments.get("dx");
                __outBundle.putFloat("dx", dx);
            }
            if (arguments.containsKey("dy")) {
                float dy = (float) arguments.get("dy");
                __outBundle.putFloat("dy", dy);
            }
            // Color goes in with putInt rather than putFloat, so the Bundle holds it as an int
            // under the key color.
            if (arguments.containsKey("color")) {
                int color = (int) arguments.get("color");
                __outBundle.putInt("color", color);
            }
            return __outBundle;
        }


        /**
         * The cast succeeds only because a Float is stored under this key; an Integer there would
         * throw ClassCastException.
         */
        @SuppressWarnings("unchecked")
        public float getRadius() {
            return (float) arguments.get("radius");
        }


        @SuppressWarnings("unchecked")
        public float getDx() {
            return (float) arguments.get("dx");
        }

        @SuppressWarnings("unchecked")
        public float getDy() {
            return (float) arguments.get("dy");
        }

        /**
         * Likewise, the cast to int needs an Integer under color, which the constructor
         * guarantees.
         */
        @SuppressWarnings("unchecked")
        public int getColor() {
            return (int) arguments.get("color");
        }

        /**
         * Follows the same order as its sibling classes: identity shortcut, null and class test,
         * each key's presence and value, then the action id.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            @SuppressWarnings("unchecked")
            ActionEditObjectFragmentToSeriesShadowFragment that
                    = (ActionEditObjectFragmentToSeriesShadowFragment) object;
            if (arguments.containsKey("radius") != that.arguments.containsKey("radius")) {
                return false;
            }
            // Float.compare orders -0.0f below 0.0f, so radii of -0.0f and 0.0f make two otherwise
            // equal directions differ.
            if (Float.compare(that.getRadius(), getRadius()) != 0) {
                return false;
            }
            if (arguments.containsKey("dx") != that.arguments.containsKey("dx")) {
                return false;
            }
            if (Float.compare(that.getDx(), getDx()) != 0) {
                return false;
            }
            if (arguments.containsKey("dy") != that.arguments.containsKey("dy")) {
                return false;
            }
            if (Float.compare(that.getDy(), getDy()) != 0) {
                return false;
            }
            if (arguments.containsKey("color") != that.arguments.containsKey("color")) {
                return false;
            }
            // Color is a plain int, so != is enough here.
            if (getColor() != that.getColor()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * Worked example: radius 1.0f has bits 1065353216, so the first step gives 31 + 1065353216
         * = 1065353247. Later multiplications overflow and wrap, which is harmless because only
         * consistency with equals matters.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + Float.floatToIntBits(getRadius());
            result = 31 * result + Float.floatToIntBits(getDx());
            result = 31 * result + Float.floatToIntBits(getDy());
            result = 31 * result + getColor();
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Includes the class name and action id, so the text tells the four direction types apart.
         */
        @Override
        public String toString() {
            return "ActionEditObjectFragmentToSeriesShadowFragment(actionId=" + getActionId()
                    + "){"
                    + "radius=" + getRadius()
                    + ", dx=" + getDx()
                    + ", dy=" + getDy()
                    + ", color=" + getColor()
                    + "}";
        }

        @Override
        public int getActionId() {
            // Series-shadow action id; both equals and hashCode include it.
            return R.id.action_editObjectFragment_to_seriesShadowFragment;
        }
    }

    /**
     * Third variant, for the range-shadow action. Like its siblings it is public static, so
     * callers can name the type returned by its factory.
     */
    public static class ActionEditObjectFragmentToRangeShadowFragment implements NavDirections {
        @SuppressWarnings("unchecked")
        public final HashMap arguments = new HashMap();

        /**
         * Takes its values as primitives, so null can never be passed in. A null in the map could
         * only come from outside code putting it there.
         */
        @SuppressWarnings("unchecked")
        private ActionEditObjectFragmentToRangeShadowFragment(float radius, float dx, float dy, int color) {
            arguments.put("radius", radius);
            arguments.put("dx", dx);
            arguments.put("dy", dy);
            arguments.put("color", color);
        }


        /**
         * An empty map yields an empty Bundle rather than an error, since containsKey guards every
         * branch below.
         */
        @Override
        @NonNull
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("radius")) {
                float radius = (float) arguments.get("radius");
                __outBundle.putFloat("radius", radius);
            }
            if (arguments.containsKey("dx")) {
                float dx = (float) arguments.get("dx");
                __outBundle.putFloat("dx", dx);
            }
            if (arguments.containsKey("dy")) {
                float dy = (float) arguments.get("dy");
                __outBundle.putFloat("dy", dy);
            }
            if (arguments.containsKey("color")) {
                int color = (int) arguments.get("color");
                __outBundle.putInt("color", color);
            }
            return __outBundle;
        }


        /**
         * Throws NullPointerException if radius has been removed from the map, because get then
         * returns null.
         */
        @SuppressWarnings("unchecked")
        public float getRadius() {
            return (float) arguments.get("radius");
        }


        @SuppressWarnings("unchecked")
        public float getDx() {
            return (float) arguments.get("dx");
        }

        @SuppressWarnings("unchecked")
        public float getDy() {
            return (float) arguments.get("dy");
        }

        @SuppressWarnings("unchecked")
        public int getColor() {
            return (int) arguments.get("color");
        }

        /**
         * Uses getClass rather than instanceof, so an instance of a subclass never equals one of
         * this class; the class is not final.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            @SuppressWarnings("unchecked")
            ActionEditObjectFragmentToRangeShadowFragment that
                    = (ActionEditObjectFragmentToRangeShadowFragment) object;
            if (arguments.containsKey("radius") != that.arguments.containsKey("radius")) {
                return false;
            }
            if (Float.compare(that.getRadius(), getRadius()) != 0) {
                return false;
            }
            if (arguments.containsKey("dx") != that.arguments.containsKey("dx")) {
                return false;
            }
            if (Float.compare(that.getDx(), getDx()) != 0) {
                return false;
            }
            if (arguments.containsKey("dy") != that.arguments.containsKey("dy")) {
                return false;
            }
            // Same rule as radius and dx: NaN equals NaN, and -0.0f differs from 0.0f.
            if (Float.compare(that.getDy(), getDy()) != 0) {
                return false;
            }
            if (arguments.containsKey("color") != that.arguments.containsKey("color")) {
                return false;
            }
            if (getColor() != that.getColor()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * Consistent with equals: floatToIntBits maps every NaN to one canonical bit pattern, so
         * two directions with NaN dx values hash alike, just as they compare equal.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + Float.floatToIntBits(getRadius());
            result = 31 * result + Float.floatToIntBits(getDx());
            result = 31 * result + Float.floatToIntBits(getDy());
            result = 31 * result + getColor();
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Reads each value through its getter, in the same order as the factory parameters.
         */
        @Override
        public String toString() {
            return "ActionEditObjectFragmentToRangeShadowFragment(actionId=" + getActionId()
                    + "){"
                    + "radius=" + getRadius()
                    + ", dx=" + getDx()
                    + ", dy=" + getDy()
                    + ", color=" + getColor()
                    + "}";
        }

        @Override
        public int getActionId() {
            // Range-shadow action id, the only value that separates this class's behaviour from
            // its siblings.
            return R.id.action_editObjectFragment_to_rangeShadowFragment;
        }
    }

    /**
     * Fourth variant, for the text-shadow action, with the same four arguments and the same rules
     * for Bundle building, equality and hashing.
     */
    public static class ActionEditObjectFragmentToTextShadowFragment implements NavDirections {
        @SuppressWarnings("unchecked")
        public final HashMap arguments = new HashMap();

        /**
         * Private; actionEditObjectFragmentToTextShadowFragment is its only caller. It stores
         * radius, dx, dy and color under their own names as keys.
         */
        @SuppressWarnings("unchecked")
        private ActionEditObjectFragmentToTextShadowFragment(float radius, float dx, float dy, int color) {
            arguments.put("radius", radius);
            arguments.put("dx", dx);
            arguments.put("dy", dy);
            arguments.put("color", color);
        }


        /**
         * The Bundle keys are the same literal strings used in the constructor, so renaming one
         * without the other would silently drop that argument.
         */
        @Override
        @NonNull
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("radius")) {
                float radius = (float) arguments.get("radius");
                __outBundle.putFloat("radius", radius);
            }
            if (arguments.containsKey("dx")) {
                float dx = (float) arguments.get("dx");
                __outBundle.putFloat("dx", dx);
            }
            if (arguments.containsKey("dy")) {
                float dy = (float) arguments.get("dy");
                __outBundle.putFloat("dy", dy);
            }
            if (arguments.containsKey("color")) {
                int color = (int) arguments.get("color");
                __outBundle.putInt("color", color);
            }
            return __outBundle;
        }


        /**
         * Returns the radius stored at construction unless outside code has replaced it in the
         * public map.
         */
        @SuppressWarnings("unchecked")
        public float getRadius() {
            return (float) arguments.get("radius");
        }


        @SuppressWarnings("unchecked")
        public float getDx() {
            return (float) arguments.get("dx");
        }

        @SuppressWarnings("unchecked")
        public float getDy() {
            return (float) arguments.get("dy");
        }

        @SuppressWarnings("unchecked")
        public int getColor() {
            return (int) arguments.get("color");
        }

        /**
         * A key missing on both sides passes the presence check, but the following getter call
         * then unboxes null and throws.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            @SuppressWarnings("unchecked")
            ActionEditObjectFragmentToTextShadowFragment that
                    = (ActionEditObjectFragmentToTextShadowFragment) object;
            if (arguments.containsKey("radius") != that.arguments.containsKey("radius")) {
                return false;
            }
            if (Float.compare(that.getRadius(), getRadius()) != 0) {
                return false;
            }
            if (arguments.containsKey("dx") != that.arguments.containsKey("dx")) {
                return false;
            }
            if (Float.compare(that.getDx(), getDx()) != 0) {
                return false;
            }
            if (arguments.containsKey("dy") != that.arguments.containsKey("dy")) {
                return false;
            }
            if (Float.compare(that.getDy(), getDy()) != 0) {
                return false;
            }
            if (arguments.containsKey("color") != that.arguments.containsKey("color")) {
                return false;
            }
            // Color is compared as a plain int after its presence check.
            if (getColor() != that.getColor()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * Order matters: the fold weights radius by 31^4 and the action id by 1, so swapping the
         * dx and dy values changes the hash.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + Float.floatToIntBits(getRadius());
            result = 31 * result + Float.floatToIntBits(getDx());
            result = 31 * result + Float.floatToIntBits(getDy());
            result = 31 * result + getColor();
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Lists the action id and all four values in factory-parameter order.
         */
        @Override
        public String toString() {
            return "ActionEditObjectFragmentToTextShadowFragment(actionId=" + getActionId()
                    + "){"
                    + "radius=" + getRadius()
                    + ", dx=" + getDx()
                    + ", dy=" + getDy()
                    + ", color=" + getColor()
                    + "}";
        }

        /**
         * Text-shadow action id, compared in equals and mixed last into hashCode.
         */
        @Override
        public int getActionId() {
            return R.id.action_editObjectFragment_to_textShadowFragment;
        }
    }

    /**
     * Public entry point for the shape-shadow route; each call returns a new, non-null instance
     * holding exactly the four values given.
     */
    @NonNull
    public static ActionEditObjectFragmentToShapeShadowFragment actionEditObjectFragmentToShapeShadowFragment(float radius, float dx, float dy, int color) {
        return new ActionEditObjectFragmentToShapeShadowFragment(radius, dx, dy, color);
    }

    /**
     * Entry point for the series-shadow route; it takes the same parameters and builds a distinct
     * type.
     */
    @NonNull
    public static ActionEditObjectFragmentToSeriesShadowFragment actionEditObjectFragmentToSeriesShadowFragment(float radius, float dx, float dy, int color) {
        return new ActionEditObjectFragmentToSeriesShadowFragment(radius, dx, dy, color);
    }

    /**
     * Entry point for the range-shadow route; it takes the same four values in the same order.
     */
    @NonNull
    public static ActionEditObjectFragmentToRangeShadowFragment actionEditObjectFragmentToRangeShadowFragment(float radius, float dx, float dy, int color) {
        return new ActionEditObjectFragmentToRangeShadowFragment(radius, dx, dy, color);
    }

    /**
     * Entry point for the text-shadow route, the last of the four factories.
     */
    @NonNull
    public static ActionEditObjectFragmentToTextShadowFragment actionEditObjectFragmentToTextShadowFragment(float radius, float dx, float dy, int color) {
        return new ActionEditObjectFragmentToTextShadowFragment(radius, dx, dy, color);
    }
}
