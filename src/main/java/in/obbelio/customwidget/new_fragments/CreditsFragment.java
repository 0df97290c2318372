/*
 * Fills the shared message screen with the credits title and a body made of five string resources,
 * separated by blank lines.
 */
package in.obbelio.customwidget.new_fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.obbelio.customwidget.R;

public class CreditsFragment extends MessageFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The superclass builds the view first; the inherited tvTitle and tvHelp are used only
        // after it returns.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        tvTitle.setText(getString(R.string.credits));

        String text = getString(R.string.creditsMain) + "\n\n" +
                getString(R.string.creditsMoreInfo) + "\n\n" +
                getString(R.string.creditsDevelopers) + "\n\n" +
                getString(R.string.creditsHelpers) + "\n\n" +
                getString(2131231464)
                ;

        tvHelp.setText(text);

        return rootView;
    }
}
