/*
 * Abstract generic wrapper around an inner AsyncTask subclass; every lifecycle callback
 * (pre-execute, background work, progress, cancel, post-execute) throws NullPointerException as
 * soon as it is invoked.
 */
package in.obbelio.customwidget.managed_async_task;

import android.os.AsyncTask;

public abstract class ManagedAsyncTask<Params, Progress, Result> {

    /**
     * Non-static inner class, so each instance belongs to an enclosing ManagedAsyncTask.
     */
    public class InternalAsyncTask extends AsyncTask<Params, Progress, Result> {

        @Override
        public void onPreExecute() {
            throw null;
        }

        @Override
        public Result doInBackground(Params... params) {
            throw null;
        }

        @Override
        public void onProgressUpdate(Progress... values) {
            throw null;
        }

        @Override
        public void onCancelled() {
            throw null;
        }

        @Override
        public void onPostExecute(Result result) {
            throw null;
        }
    }

}
