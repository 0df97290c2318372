/*
 * Fragment that shows the loading layout, sized to wrap its content and centred in its parent.
 */
package in.obbelio.customwidget.fragments_uccw;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import in.obbelio.customwidget.R;

public class LoadingFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_loading, container, false);

        // These params replace any params set during inflation, forcing wrap_content in both
        // directions.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );

        // Only a FrameLayout parent reads this gravity field to centre the view.
        layoutParams.gravity = Gravity.CENTER;

        view.setLayoutParams(layoutParams);

        return view;
    }
}
