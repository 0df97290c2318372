/*
 * AsyncTask whose background step always returns a null Bitmap, so onPostExecute receives null and
 * only defers to the superclass. The static constant is fixed at 0 in a static block.
 */
package in.obbelio.customwidget.uzip;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import androidx.annotation.Nullable;

public class AlertDialogUzipUnpackedTask extends AsyncTask<Void, Void, Bitmap> {

    public final static int initialValue;

    static {
        initialValue = 0;
    }

    @Nullable
    @Override
    public Bitmap doInBackground(Void... voids) {
        return null;
    }

    @Override
    public void onPostExecute(@Nullable Bitmap bitmap) {
        super.onPostExecute(bitmap);

    }
}
