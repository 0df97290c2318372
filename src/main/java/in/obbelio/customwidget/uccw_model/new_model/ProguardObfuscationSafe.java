package in.obbelio.customwidget.uccw_model.new_model;

/**
 * Classes implementing this interface are to be kept safe from proguard obfuscation
 * (code needing reflection).
 */
public interface ProguardObfuscationSafe {
}
