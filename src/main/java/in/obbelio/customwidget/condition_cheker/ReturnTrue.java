/*
 * This checker's condition always holds, so it suits callers that need a checker but no real test.
 */
package in.obbelio.customwidget.condition_cheker;

public class ReturnTrue implements ConditionCheker{

	@Override
	public boolean isConditionMet() {
		return true;
	}

}
