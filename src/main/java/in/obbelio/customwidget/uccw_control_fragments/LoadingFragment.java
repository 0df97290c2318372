/*
 * Shows the loading layout centred at wrap-content size; the centre gravity takes effect when the
 * container is a FrameLayout.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import in.obbelio.customwidget.R;

public class LoadingFragment extends Fragment {
	/**
	 * The fragment manager re-creates fragments through this no-argument constructor.
	 */
	public LoadingFragment() {
		// Empty constructor required for fragment subclasses
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater
				.inflate(R.layout.fragment_loading, container, false);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		// Replaces whatever size and position the layout's root element declared.
		rootView.setLayoutParams(params);
		return rootView;
	}
}
