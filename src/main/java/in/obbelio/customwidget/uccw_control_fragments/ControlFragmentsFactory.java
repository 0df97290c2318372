/*
 * Builds the editor's fragments. Each static method creates a new fragment on every call. The
 * methods that take a model value hand it to the fragment through a setter before returning it, so
 * the caller gets a fragment already bound to the value it should edit.
 * getObjectPropertiesFragment picks the property editor for a widget object by its runtime type,
 * testing instanceof in a fixed order and taking the first match. No state is kept between calls.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import android.support.v4.app.Fragment;

import in.obbelio.customwidget.uccw.new_model.helper.Font;
import in.obbelio.customwidget.uccw.new_model.helper.Shadow;
import in.obbelio.customwidget.uccw.new_model.objects.ArcAnalogClockObject;
import in.obbelio.customwidget.uccw.new_model.objects.BarObject;
import in.obbelio.customwidget.uccw.new_model.objects.BarcodeObject;
import in.obbelio.customwidget.uccw.new_model.objects.Hotspot;
import in.obbelio.customwidget.uccw.new_model.objects.ImageMappingObject;
import in.obbelio.customwidget.uccw.new_model.objects.ImageObject;
import in.obbelio.customwidget.uccw.new_model.objects.PieObject;
import in.obbelio.customwidget.uccw.new_model.objects.SeriesClock;
import in.obbelio.customwidget.uccw.new_model.objects.StandardAnalogClockObject;
import in.obbelio.customwidget.uccw.new_model.objects.TextObject;
import in.obbelio.customwidget.uccw.new_model.objects.TextObjectMultiline;
import in.obbelio.customwidget.uccw.new_model.objects.TextObjectSeries;
import in.obbelio.customwidget.uccw.new_model.objects.UccwObject;
import in.obbelio.customwidget.uccw.new_model.objects.WeatherImageObject;
import in.obbelio.customwidget.uccw.new_model.objects.WeekBarObject;
import in.obbelio.customwidget.uccw.new_model.objects.shapes.LineObject;
import in.obbelio.customwidget.uccw.new_model.objects.shapes.OvalObject;
import in.obbelio.customwidget.uccw.new_model.objects.shapes.PolygonObject;
import in.obbelio.customwidget.uccw.new_model.objects.shapes.RoundRectObject;
import in.obbelio.customwidget.uccw.new_model.objects.shapes.TriangleObject;
import in.obbelio.customwidget.uccw.new_model.properties.Division;
import in.obbelio.customwidget.uccw.new_model.properties.TextObjectProperties;
import in.obbelio.customwidget.uccw.new_model.series_effects.SeriesEffectProperties;
import in.obbelio.customwidget.uccw_control_fragments.shapes.GenericShapeFragment;
import in.obbelio.customwidget.uccw_control_fragments.shapes.LineShapeFragment;
import in.obbelio.customwidget.uccw_control_fragments.shapes.PolygonShapeFragment;
import in.obbelio.customwidget.uccw_control_fragments.shapes.RoundRectObjectFragment;

import java.util.List;

/**
 * Holds only static methods and no fields, so it is used without an instance.
 */
public class ControlFragmentsFactory {

    //Main fragment
    public static Fragment getMainFragment() {
        // A fresh MainFragment is created on every call, so callers that need the existing one
        // must keep their own reference.
        Fragment f = new MainFragment();
        return f;
    }

    public static Fragment getEditObjectsFragment() {
        return new ObjectsListFragment();
    }

    public static Fragment getEditHotspotsFragment() {
        return new HotspotsListFragment();
    }

    public static Fragment getBackgroundPropertiesFragment() {
        return new BackgroundPropertiesFragment();
    }

    /**
     * The order of the checks matters because instanceof is also true for subclasses. A more
     * specific type placed after its parent would never be reached. For example,
     * ImageMappingObject is tested before ImageObject, so if it extends ImageObject it still gets
     * its own editor.
     */
    public static Fragment getObjectPropertiesFragment(UccwObject uccwObject) {
        if (uccwObject instanceof SeriesClock) {
            return new SeriesClockFragment();
        } else if (uccwObject instanceof WeatherImageObject) {
            return new WeatherImagePropertiesFragment();
        } else if (uccwObject instanceof ArcAnalogClockObject) {
            return new ArcAnalogClockPropertiesFragment();
        } else if (uccwObject instanceof BarcodeObject) {
            return new BarcodePropertiesFragment();
        } else if (uccwObject instanceof BarObject) {
            return new BarPropertiesFragment();
        } else if (uccwObject instanceof PieObject) {
            return new PiePropertiesFragment();
        } else if (uccwObject instanceof ImageMappingObject) {
            return new ImageMappingPropertiesFragment();
        } else if (uccwObject instanceof ImageObject) {
            return new ImagePropertiesFragment();
        } else if (uccwObject instanceof StandardAnalogClockObject) {
            return new StandardAnalogClockPropertiesFragment();
        } else if (uccwObject instanceof TextObjectMultiline) {
            return new TextObjectMultilinePropertiesFragment();
        } else if (uccwObject instanceof TextObjectSeries) {
            return new TextObjectSeriesPropertiesFragment();
        } else if (uccwObject instanceof TextObject) {
            return new TextObjectPropertiesFragment();
        } else if (uccwObject instanceof WeekBarObject) {
            return new WeekBarPropertiesFragment();
        } else if (uccwObject instanceof Hotspot) {
            return new HotspotsFragment();
        } else if (uccwObject instanceof RoundRectObject) {
            return new RoundRectObjectFragment();
        } else if (uccwObject instanceof TriangleObject) {
            return new GenericShapeFragment();
        } else if (uccwObject instanceof OvalObject) {
            return new GenericShapeFragment();
        } else if (uccwObject instanceof LineObject) {
            return new LineShapeFragment();
        } else if (uccwObject instanceof PolygonObject) {
            return new PolygonShapeFragment();
        } else {
            return null;
        }
    }

    /**
     * The shadow is set on the new instance through setShadow right after construction, so it is
     * in place before the caller can attach the fragment.
     */
    public static Fragment getShadowFragment(Shadow shadow) {
        ShadowFragment shadowFragment = new ShadowFragment();
        shadowFragment.setShadow(shadow);
        return shadowFragment;
    }

    public static Fragment getFontsFragment(Font font) {
        FontFragment fontFragment = new FontFragment();
        fontFragment.setFont(font);
        return fontFragment;
    }

    public static Fragment getGmailFragment(TextObjectProperties textProperties) {
        GmailFragment gmailFragment = new GmailFragment();
        gmailFragment.setTextProperties(textProperties);
        return gmailFragment;
    }

    /**
     * DateFragment writes its edits back through setText on this object. The properties passed
     * here should therefore be the ones whose text holds the date settings.
     */
    public static Fragment getDateFragment(TextObjectProperties textProperties) {
        DateFragment dateFragment = new DateFragment();
        dateFragment.setTextProperties(textProperties);
        return dateFragment;
    }

    public static Fragment getTimeFragment(TextObjectProperties textProperties) {
        TimeFragment timeFragment = new TimeFragment();
        timeFragment.setTextProperties(textProperties);
        return timeFragment;
    }

    public static Fragment getSeriesEffectFragment(SeriesEffectProperties
                                                           seriesEffectProperties) {
        SeriesEffectFragment seriesEffectFragment = new SeriesEffectFragment();
        seriesEffectFragment.setSeriesEffectProperties(seriesEffectProperties);
        return seriesEffectFragment;
    }

    public static Fragment getProgressDivisionsFragment(List<Division> divisions) {
        ProgressDivisionsFragment progressDivisionsFragment = new ProgressDivisionsFragment();
        progressDivisionsFragment.setDivisions(divisions);
        return progressDivisionsFragment;
    }


}
