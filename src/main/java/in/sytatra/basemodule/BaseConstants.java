package in.sytatra.basemodule;

/**
 * basic constants related to basemodule
 */
public class BaseConstants {
    /**
     * One tag for log output from this module.
     */
    public static final String LOG_TAG = "Base module";
}
