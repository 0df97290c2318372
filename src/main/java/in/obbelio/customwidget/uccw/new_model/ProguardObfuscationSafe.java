package in.obbelio.customwidget.uccw.new_model;

/**
 * Marker interface with no members; only being implemented gives it meaning.
 */
public interface ProguardObfuscationSafe {
    //intentionaly left empty
}
