/*
 * Inflates fragment_take_me_to_old_editor and attaches an EditorOpenClickListener, built with this
 * fragment, to its editorOpenButton; what a click does is left to that listener.
 */
package in.obbelio.customwidget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import unnamed.EditorOpenClickListener;

public class TakeToOldWidgetEditorActivityFragment extends Fragment{

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Passing false leaves attaching the view to the container to the fragment manager, which
		// adds the returned view itself.
		View view = inflater.inflate(R.layout.fragment_take_me_to_old_editor, 
				container, false);
		
		Button takeMeToOldEditor = (Button)view.findViewById(R.id.editorOpenButton);
		
		takeMeToOldEditor.setOnClickListener(new EditorOpenClickListener(this));
		
		return view;
	}

	public static void noOp() {}

}
