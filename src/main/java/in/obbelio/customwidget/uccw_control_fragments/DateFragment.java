/*
 * Shows a list of controls that edit a date text object. Its format settings live, serialized by
 * DateTextProvider, in the text of a TextObjectProperties. Each control's onUpdate reads the
 * current text back into a DateObjectMeta, changes one field and stores the serialized meta again
 * with setText, so edits from different controls build on one another. setTextProperties must be
 * called before the fragment resumes, because building the adapter reads the separators from that
 * text. The base class rebuilds the adapter on every resume, which refreshes the separator values
 * shown.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.controller.SingleChoiceControlNew;
import in.obbelio.customwidget.controller.TextControl;
import in.obbelio.customwidget.uccw.new_model.properties.TextObjectProperties;
import in.obbelio.customwidget.uccw.new_model.text_providers.DateTextProvider;
import in.obbelio.customwidget.uccw.new_model.text_providers.TextProviderFactory;

import java.util.ArrayList;
import java.util.List;

public class DateFragment extends EditorActivityListFragment {

    /**
     * Package-private and set from outside through setTextProperties. It is null until that setter
     * runs.
     */
    TextObjectProperties textProperties;

    public void setTextProperties(TextObjectProperties textProperties) {
        this.textProperties = textProperties;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getEditorActivity is non-null here because onAttach, which sets it, runs before
        // onCreateView in the fragment lifecycle.
        getEditorActivity().setActionBarTitle(getString(R.string.title_activity_date));

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public ListAdapter onGetAdapter() {
        List<ListItem> listItems = new ArrayList<>();

        // Unlike the other controls, the layout control starts with no item list. On each tap it
        // builds one from labels computed from the current text.
        listItems.add(new SingleChoiceControlNew(getString(R.string.layout_options), getEditorActivity(), -1, null) {
            @Override
            public void onUpdate(Object object) {
                Integer i = (Integer) object;
                DateTextProvider.DateObjectMeta dateObjectMeta = getDateObjectMeta();
                // The chosen index selects an entry of getLayoutOptions, so that array and the
                // labels array must line up by position. For example, choosing the third label
                // stores getLayoutOptions()[2].
                dateObjectMeta.setLayoutFormat(DateTextProvider.getLayoutOptions()[i]);
                textProperties.setText(DateTextProvider.getDateObjectMetaJson(dateObjectMeta));
            }

            @Override
            public void onTap() {
                String[] labels = DateTextProvider.getLayoutOptionsLabels(getEditorActivity(), textProperties.getText());

                List<Item> items = new ArrayList<>();

                for (int i = 0; i < labels.length; i++) {
                    items.add(new Item(i, labels[i]));
                }
                setItems(items);

                // Each onTap hands the control this fragment's adapter, cast to
                // ArrayAdapter<ListItem>. The cast throws ClassCastException at run time if the
                // adapter is not of that type.
                setAdapter((ArrayAdapter<ListItem>) getListAdapter());
            }
        }.getListItem());

        // The option list comes from TextProviderFactory for the given constant, and the selected
        // index is stored directly as the day format. The index order of that list therefore
        // defines the stored values.
        listItems.add(new SingleChoiceControlNew(getString(R.string.day), getEditorActivity(), -1, TextProviderFactory.getTextProvidersEquivalentTo(getEditorActivity(), 9)) {
            @Override
            public void onUpdate(Object object) {
                Integer i = (Integer) object;
                DateTextProvider.DateObjectMeta dateObjectMeta = getDateObjectMeta();
                dateObjectMeta.setDayFormat(i);
                textProperties.setText(DateTextProvider.getDateObjectMetaJson(dateObjectMeta));
            }

            @Override
            public void onTap() {
                setAdapter((ArrayAdapter<ListItem>) getListAdapter());
            }
        }.getListItem());

        // Uses the same pattern as the day control with its own provider list; the chosen index is
        // saved as the month format.
        listItems.add(new SingleChoiceControlNew(getString(R.string.months), getEditorActivity(), -1, TextProviderFactory.getTextProvidersEquivalentTo(getEditorActivity(), 3)) {
            @Override
            public void onUpdate(Object object) {
                Integer i = (Integer) object;
                DateTextProvider.DateObjectMeta dateObjectMeta = getDateObjectMeta();
                dateObjectMeta.setMonthFormat(i);
                textProperties.setText(DateTextProvider.getDateObjectMetaJson(dateObjectMeta));
            }

            @Override
            public void onTap() {
                setAdapter((ArrayAdapter<ListItem>) getListAdapter());
            }
        }.getListItem());

        listItems.add(new SingleChoiceControlNew(getString(R.string.year), getEditorActivity(), -1, TextProviderFactory.getTextProvidersEquivalentTo(getEditorActivity(), 2)) {
            @Override
            public void onUpdate(Object object) {
                Integer i = (Integer) object;
                DateTextProvider.DateObjectMeta dateObjectMeta = getDateObjectMeta();
                dateObjectMeta.setYearFormat(i);
                textProperties.setText(DateTextProvider.getDateObjectMetaJson(dateObjectMeta));
            }

            @Override
            public void onTap() {
                setAdapter((ArrayAdapter<ListItem>) getListAdapter());
            }
        }.getListItem());

        // The selected index is stored as the day-of-week format and touches no other field of the
        // meta.
        listItems.add(new SingleChoiceControlNew(getString(R.string.day_of_the_week), getEditorActivity(), -1, TextProviderFactory.getTextProvidersEquivalentTo(getEditorActivity(), 6)) {
            @Override
            public void onUpdate(Object object) {
                Integer i = (Integer) object;
                DateTextProvider.DateObjectMeta dateObjectMeta = getDateObjectMeta();
                dateObjectMeta.setDayOfTheWeekFormat(i);
                textProperties.setText(DateTextProvider.getDateObjectMetaJson(dateObjectMeta));
            }

            @Override
            public void onTap() {
                setAdapter((ArrayAdapter<ListItem>) getListAdapter());
            }
        }.getListItem());

        // The initial text is read from the meta when the adapter is built. It is not read again
        // until onGetAdapter runs on the next resume.
        listItems.add(new TextControl(getString(R.string.separator) + " 1", getEditorActivity(), getDateObjectMeta().getSeparator()) {
            @Override
            public void onUpdate(Object object) {
                // The entered string goes to setSeparator without any checks.
                String separator = (String) object;
                DateTextProvider.DateObjectMeta dateObjectMeta = getDateObjectMeta();
                dateObjectMeta.setSeparator(separator);
                textProperties.setText(DateTextProvider.getDateObjectMetaJson(dateObjectMeta));
            }

            @Override
            public void onTap() {
                setAdapter((ArrayAdapter<ListItem>) getListAdapter());
            }
        }.getListItem());

        // Separators 2 and 3 follow separator 1 exactly, each changing only its own field of the
        // meta.
        listItems.add(new TextControl(getString(R.string.separator) + " 2", getEditorActivity(), getDateObjectMeta().getSeparator2()) {
            @Override
            public void onUpdate(Object object) {
                String separator = (String) object;
                DateTextProvider.DateObjectMeta dateObjectMeta = getDateObjectMeta();
                dateObjectMeta.setSeparator2(separator);
                textProperties.setText(DateTextProvider.getDateObjectMetaJson(dateObjectMeta));
            }

            @Override
            public void onTap() {
                setAdapter((ArrayAdapter<ListItem>) getListAdapter());
            }
        }.getListItem());

        listItems.add(new TextControl(getString(R.string.separator) + " 3", getEditorActivity(), getDateObjectMeta().getSeparator3()) {
            @Override
            public void onUpdate(Object object) {
                String separator = (String) object;
                DateTextProvider.DateObjectMeta dateObjectMeta = getDateObjectMeta();
                dateObjectMeta.setSeparator3(separator);
                textProperties.setText(DateTextProvider.getDateObjectMetaJson(dateObjectMeta));
            }

            @Override
            public void onTap() {
                setAdapter((ArrayAdapter<ListItem>) getListAdapter());
            }
        }.getListItem());

        // Rows use the two-lined item layout, shown in the order the controls were added above.
        return new ListItemAdapter(getActivity(), listItems, R.layout.list_two_lined_item);
    }

    /**
     * Returns whatever DateTextProvider builds from the current text. Nothing is cached here, so
     * each onUpdate starts from the latest stored text.
     */
    public DateTextProvider.DateObjectMeta getDateObjectMeta() {
        return DateTextProvider.getDateObjectMeta(textProperties.getText());
    }
}
