/*
 * Single action that a SummaryInfo entry runs when its operate method is called.
 */
package in.obbelio.customwidget.new_fragments;

public interface SummaryInfo$Operation {
	void doOp();
}
