/*
 * Callback through which the host supplies the adapter that the settings controls bind on each
 * tap.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import android.widget.ArrayAdapter;

public interface TextProviderSettings$TapListener
{
    ArrayAdapter getAdapter();
}
