/*
 * Editor list screen for one Shadow: the caller hands in the Shadow via setShadow, and
 * onGetAdapter builds radius, dx, dy and color rows whose controls all hold this fragment and edit
 * that same object in place. The controls reach the Shadow through the package-visible field, so
 * their changes land in whatever object was passed in.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.uccw.new_model.helper.Shadow;

import java.util.ArrayList;
import java.util.List;

public class ShadowFragment extends EditorActivityListFragment {
	Shadow shadow;

	/**
	 * setShadow must run before the list is built; onGetAdapter dereferences shadow and would
	 * throw NullPointerException otherwise.
	 */
	public void setShadow(Shadow shadow) {
		this.shadow = shadow;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		getEditorActivity().setActionBarTitle(getString(R.string.shadow));
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public ListAdapter onGetAdapter() {

		List<ListItem> listItems = new ArrayList<ListItem>();

		listItems.add(new ShadowRadiusControl(this,
				getString(R.string.radius), getEditorActivity(), shadow
						.getRadius()).getListItem());

		listItems.add(new ShadowDxControl(this, getString(R.string.dx),
				getEditorActivity(), shadow.getDx()).getListItem());

		listItems.add(new ShadowDyControl(this, getString(R.string.dy),
				getEditorActivity(), shadow.getDy()).getListItem());

		listItems.add(new ShadowColorControl(this, getString(R.string.color),
				getEditorActivity(), shadow.getColor()).getListItem());

		return new ListItemAdapter(getActivity(), listItems,
				R.layout.list_item_with_text);
	}

}
