package in.obbelio.customwidget.widget_editor_helpers;

/**
 * Callbacks for the start and end of a task<br>
 * 
 */
public interface TaskListener {

	public void onTaskStart();

	public void onTaskFinish();
}
