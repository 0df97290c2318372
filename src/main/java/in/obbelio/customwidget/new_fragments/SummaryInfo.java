/*
 * Holds one list entry's separator flag, title, summary and action. The adapter reads the flag,
 * title and summary, and operate runs the action.
 */
package in.obbelio.customwidget.new_fragments;

public class SummaryInfo {
	private boolean separator;
	private String text;
	private String summary;
	private SummaryInfo$Operation operation;
	
	SummaryInfo(boolean separator, String text, String summary, SummaryInfo$Operation operation) {
		super();
		this.separator = separator;
		this.text = text;
		this.summary = summary;
		this.operation = operation;
	}

	public boolean isSeparator() {
		return separator;
	}

	public String text() {
		return text;
	}
	
	public String summary() {
		return summary;
	}

	public void operate() {
		// Throws a NullPointerException when the entry was built with a null operation.
		operation.doOp();
	}
}
