/*
 * Asks the user for a skin name in a dialog and reports the result back to the host activity.
 * showDialog replaces any dialog already shown under the same tag and passes the suggested name in
 * the fragment arguments. The fragment reads that hint in onCreate and takes the host as its
 * listener in onAttach. In onCreateDialog it checks the text with SkinNameUtils on every edit, so
 * OK is enabled only while no error is reported. The host must implement NewSkinNameListener,
 * which receives either the typed name or a cancel.
 */
package in.obbelio.customwidget.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.util.SkinNameUtils;

public class UccwNewSkinName 
{
	/**
	 * Callback contract for the host activity: onNewName gets the text as typed when OK is
	 * pressed, and onCancel fires when the Cancel button is pressed.
	 */
	public interface NewSkinNameListener
	{
		void onNewName( String name );
		void onCancel();
	};
	
	
	public static void showDialog( String hint, ActionBarActivity activity )
	{
		FragmentManager fragmentManager = activity.getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        
        // Removing an earlier instance in the same transaction keeps two copies of the dialog from
        // stacking when showDialog is called again.
        Fragment previousFragment = fragmentManager.findFragmentByTag(
        		NewSkinDialog.DIALOG_TAG);
        if(previousFragment != null)
        	fragmentTransaction.remove(previousFragment);
        
        fragmentTransaction.addToBackStack(null); 
        
        NewSkinDialog newFragment = new NewSkinDialog();  
        
        Bundle bundle = new Bundle();
        // The key must match the one read in onCreate; a null hint leaves the text field empty.
        bundle.putString("nameHint", hint);
        newFragment.setArguments(bundle);
        
        newFragment.show(fragmentTransaction, NewSkinDialog.DIALOG_TAG);
       
	}
	
	public static class NewSkinDialog extends DialogFragment{
		
		public static final String DIALOG_TAG = "dialog_new_skin";
		private String nameHint;
		
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			Bundle bundle = getArguments();
	        // This assumes arguments were set, as showDialog does; a fragment created without them
	        // has no bundle to read here.
	        nameHint = bundle.getString("nameHint");

		}
		
		NewSkinNameListener listener;
		
		@Override
		public void onAttach(Activity activity) {
	        super.onAttach(activity);
	        // Verify that the host activity implements the callback interface
	        try 
	        {
	            // The host activity receives the dialog results
	        	listener = (NewSkinNameListener) activity;
	        } catch (ClassCastException e)
	        {
	            // The activity doesn't implement the interface, throw exception
	            throw new ClassCastException("Activity must implement NewSkinNameListener");
	        }
	    }
		
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) 
		{

			final Context context = getActivity();

			AlertDialog.Builder builder = new AlertDialog.Builder(context);

			// The custom layout supplies its own OK and Cancel buttons instead of the builder's,
			// so their handling is wired by hand below.
			View dialogView = LayoutInflater.from(context).inflate(
					R.layout.dialog_new_skin_name, null);
			builder.setView(dialogView);

			final EditText nameText = (EditText) dialogView
					.findViewById(R.id.editTextName);
			final Button buttonCancel = (Button) dialogView
					.findViewById(R.id.buttonCancel);
			final Button buttonOk = (Button) dialogView
					.findViewById(R.id.buttonOK);

			final AlertDialog alertDialog = builder.create();

			final String nameDefault = nameHint;
			nameText.setText(nameDefault);

			// The hint is validated up front so the OK button starts in the right state before any
			// typing; a null from getError means the name is acceptable.
			String error = SkinNameUtils.getError(context, nameText
					.getText().toString());
			nameText.setError(error);
			buttonOk.setEnabled(error == null);

			nameText.addTextChangedListener(new TextWatcher() {
				@Override
				public void afterTextChanged(Editable editable) {
					String error = SkinNameUtils.getError(context,
							editable.toString());
					nameText.setError(error);
					buttonOk.setEnabled(error == null);
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {
				}
			});

			buttonCancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					alertDialog.dismiss();  
		            listener.onCancel();
				}
			});

			buttonOk.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					final String newName = nameText.getText().toString();
					alertDialog.dismiss();

					listener.onNewName(newName);
				}
			});

			return alertDialog;

		}
		
	}
	
}
