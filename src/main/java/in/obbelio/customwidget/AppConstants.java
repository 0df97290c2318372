/*
 * Groups four nested interfaces that have no members: Intent, AppWidget, Homescreen, Weather.
 */
package in.obbelio.customwidget;

public class AppConstants {

    public interface Intent {
    }

    public interface AppWidget {
    }

    public interface Homescreen {
    }

    public interface Weather {
    }
}
