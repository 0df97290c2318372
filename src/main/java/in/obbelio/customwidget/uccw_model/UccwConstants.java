/*
 * Groups constants in nested classes. Only FileConstants has members: folder names that each end
 * with File.separator, so a file name can be appended directly.
 */
package in.obbelio.customwidget.uccw_model;

import java.io.File;

public class UccwConstants {

    public static class GeneralConstants{
    }

    public static class FileConstants{
        public static final String rootFolder = "ultimateCustomClockWidget" + File.separator;
        public static final String outputFolder = "uccwOutput" + File.separator;

    }

    public static class Apk_Skin{
    }

    public static class Skin_Versions{
    }


}
