package in.obbelio.customwidget.tasker;

import in.obbelio.customwidget.util.MyFileUtils;

/**
 * Writes the container's tasker variables to the tasker variables file.
 */
class TaskerVariablesWriter implements Runnable {

    /**
     * Writes the map as it stands when run() executes, to the same file name the container reads.
     */
    public final TaskerVariablesContainer container;

    public TaskerVariablesWriter(TaskerVariablesContainer container) {
        this.container = container;
    }

    @Override
    public void run() {
        MyFileUtils.writeToFile(container.context, "tasker_variables_file",
                container.variables);
    }
}
