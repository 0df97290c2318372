/*
 * Declares no methods, so implementing it adds neither behavior nor contract.
 */
package in.obbelio.customwidget.managed_async_task;

public interface TaskManager {}
