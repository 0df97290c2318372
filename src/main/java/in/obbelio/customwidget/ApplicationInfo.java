/*
 * Defines equality for ApplicationInfo: the same reference is always equal, and null or an object
 * of any other type is never equal.
 */
package in.obbelio.customwidget;

import java.util.Objects;

public class ApplicationInfo {

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (o instanceof ApplicationInfo) {
            final ApplicationInfo ai = (ApplicationInfo) o;
            Objects.requireNonNull(ai);
            throw null;
        }
        return false;
    }

    @Override
    public int hashCode() {
        throw null;
    }
}
