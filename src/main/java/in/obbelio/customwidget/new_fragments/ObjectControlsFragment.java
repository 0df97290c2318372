/*
 * Shows the controls for one widget object and applies the results of the pickers and editors
 * those controls launch. newInstance stores the object id in the arguments, onCreate reads it
 * back, and getAdapterForFragment marks that object as the one being edited before asking it, or
 * the common-controls provider, for its command rows. onActivityResult then updates the object
 * under edit by request code, setting a text file path for weather conditions or an image path for
 * images, and asks the editor activity to redraw. Oversized images go to
 * saveImageCopyInWidgetFolder, which reports back through imageCopyReady.
 */
package in.obbelio.customwidget.new_fragments;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ListAdapter;

import in.obbelio.customwidget.AppConstants;
import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.ObjectControlsAdapter;
import in.obbelio.customwidget.WidgetEditorActivityNewInterface;
import in.obbelio.customwidget.object.CommandInfoWithHint;
import in.obbelio.customwidget.object.ImageObject;
import in.obbelio.customwidget.object.OldWidget;
import in.obbelio.customwidget.object.WeatherConditionsObject;
import in.obbelio.customwidget.widget_editor_helpers.SaveImageCopyAsyncTask;
import in.obbelio.utility.MyBitmap;
import in.obbelio.utility.MyFileUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class ObjectControlsFragment extends HintFragment implements
														 SaveImageCopyAsyncTask.ImageCopyReadyListener{
	
	/**
	 * Id of the object these controls edit, restored from the arguments in onCreate so it survives
	 * fragment recreation.
	 */
	private int objectId;
	private WidgetEditorActivityNewInterface editorActivity;
	
	public static final int REQ_CODE_PICK_CUSTOM_TEXT_FILE_WEATHER_CONDITIONS = 991;
	public static final int REQ_CODE_CREATE_CUSTOM_TEXT_FILE_WEATHER_CONDITIONS = 886;
	public static final String OBJECT_ID = "object_id";
	
	public final static ObjectControlsFragment newInstance(int position){
		final ObjectControlsFragment fragment = new ObjectControlsFragment();
		// The 2 is only an initial capacity; a single int is stored.
		final Bundle args = new Bundle(2);
		args.putInt(OBJECT_ID, position);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		objectId = getArguments().getInt(OBJECT_ID);
	}
	
	@Override
	protected ListAdapter getAdapterForFragment() {
		List<CommandInfoWithHint> commandInfos;
		// editorActivity is assigned only here, and onActivityResult and imageCopyReady use the
		// same reference, so this method must have run before those results arrive.
		editorActivity = (WidgetEditorActivityNewInterface)getActivity();
		
		OldWidget widget = editorActivity.getWidget();
		// Set before the branch so both the check below and getObjectUnderEdit see this fragment's
		// id.
		widget.setIdOfObjectBeingEdited(objectId);
		
		// -3 identifies the common controls instead of a single object
		if(widget.getIdOfObjectBeingEdited() == -3){
			commandInfos = new CommonControlsCommandInfoProvider().getCommandInfos(this, widget);
		} else{
			commandInfos = widget.getObjectUnderEdit().getCommandInfos(this);
		}
		return new ObjectControlsAdapter(getActivity(), commandInfos);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Cancelled or failed results are ignored for every request code.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// 886 equals REQ_CODE_CREATE_CUSTOM_TEXT_FILE_WEATHER_CONDITIONS; the new file's path
			// comes back in the custom_file_created_path extra.
			case 886:
							
				if(data != null){
					
					String customText = data.getStringExtra("custom_file_created_path");
					String string = "ObjectControlsFragment.onActivityResult() "
							+ "PICK_CUSTOM_TEXT_FILE_WEATHER_CONDITIONS: "
							+ customText;
					
					if(customText != null){
						// If the object under edit is not a WeatherConditionsObject the path is
						// dropped, but the redraw below still runs.
						try{
							WeatherConditionsObject weatherConditions = (WeatherConditionsObject) editorActivity.getWidget().getObjectUnderEdit();
							weatherConditions.setCustomTextFilePath(customText);
						} catch(ClassCastException e){}
					}
					
					editorActivity.invalidateWidget(false);
				}
				
				break;
				
			case REQ_CODE_PICK_CUSTOM_TEXT_FILE_WEATHER_CONDITIONS:
										
				if (data != null) {
					try{
						WeatherConditionsObject weatherConditions = (WeatherConditionsObject) editorActivity.getWidget().getObjectUnderEdit();
						// The picked file's path is taken straight from the result URI, and unlike
						// case 886 no redraw is requested.
						String customText = data.getData().getPath();
						String string = "ObjectControlsFragment.onActivityResult() "
								+ "PICK_CUSTOM_TEXT_FILE_WEATHER_CONDITIONS: "
								+ customText;
						
						weatherConditions.setCustomTextFilePath(customText);
					} catch(ClassCastException e){
						
					}
					
				}
				
				break;
				
			case 888:
				
				editorActivity.invalidateWidget(false);
				break;
				
			// 1111 and 992 both set an image path; 1111 resolves it here, 992 through getFilePath.
			case 1111:
				
					final Uri selectedImage = data.getData();
					
					if(selectedImage != null){
						String imageAddress = "";
						try {
							String[] filePathColumn = {MediaStore.Images.Media.DATA};
						  // The DATA column holds the file path on disk; if the query returns no
						  // cursor, getColumnIndex throws NullPointerException and the outer catch
						  // falls back to the URI path.
						  Cursor cursor = getActivity().getContentResolver().query(
								  selectedImage,filePathColumn, null, null, null);
							try {
								int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
								imageAddress = (cursor.moveToFirst() && columnIndex >= 0)
										? cursor.getString(columnIndex) : selectedImage.getPath();
							} finally {
								if(cursor != null){
									cursor.close();
								}
							}
						} catch (NullPointerException e){
							
							try{
								imageAddress = selectedImage.getPath();
							} catch(NullPointerException e1){
							}
							
						}

						// Either lookup can still give null, in which case nothing changes.
						if(imageAddress != null){
							
							// An image within ImageObject.WIDTH_LIMIT and HEIGHT_LIMIT is used in
							// place; a larger one goes to the editor activity to be copied into
							// the widget folder, and its path arrives later in imageCopyReady.
							if(MyBitmap.isDimensionsWithinlimit(new File(imageAddress), ImageObject.WIDTH_LIMIT, ImageObject.HEIGHT_LIMIT)){
								
								try{
									ImageObject imageObject = (ImageObject) editorActivity.getWidget().getObjectUnderEdit();
									imageObject.setImageAddress(imageAddress);
									editorActivity.invalidateWidget(false);
								} catch(ClassCastException e){
									
								}
							} else{
								editorActivity.saveImageCopyInWidgetFolder(imageAddress,
										ImageObject.WIDTH_LIMIT, ImageObject.HEIGHT_LIMIT, this);
							}
							
						}
					}
				break;

			case 992:
				
              	 // Same handling as 1111, with the path lookup delegated to getFilePath.
              	 String selectedFilePath = getFilePath(data.getData());
              	 if(selectedFilePath != null){
	              	 
	              	boolean isDimensionsWithinLimit = MyBitmap.isDimensionsWithinlimit(
	              			 new File(selectedFilePath), ImageObject.WIDTH_LIMIT, ImageObject.HEIGHT_LIMIT);
	              	 
	              	if(isDimensionsWithinLimit){
	              		 try{
	              			 ImageObject imageObject = (ImageObject) editorActivity.getWidget().getObjectUnderEdit();
	              			 imageObject.setImageAddress(selectedFilePath);
	              			 editorActivity.invalidateWidget(false);
	              		 } catch(ClassCastException e){
	              			 
	              		 }
	              		 
	              	} else{
	              		editorActivity.saveImageCopyInWidgetFolder(selectedFilePath, 
	              				ImageObject.WIDTH_LIMIT, ImageObject.HEIGHT_LIMIT, this);
	              	}
              	} 
              	break;
              	 
			case 1112:
				
				// The returned image is written to a PNG named after the object; a failed read
				// leaves bitmap null.
				Uri imageUri = data.getData();
				Bitmap bitmap = null;
				try {
					bitmap = MyBitmap.getBitmapFromUri(
							imageUri, getActivity());
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				String imageName = editorActivity.getWidget().getObjectUnderEdit().getObjectName();
				String widgetName = "";
				
				try{
					widgetName = MyFileUtils.getFileNameFromFilePath(editorActivity.getWidget().getWidgetInfo().getSkinEntry().getSkinName());
				} catch(NullPointerException e){
					
				}
				// The path is APP_FOLDER_PATH, then the result of getFileNameFromFilePath on the
				// skin name, a separator, the object name and .png; for ab and img1 that is
				// APP_FOLDER_PATH followed by ab/img1.png, and with no skin name the separator
				// follows APP_FOLDER_PATH directly.
				String filePath = new StringBuilder(String.valueOf(AppConstants.APP_FOLDER_PATH))
				.append(widgetName).append(File.separator)
						.append(imageName).append(".png").toString();
				
				File file = new File(filePath);
				
				boolean wasSaveSuccessful = MyBitmap.saveBitmapToFile(bitmap, file);
				if(wasSaveSuccessful){
					try{
						ImageObject imageObject = (ImageObject) editorActivity.getWidget().getObjectUnderEdit();
						imageObject.setImageAddress(file.toString());
						// The same path is rewritten on each save, so its cached image is dropped
						// so that the redraw loads the new file.
						MyApplication.removeImageFromCache(file.toString());
						editorActivity.invalidateWidget(false);
					} catch(ClassCastException e){
						
					}
				}
				
			}
		}
	}

	/**
	 * Returns the file path stored for the given URI, or the URI's own path if none is found.
	 */
	
	public String getFilePath(Uri uri) {
		
		String filePath = null;
	        
		// A null uri returns null; otherwise the first row's DATA value is used, and the uri's own
		// path only when the cursor is null, empty, lacks the column or holds null there.
		if(uri != null){
			
			String[] filePathColumn = {MediaStore.Images.Media.DATA};

	        Cursor cursor = editorActivity.getContentResolver().query(uri, filePathColumn, null, null, null);
	        
	        if (cursor != null ) {
	            try {
	                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
	                if (cursor.moveToFirst() && columnIndex >= 0) {
	                    filePath = cursor.getString(columnIndex);
	                }
	            } finally {
	            	// Closed in finally so the cursor is released even if reading it throws.
	            	cursor.close();
	            }
	        }
	        
	        if(filePath == null){
	            filePath = uri.getPath();
	        }
	        
		}
		return filePath;
	}

	@Override
	public void imageCopyStarted() {
		
	}

	@Override
	public void imageCopyReady(String copiedPath) {
		
		// Called once the copy of an oversized image is ready; the copied path replaces the image
		// address only if the object under edit is an ImageObject.
		try{
			ImageObject imageObject = (ImageObject) editorActivity.getWidget().getObjectUnderEdit();
			imageObject.setImageAddress(copiedPath);
			editorActivity.invalidateWidget(false);
		} catch(ClassCastException e){
			
		}
	}
}
