/*
 * Reuses the shadow editor for the second font's shadow. After the parent builds the view and
 * buttons, it swaps textShadow for the second shadow. It also registers as the activity's
 * requirement observer, which switches all four buttons on or off together.
 */
package in.obbelio.customwidget.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.obbelio.customwidget.object.TextObjectWith2Fonts;

public class TextShadowFont2Fragment extends TextShadowFragment implements FragmentRequirementChangeObserver{
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		
		activity.setFragmentRequirementChangeObserver(this);
		TextObjectWith2Fonts tObject = (TextObjectWith2Fonts) (activity.getWidget()
				.getObjectUnderEdit());
		
		// The button handlers read textShadow only when clicked, so this reassignment redirects
		// them even though super created them.
		textShadow = tObject.getTextShadow2();
		fragmentRequirementChanged(tObject.isTextFont2Required());

		return view;
	}

	@Override
	public void fragmentRequirementChanged(boolean isRequired) {
		dxButton.setEnabled(isRequired);
		dyButton.setEnabled(isRequired);
		radiusButton.setEnabled(isRequired);
		colorButton.setEnabled(isRequired);
		
	}
	
}
