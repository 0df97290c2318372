/*
 * Edits the current skin's background in the widget editor. It reads the skin's
 * BackgroundProperties on attach and fills the views from them in onViewCreated. Each user change
 * is written back to those properties and then passed to refreshSkin so the editor redraws. A
 * background is either a color (mode 0), picked through the host's color picker and returned in
 * onColorSelected, or an image (mode 1), picked or cropped, returned in onActivityResult and saved
 * in the background by an ImageSaverTask. Alpha is edited through a seek bar and a text field that
 * mirror each other in 0-100 percent, kept from echoing by two skip flags.
 */
package in.obbelio.customwidget.fragments_uccw_new;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import in.obbelio.customwidget.ColorListener;
import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.asynctasks.ImageSaverTask;
import in.obbelio.customwidget.fragments_uccw.ImageFileUtils;
import in.obbelio.customwidget.image.ImageToAssignMeta;
import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.properties.BackgroundProperties;
import in.obbelio.customwidget.util.MyIntentUtils;
import in.obbelio.customwidget.util.MyToastUtils;

import java.io.File;

public class BackgroundFragment extends BaseFragment implements View.OnClickListener, ColorListener {

    public static final int NO_VALUE = 0;

    /**
     * Background state of the current skin; set in onAttach and cleared in onDetach, so view
     * callbacks depend on it being set in between.
     */
    public BackgroundProperties backgroundProperties;
    public View colorLayout;
    public View imageLayout;
    public Button colorButton;
    public ImageView imagePreview;
    public Button cropButton;
    /**
     * Save task for the most recently picked or cropped image; cancelled in onStop and dropped in
     * onDetach.
     */
    public ImageSaverTask imageSaverTask;
    public EditText alphaEditText;
    public SeekBar alphaSeekBar;
    /**
     * Set just before the fragment writes the alpha text itself, so the next onTextChanged call is
     * skipped instead of writing alpha back and moving the seek bar again.
     */
    public boolean ignoreTextChange;
    /**
     * Set just before the text watcher moves the seek bar, so the resulting progress event is
     * skipped instead of writing alpha and text again.
     */
    public boolean ignoreSeekBarChange;

    @Override
    public void onColorSelected(int dialogId, int color) {
        // Every registered color listener hears each pick, so only dialog id 2, the id the color
        // button opens the picker with, is handled here.
        if (dialogId == 2) {
            // The color is stored as its decimal int string; getBackgroundColor parses it back.
            backgroundProperties.setBackground(String.valueOf(color));
            refreshSkin();
            colorButton.setBackgroundColor(getBackgroundColor());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Log.d("uccw3.0", "BackgroundFragment.onActivityResult: ");
        // Cancelled or empty results are dropped before any request code is checked.
        if (data == null || resultCode != Activity.RESULT_OK) {
            return;
        }

        // 4 is the request code the preview click passes to pickImage; 203 is handled as the crop
        // screen's result, read through CropImage.getActivityResult.
        if (requestCode == 4) {
            setImageFromUri(data.getData());
        } else if (requestCode == 203) {
            CropImageView.CropResult activityResult = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                setImageFromUri(activityResult.b);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = activityResult.c;
            }
        }
    }

    /**
     * Copies the chosen image into the skin folder as background_image, sized to the skin's width
     * and height, on an ImageSaverTask. Only when the save succeeds does the background switch to
     * image mode and point at that file. On failure the message is toasted and the properties stay
     * unchanged. Nothing happens when no skin is loaded.
     */
    public final void setImageFromUri(Uri resultUri) {
        UccwSkin skin = getSkin();
        if (skin != null) {
            File imageFile = ImageFileUtils.getImageFile(skin.skinInfo.getSkinFolder(),
                    "background_image");
            ImageToAssignMeta meta =
                    new ImageToAssignMeta(resultUri,
                            imageFile, skin.dimensions.getWidth(),
                            skin.dimensions.getHeight(), new ImageToAssignMeta.ResultListener() {
                        @Override
                        public void onSuccess() {
                        Log.d("uccw3.0", "BackgroundFragment.onSuccess: ");
                            backgroundProperties.setMode(1);
                            // The file path is the same for every saved image, so the shared image
                            // cache is cleared before refreshing; otherwise a bitmap cached for
                            // that path could still be drawn.
                            backgroundProperties.setBackground(imageFile.toString());
                            MyApplication.imageCache.lruCache.evictAll();
                            refreshSkin();
                            loadPreview();
                        }

                        @Override
                        public void onError(String message) {
                            MyToastUtils.show(activity, message);

                        }
                    });
            imageSaverTask = new ImageSaverTask(getActivity());
            imageSaverTask.execute(meta);
        }
    }

    /**
     * Parses the stored background as a color int. In image mode the stored value is a file path,
     * so parsing fails and 255 is returned instead.
     */
    public final int getBackgroundColor() {
        int color;
        try {
            color = Integer.valueOf(backgroundProperties.getBackground());
        } catch (Exception e) {
            color = 255;
        }
        return color;
    }

    /**
     * Loads the background file into the preview, but only for local skins. The Picasso entry for
     * the file is invalidated first, because each new image is saved under the same path and would
     * otherwise be served from the earlier load.
     */
    public final void loadPreview() {
        if (getSkin().skinInfo.isLocalSkin()) {
            Picasso.get().invalidate(new File(backgroundProperties.getBackground()));
            RequestCreator requestCreator = Picasso.get().load(new File(backgroundProperties.getBackground()));
            requestCreator.c = 2131231182;
            requestCreator.d = 2131231182;
            requestCreator.into(imagePreview, null);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Properties are taken only when a skin is loaded; the cast expects the skin's background
        // object to hold BackgroundProperties.
        UccwSkin skin = getSkin();
        if (skin != null)
            backgroundProperties = ((BackgroundProperties) skin.backgroundObject.properties);
        activity.colorListeners.add(this);
    }

    @Override
    public void onClick(View v) {
        // This listener is set only on radio buttons, so the cast holds; clicks that leave a
        // button unchecked change nothing.
        boolean checked = ((RadioButton) v).isChecked();
        switch (v.getId()) {
            case R.id.color:
                if (checked) {
                    backgroundProperties.setMode(0);
                    // Switching to color resets the background to white, replacing any stored
                    // image path.
                    backgroundProperties.setBackground(String.valueOf(Color.parseColor("#ffffff")));
                    refreshSkin();
                    imageLayout.setVisibility(View.GONE);
                    colorLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.image:
                if (checked) {
                    // Switching to image keeps the stored value, which stays a color string until
                    // an image is saved.
                    backgroundProperties.setMode(1);
                    refreshSkin();
                    imageLayout.setVisibility(View.VISIBLE);
                    colorLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.center_crop:
                if (checked) {
                    // Scale types: 0 center crop, 1 fit, 2 center; onViewCreated maps them back to
                    // the same buttons.
                    backgroundProperties.setImageScaleType(0);
                    refreshSkin();
                }
                break;
            case R.id.fit:
                if (checked) {
                    backgroundProperties.setImageScaleType(1);
                    refreshSkin();
                }
                break;
            case R.id.center:
                if (checked) {
                    backgroundProperties.setImageScaleType(2);
                    refreshSkin();
                }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_background, container, false);
    }

    @Override
    public void onDetach() {
        // These steps run before super.onDetach, because BaseFragment's onDetach sets activity to
        // null.
        backgroundProperties = null;
        imageSaverTask = null;
        activity.colorListeners.remove(this);
        super.onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops an unfinished image save when the fragment leaves the foreground; the reference is
        // kept until onDetach.
        if (imageSaverTask != null) {
            imageSaverTask.cancel(true);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        colorButton = view.findViewById(R.id.background_color_name);
        colorButton.setBackgroundColor(getBackgroundColor());
        colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker with dialog id 2 and the current color; the pick comes back
                // through onColorSelected.
                activity.showColorPicker(2, getBackgroundColor());
            }
        });
        imagePreview = view.findViewById(R.id.image_select);
        imagePreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyIntentUtils.pickImage(BackgroundFragment.this,
                        4);
            }
        });
        cropButton = view.findViewById(R.id.crop_image);
        cropButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Crops the current background file, so the stored background must be an image
                // path, as it is in image mode.
                CropImage.activity(Uri.fromFile(new File(backgroundProperties.getBackground()))).
                        start(getContext(), BackgroundFragment.this);
            }
        });
        colorLayout = view.findViewById(R.id.background_color);
        imageLayout = view.findViewById(R.id.background_image);
        RadioButton colorRbt = view.findViewById(R.id.color);
        colorRbt.setOnClickListener(this);
        RadioButton imageRbt = view.findViewById(R.id.image);
        imageRbt.setOnClickListener(this);
        RadioButton centerCropRbt = view.findViewById(R.id.center_crop);
        centerCropRbt.setOnClickListener(this);
        RadioButton fitRbt = view.findViewById(R.id.fit);
        fitRbt.setOnClickListener(this);
        RadioButton centerRbt = view.findViewById(R.id.center);
        centerRbt.setOnClickListener(this);


        // Initial state: mode 1 shows the image controls and loads the preview, and any other mode
        // shows the color controls. setChecked does not fire the click listeners, so nothing is
        // written back here.
        if (1 == backgroundProperties.getMode()) {
            imageRbt.setChecked(true);
            imageLayout.setVisibility(View.VISIBLE);
            colorLayout.setVisibility(View.GONE);
            loadPreview();
        } else {
            colorRbt.setChecked(true);
            imageLayout.setVisibility(View.GONE);
            colorLayout.setVisibility(View.VISIBLE);
        }

        // A scale type other than 0, 1 or 2 leaves all three buttons unchecked.
        switch (backgroundProperties.getImageScaleType()) {
            case 0:
                centerCropRbt.setChecked(true);
                break;
            case 1:
                fitRbt.setChecked(true);
                break;
            case 2:
                centerRbt.setChecked(true);
                break;
        }

        Switch fillSwitch = view.findViewById(R.id.stretch);
        // The checked state is set before the listener is added, so the initial value is not
        // written back.
        fillSwitch.setChecked(backgroundProperties.isFillHomescreenWidget());
        fillSwitch.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        backgroundProperties.setIsFillHomescreenWidget(isChecked);
                    }
                }
        );
        alphaSeekBar = view.findViewById(R.id.seekBar);
        alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // A skipped event clears the flag, so only one change is ignored.
                if (ignoreSeekBarChange) {
                    ignoreSeekBarChange = false;
                    return;
                }
                if (!fromUser) {
                    return;
                }
                // Maps percent to 0-255 alpha with truncation: 100 gives 255, and 50 gives 127
                // (127.5 truncated).
                int alpha = (int) (progress * 2.55f);
                backgroundProperties.setAlpha(alpha);
                refreshSkin();
                // The flag is set before setText so the text watcher ignores the echo of this
                // change.
                ignoreTextChange = true;
                alphaEditText.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        alphaEditText = view.findViewById(R.id.edit_text);
        alphaEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (ignoreTextChange) {
                    ignoreTextChange = false;
                    return;
                }
                try {
                    // Numbers outside 0-100 only show a toast and change nothing. Text that is not
                    // an integer, including an empty field, throws and is ignored.
                    int inputValue = Integer.valueOf(s.toString());
                    if (inputValue >= 0 && inputValue <= 100) {
                        int alpha = (int) (inputValue * 2.55f);
                        backgroundProperties.setAlpha((alpha));
                        refreshSkin();
                        ignoreSeekBarChange = true;
                        alphaSeekBar.setProgress(inputValue);
                    } else Toast.makeText(activity, "0 - 100", Toast.LENGTH_SHORT).show();
                } catch (NumberFormatException exception) {
                    //edit text is empty, do nothing
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Converts the stored alpha back to percent with truncation: 255 gives 100, and 127 gives
        // 49 (49.8 truncated).
        int value = (int) (backgroundProperties.getAlpha() / 2.55f);
        // This change does not come from the user, so the seek bar listener returns without
        // writing.
        alphaSeekBar.setProgress(value);
        // The text is set under the skip flag so loading the initial value does not write alpha
        // back.
        ignoreTextChange = true;
        alphaEditText.setText(String.valueOf(value));


        // Read-only skins hide the advanced section and the image controls; outside color mode the
        // scale label and color button are hidden too.
        if (!isEditable()) {
            view.findViewById(R.id.advanced).setVisibility(View.GONE);
            if (backgroundProperties.getMode() != 0) {
                view.findViewById(R.id.tv_scale).setVisibility(View.GONE);
                colorButton.setVisibility(View.GONE);
            }
            imageLayout.setVisibility(View.GONE);
        }
    }
}
