/*
 * Contract for a single yes/no check, so callers can swap one implementation for another.
 */
package in.obbelio.customwidget.condition_cheker;

public interface ConditionCheker {

    public boolean isConditionMet();

}
