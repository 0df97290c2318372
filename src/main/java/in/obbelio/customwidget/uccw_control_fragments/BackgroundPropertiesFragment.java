/*
 * Builds the editing list for a skin's background. onCreateView pulls the BackgroundProperties
 * from the current skin, then onGetAdapter turns them into list items whose callbacks write
 * straight back into that same object. Which items appear depends on whether the skin is unlocked
 * and on the mode (0 for a color, 1 for an image), and switching mode splices items into listItems
 * in place. Picking an image goes out through request code 4, copies the file on an
 * ImageSaverTask, and sets mode 1 and the path only on success; onStop cancels that task if one
 * was started.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.asynctasks.ImageSaverTask;
import in.obbelio.customwidget.controller.BackgroundDimensionsControl;
import in.obbelio.customwidget.controller.SingleChoiceControl;
import in.obbelio.customwidget.controller.SingleChoiceControlNew;
import in.obbelio.customwidget.controller.TrueFalseControl;
import in.obbelio.customwidget.controller.ValueSliderControl;
import in.obbelio.customwidget.uccw.new_model.UccwSkin;
import in.obbelio.customwidget.uccw.new_model.UccwSkinMetaData;
import in.obbelio.customwidget.uccw.new_model.helper.Position;
import in.obbelio.customwidget.uccw.new_model.properties.BackgroundProperties;
import in.obbelio.customwidget.util.AndroidUtils;
import in.obbelio.customwidget.util.ImageToAssignMeta;
import in.obbelio.customwidget.util.ImageUtils;
import in.obbelio.customwidget.util.MathUtils.IntegerUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import yuku.ambilwarna.AmbilWarnaDialogFragment;
import yuku.ambilwarna.OnAmbilWarnaListener;

public class BackgroundPropertiesFragment extends EditorActivityListFragment {

	/**
	 * Shared by every control callback below; when it is null, onGetAdapter builds no items and
	 * removes this page instead.
	 */
	BackgroundProperties properties;
	/**
	 * Rebuilt on each onGetAdapter call; the mode control edits it by index, so its order must
	 * match the build order in onGetAdapter.
	 */
	List<ListItem> listItems;
	/**
	 * Kept so onStop can cancel an image copy that is still running; stays null until an image has
	 * been picked.
	 */
	ImageSaverTask saverTask;

    @Override
    public void onStop() {
        super.onStop();
        if (saverTask != null) {
            saverTask.cancelTask(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        UccwSkin skin = getUccwSkin();
        // Without a skin, properties stays null and the action bar title is left unchanged.
        if(skin != null) {
            properties = skin.getBackgroundObject().getProperties();
            getEditorActivity().setActionBarTitle(properties.getName());
        }
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public ListItemAdapter onGetAdapter() {

		listItems = new ArrayList<ListItem>();

        if (properties != null) {

            // The mode control is offered only on unlocked skins, so a locked skin keeps the mode
            // it was saved with.
            if (isUnLockedSkin()) {
                SingleChoiceControl<Integer> mode = new SingleChoiceControl<Integer>(getString(R.string.mode),
                        getEditorActivity(), properties.getMode(), getResources().getStringArray(R.array.mode)) {
                    @Override
                    public void onUpdate(Integer value) {
                        // Any value other than 1 maps to mode 0, so picking the current mode again
                        // returns early and leaves the list untouched.
                        if ((value == 1 ? 1 : 0) == properties.getMode()) {
                            return;
                        }
                        switch (value) {
                            case 1:
                                properties.setMode(1);
                                // Trace on an unlocked skin in mode 0: [mode, background, alpha,
                                // fill, size] becomes [mode, background, scale, alpha, fill, size]
                                // after this insert, and removing index size-2 (4) drops the fill
                                // item, leaving size last.
                                listItems.add(2, createScaleTypeItem());
                                listItems.remove(listItems.size() - 2);
                                break;

                            default:
                                properties.setMode(0);
                                // Reverse trace: index 2 is the scale item, leaving [mode,
                                // background, alpha, size], and inserting at size-1 (3) puts the
                                // fill item back before size. Both branches rely on the size item
                                // being last, which holds because this control exists only on
                                // unlocked skins.
                                listItems.remove(2);
                                listItems.add(listItems.size() - 1, createFillHomescreenItem());
                                break;
                        }
                    }

                    @Override
                    public void onTap() {
                        // Rereads the model on each tap so the chooser shows the current value
                        // rather than the one captured when the list was built; every control here
                        // follows the same pattern.
                        this.setCurrentValue(properties.getMode());
                        this.setAdapter((ArrayAdapter) getListAdapter());
                    }
                };
                listItems.add(mode.getListItem());
            }

            // A locked skin in image mode gets no background item, so its image cannot be replaced
            // from here.
            if (isUnLockedSkin() || properties.getMode() == 0) {
                ListItem color = ListItem.getItem(getString(R.string.background),
                        new ListItem.Operation() {
                            @Override
                            public void doOp() {
                                // Mode is read at tap time, so after a mode switch the same item
                                // opens either the color picker or the image picker without being
                                // rebuilt.
                                if (properties.getMode() == 0) {
                                    showColorFragment();
                                } else if (properties.getMode() == 1) {
                                    // Request code 4 is the one onActivityResult checks for.
                                    AndroidUtils.pickImage(BackgroundPropertiesFragment.this, 4);
                                }
                            }
                        }
                );
                listItems.add(color);
            }

            // Scale type applies only to an image background; building it at index 2 is what the
            // mode switch code assumes.
            if (isUnLockedSkin() && properties.getMode() == 1) {
                listItems.add(createScaleTypeItem());
            }

            // Alpha is edited over the range 0 to 255.
            ValueSliderControl alpha = new ValueSliderControl(getString(R.string.alpha),
                    getEditorActivity(),
                    properties.getAlpha(),
                    0,
                    255,
                    0,
                    100) {
                @Override
                public void onUpdate(Integer value) {
                    properties.setAlpha(value);
                }

                @Override
                public void onTap() {
                    this.setCurrentValue(properties.getAlpha());
                    this.setAdapter((ArrayAdapter) getListAdapter());
                }
            };
            listItems.add(alpha.getListItem());

            // The fill homescreen item is listed only in color mode, on locked and unlocked skins
            // alike.
            if (properties.getMode() == 0) {
                listItems.add(createFillHomescreenItem());
            }

            if (isUnLockedSkin()) {
                BackgroundDimensionsControl skinDimensionsController = new BackgroundDimensionsControl(getString(R.string.size),
                        getEditorActivity(), getSkinSize()) {

                    @Override
                    public void onUpdate(Position value) {
                        // Size is stored in the skin's meta rather than in the background
                        // properties; the same meta width and height are passed along when a
                        // picked image is copied.
                        UccwSkinMetaData skinMetaData = getEditorActivity().getUccwSkin().getMeta();
                        skinMetaData.setWidth(value.getX());
                        skinMetaData.setHeight(value.getY());
                    }

                    @Override
                    public void onTap() {
                        this.setCurrentValue(getSkinSize());
                        this.setAdapter((ArrayAdapter) getListAdapter());
                    }
                };
                ListItem dimensions = skinDimensionsController.getListItem();

                listItems.add(dimensions);
            }

        } else {
            // no background properties available: close this editor page
            getEditorActivity().removeThisFragment(this);
        }
        return new ListItemAdapter(getActivity(), listItems, R.layout.list_item_layout);
	}

    Position getSkinSize() {
        UccwSkinMetaData metaData = getEditorActivity().getUccwSkin().getMeta();
        return new Position(metaData.getWidth(), metaData.getHeight());
    }

   ListItem createScaleTypeItem() {
       // Stored values 0, 1 and 2 stand for fill centre, fit centre and stretch; onUpdate saves
       // the chosen value as is.
       return new SingleChoiceControlNew<Integer>(getString(R.string.image_scale_type),
               getEditorActivity(), properties.getImageScaleType(),
               new ArrayList<SingleChoiceControlNew.Item<Integer>>() {{
                   add(new SingleChoiceControlNew.Item<Integer>(0, getActivity().getString(R.string.fill_centre)));
                   add(new SingleChoiceControlNew.Item<Integer>(1, getActivity().getString(R.string.fit_centre)));
                   add(new SingleChoiceControlNew.Item<Integer>(2, getActivity().getString(R.string.stretch)));
               }}) {
           @Override
           public void onUpdate(Integer value) {
               properties.setImageScaleType(value);
           }

           @Override
           public void onTap() {
               this.setCurrentValue(properties.getImageScaleType());
               this.setAdapter((ArrayAdapter) getListAdapter());
           }
       }.getListItem();
    }


  ListItem createFillHomescreenItem() {
      return new TrueFalseControl(getString(R.string.fill_homescreen_widget),
              getEditorActivity(),
              properties.isFillHomescreenWidget()) {

          @Override
          public void onUpdate(Boolean value) {
              properties.setIsFillHomescreenWidget(value);
          }

          @Override
          public void onTap() {
              this.setCurrentValue(properties.isFillHomescreenWidget());
              this.setAdapter((ArrayAdapter) getListAdapter());
          }
      }.getListItem();
    }

	public void showColorFragment() {
        final OnAmbilWarnaListener onAmbilWarnaListener = new OnAmbilWarnaListener() {

            public void onCancel(AmbilWarnaDialogFragment dialog) {

            }

            @SuppressWarnings("deprecation")
            public void onOk(AmbilWarnaDialogFragment dialog, int color) {
                // The color is stored as its decimal string, for example opaque red 0xFFFF0000
                // becomes "-65536", which is the form showColorFragment parses back; the editor is
                // then asked to refresh.
                MyApplication.mColorsCache.put(color);
                properties.setBackground(String.valueOf(color));
                getEditorActivity().invalidateEditorWithCaches(false);
            }
        };

        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        // The background string is parsed as an integer with -1 passed as the fallback, since in
        // mode 1 it holds a file path instead of a color.
        AmbilWarnaDialogFragment colorPickerDialog = AmbilWarnaDialogFragment.newInstance(IntegerUtils.valueOf(properties.getBackground(), -1), MyApplication.mColorsCache.get());
        colorPickerDialog.setOnAmbilWarnaListener(onAmbilWarnaListener);
        colorPickerDialog.show(fragmentTransaction, "color_picker_dialog");
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled picks and other request codes do nothing.
        if (data != null && resultCode == Activity.RESULT_OK) {
            if (requestCode == 4) {
                final Uri originalIntentUri = data.getData();

                UccwSkin skin = getUccwSkin();
                if(skin != null) {
                    // The picked image is copied into the skin's own folder under one fixed name,
                    // so each new pick targets the same file.
                    final File destinationOfImageToCopy = ImageUtils.getDestinationOfImageToCopy(
                            skin.getSkinInfo().getSkinFolder(), "background_image");

                    // Mode and path change only in onSuccess, so a copy that fails leaves the
                    // properties as they were.
                    ImageToAssignMeta imageToAssignMeta = new ImageToAssignMeta(originalIntentUri,
                            destinationOfImageToCopy, skin.getMeta().getWidth(),
                            skin.getMeta().getHeight(),
                            new ImageToAssignMeta.ResultObserver() {
                                @Override
                                public void onSuccess() {
                                    properties.setMode(1);
                                    properties.setBackground(destinationOfImageToCopy.toString());
                                    getEditorActivity().invalidateEditorWithCaches(false);
                                }

                                @Override
                                public void onError(Exception e) {

                                }
                            });

                    // Stored in saverTask so that onStop can cancel it.
                    saverTask = new ImageSaverTask(getActivity());
                    saverTask.execute(imageToAssignMeta);
                }

            }
        }
    }
}
