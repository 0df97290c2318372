/*
 * Runnable holding an InternalAsyncTask reference; run always throws NullPointerException via
 * throw null.
 */
package in.obbelio.customwidget.managed_async_task;

class ManagedAsyncTask$InternalAsyncTask$4 implements Runnable {
    public ManagedAsyncTask.InternalAsyncTask task;

        @Override
        public void run() {
            throw null;
        }
}
