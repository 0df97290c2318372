/*
 * Lets the user pick a saved skin from a list and returns its name, type and package name to the
 * caller as the activity result; a long press offers to delete a skin instead. The skin list is
 * loaded into a SkinsAdapter on a background task and attached to the ListView when that task
 * finishes. After a deletion the list is rebuilt the same way. When the user leaves through a
 * leave hint such as pressing Home, onPause unlocks widget updates and asks home-screen widgets to
 * refresh.
 */
package in.obbelio.customwidget.android_activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;

import in.obbelio.customwidget.AppConstants;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.file_io.FileIO;
import in.obbelio.customwidget.file_io.ResourcesProvider;
import in.obbelio.utility.AppMessages;
import in.obbelio.utility.HomescreenWidgetsManager;
import in.obbelio.utility.MyBitmap;
import in.obbelio.utility.Utility;

import java.io.File;
import java.io.IOException;

public class OpenSkinActivity extends SherlockActivity {

    private Context context;
    private ListView lvSkins;
    /**
     * Set only by onUserLeaveHint, so the unlock in onPause runs only after a user-initiated
     * leave.
     */
    private boolean bLeaveApp;
    private TextView tvConfigActivityInfo;
    private ArrayAdapter<SkinEntry> adapter;
    private Button bCreateNewSkin;
    private Button openUzip;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        
        context = this;
        UccwApplicationClass.setContext(context);
        bLeaveApp = false;
        // Cancelled is the default result, so backing out without picking anything reports
        // RESULT_CANCELED. Only an item click replaces it with RESULT_OK.
        setResult(Activity.RESULT_CANCELED); //This activity always returns result
        setContentView(R.layout.config_activity_layout);
        
        bCreateNewSkin = (Button) findViewById(R.id.bCreateNewSkin);
        bCreateNewSkin.setVisibility(View.GONE);
        openUzip = (Button) findViewById(R.id.openUzip);
        openUzip.setVisibility(View.GONE);
        
        lvSkins = (ListView) findViewById(R.id.lvSkins);
        
        // The adapter is built off the UI thread. Until that finishes, the list is empty and the
        // info text shows the loading message.
        new SetListAdapterAsyncTask().execute();
        
        lvSkins.setOnItemClickListener(new AdapterView.OnItemClickListener() {
 
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int pos,
                    long arg3) {
                
                // All three extras come from the same SkinEntry: the full stored name including
                // its extension, its type constant and its package name.
                String skinSelected = ((SkinEntry)parent.getItemAtPosition(pos)).getSkinName();
                Intent resultValue = new Intent();
                resultValue.putExtra(AppConstants.INTENT_EXTRA_FOR_SKIN_FILE_ADDRESS, skinSelected);
                resultValue.putExtra(AppConstants.INTENT_EXTRA_FOR_SKIN_FILE_TYPE, ((SkinEntry)parent.getItemAtPosition(pos)).getSkinType());
                resultValue.putExtra(AppConstants.INTENT_EXTRA_FOR_SKIN_FILE_PKG_NAME, ((SkinEntry)parent.getItemAtPosition(pos)).getPkgName());

                setResult(Activity.RESULT_OK, resultValue);
                finish();
                
            }
        });
        tvConfigActivityInfo = (TextView) findViewById(R.id.tvConfigActivityInfo);
        tvConfigActivityInfo.setText(getString(R.string.loading));
      
        
        lvSkins.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
 
              @Override
              public boolean onItemLongClick(AdapterView<?> parent, View arg1, int pos,
                      long arg3) {
                  final String fileSelectedToDelete = ((SkinEntry)parent.getItemAtPosition(pos)).getSkinName();
                  // Drops everything from the last dot for display and deletion. For example,
                  // "My.Skin.zip" gives "My.Skin".
                  final String skinName = fileSelectedToDelete.substring(0, fileSelectedToDelete.lastIndexOf("."));

                  
                  //Ask for confirmation of skin deletion
                  AlertDialog.Builder alertSkinDeleteConfirmation = new AlertDialog.Builder(context);
                  alertSkinDeleteConfirmation.setTitle(getResources().getText(R.string.app_name));
                  alertSkinDeleteConfirmation.setMessage(getResources().getText(R.string.delete_skin) + " \"" + skinName + "\" ?");
          
                  alertSkinDeleteConfirmation.setPositiveButton(getResources().getText(R.string.yes), new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog, int whichButton) {
                      new DeleteExistingSkinAsyncTask().execute(skinName);
                  }
                  });
          
                  alertSkinDeleteConfirmation.setNegativeButton(getResources().getText(R.string.no), new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog, int whichButton) {
                      // Canceled.
                  }
                  });
          
                  alertSkinDeleteConfirmation.show();
                  return true;
                    
                
              }
          });
    }
    
  
    /**
     * Must run after an adapter is attached, since it reads the list's item count to choose
     * between the empty message and the pick prompt.
     */
    private void displayInfo() {
        if (lvSkins.getCount() == 0)
            tvConfigActivityInfo.setText(getString(R.string.no_skins_saved));
        else
            tvConfigActivityInfo.setText(getString(R.string.pick_a_skin_));
    }
    

    /**
     * Row adapter whose item list is fetched in its constructor, which is why instances are
     * created inside background tasks.
     */
    class SkinsAdapter extends ArrayAdapter<SkinEntry> {

          public SkinsAdapter() {

              super(OpenSkinActivity.this, R.layout.list_of_skins, ResourcesProvider.getListOfSkins(false, context));
          }

          @Override
          public View getView(int position, View convertView,
                  ViewGroup parent) {
              // Reuses recycled rows and caches the ViewHolder in the row tag, so the view lookups
              // happen once per row view.
              View row = convertView;
              if (row == null) {
                  row = getLayoutInflater().inflate(R.layout.list_of_skins, parent, false);              
              }
              ViewHolder viewHolder = (ViewHolder) row.getTag();
              if (viewHolder == null) {
                  viewHolder = new ViewHolder(row);
                  row.setTag(viewHolder);
              }
              String skinName = getSkinName(position);
              skinName = skinName.substring(0, skinName.lastIndexOf("."));                    

              viewHolder.label.setText(skinName);
              // Thumbnail and type marker are hidden first so a recycled row never keeps the
              // extras of the skin it showed before.
              viewHolder.skinThumbnail.setVisibility(View.GONE);
              viewHolder.skinType.setVisibility(View.GONE);
              if (getSkinType(position) == SkinEntry.EXTERNAL_APP_SKIN)
                  viewHolder.skinType.setVisibility(View.VISIBLE);
              try {
                  Bitmap 
                  bitmapBackground = MyBitmap.getBitmapFromFileOrAssets(AppConstants.APP_FOLDER_PATH + skinName + File.separator  + skinName + "_thumb.png", 120, 120, null, null, false);
                  viewHolder.skinThumbnail.setVisibility(View.VISIBLE);
                  viewHolder.skinThumbnail.setImageBitmap(bitmapBackground);
              } catch (OutOfMemoryError e) {

              }

              return row;
          }

          public String getSkinName(int position) {     
              return getItem(position).getSkinName();
          }
          
          public int getSkinType(int position) {
              return getItem(position).getSkinType();
          }
          
          public String getPkgName(int position) {
              return getItem(position).getPkgName();
          }
      }
    
    private class DeleteExistingSkinAsyncTask extends AsyncTask<String, Void, Void> {
        
        private ProgressDialog mDialog;

        @Override
        protected void onPreExecute() {
            mDialog = Utility.getProgressDialog(context);
        }

        @Override
        protected Void doInBackground(String... skinName) {
            try {
                // An IOException is swallowed, so the list is simply rebuilt with whatever remains
                // on disk.
                new FileIO().deleteSkin(skinName[0]);
            } catch(IOException e) {
                
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void param) {
            mDialog.dismiss();
            // Saves the scroll position as the first visible index plus its top offset, swaps in a
            // fresh adapter and restores the position. A positive top of 12 is restored as 11,
            // while 0 or a negative offset is kept as is.
            int index = lvSkins.getFirstVisiblePosition();
            View view = lvSkins.getChildAt(0);
            int top = (view == null ? 0 : view.getTop());
            lvSkins.setAdapter(new SkinsAdapter());
            
            int offsetTop = (top > 0 ? top - 1 : top);
            lvSkins.setSelectionFromTop(index, offsetTop);
            ((ArrayAdapter) lvSkins.getAdapter()).notifyDataSetChanged();
        }
    }
    
    private class SetListAdapterAsyncTask extends AsyncTask<Void, Void, Void> {
        
        private ProgressDialog mDialog;

        @Override
        protected void onPreExecute() {
            mDialog = Utility.getProgressDialog(context);
        }

        @Override
        protected Void doInBackground(Void... skinName) {
            // Built here in the background because the adapter's constructor loads the skin list.
            adapter = new SkinsAdapter();
            return null;
        }

        @Override
        protected void onPostExecute(Void param) {
            mDialog.dismiss();
            lvSkins.setAdapter(adapter);
            displayInfo();
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        SharedPreferences prefs =  PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        //unlock all widget updates
        if(bLeaveApp) {
            // Unlocks widget updates through the editor created above and asks widgets to refresh,
            // only after a user-initiated leave.
            HomescreenWidgetsManager.lockWidgetUpdate(false, editor);
            AppMessages.sendIntentToUpdateHomescreenWidgets(context);
        }
      
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        
        // Called when the user sends the app to the background, for example by pressing Home,
        // before onPause runs.
        bLeaveApp = true;

    }

}
