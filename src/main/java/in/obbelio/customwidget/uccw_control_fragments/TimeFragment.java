/*
 * List fragment for time-provider options, which are kept as JSON inside a text object's text.
 * setTextProperties must be called before the list is built, because onGetAdapter and
 * getTimeObjectMeta both read textProperties. The adapter holds an hour-format chooser and a
 * separator field. Each of them reparses the metadata through getTimeObjectMeta, changes one
 * field, and writes the JSON back.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import in.obbelio.customwidget.uccw.new_model.properties.TextObjectProperties;
import in.obbelio.customwidget.uccw.new_model.text_providers.TextProviderFactory;
import in.obbelio.customwidget.uccw.new_model.text_providers.TimeTextProvider;
import in.obbelio.customwidget.uccw.new_model.text_providers.TimeTextProvider$TimeObjectMeta;

import java.util.ArrayList;

public class TimeFragment extends EditorActivityListFragment
{
    TextObjectProperties textProperties;
    
    public void setTextProperties(final TextObjectProperties textProperties) {
        this.textProperties = textProperties;
    }
    
    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        this.getEditorActivity().setActionBarTitle(this.getString(2131558770));
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }
    
    public ListAdapter onGetAdapter() {
        final ArrayList<ListItem> list = new ArrayList<ListItem>();
        // The choices are the providers the factory treats as equivalent to id 13.
        list.add(new TimeFragment$1(this, this.getString(2131558570), this.getEditorActivity(), TextProviderFactory.getTextProvidersEquivalentTo(this.getEditorActivity(), 13)).getListItem());
        // The separator field is seeded from the metadata parsed now, while later edits reparse
        // the current text.
        list.add(new TimeFragment$2(this, this.getString(2131558706), this.getEditorActivity(), this.getTimeObjectMeta().getSeparator()).getListItem());
        return new ListItemAdapter(this.getActivity(), list, 2130903118);
    }
    
    /**
     * Parses textProperties' text on every call. A change to the result is kept only after it is
     * serialised back with setText, as both controls do.
     */
    public TimeTextProvider$TimeObjectMeta getTimeObjectMeta() {
        return TimeTextProvider.getTimeMeta(this.textProperties.getText());
    }
}
