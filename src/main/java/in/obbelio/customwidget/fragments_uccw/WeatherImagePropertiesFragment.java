/*
 * Edits a weather image object, reusing the image controls and swapping in its own image-source
 * choice. After the inherited items are added, properties is cast to WeatherImageProperties. The
 * source choice has two entries. Default clears the stored path to an empty string. Custom opens a
 * file explorer with request code 10, and onActivityResult with that code stores the picked file's
 * path and refreshes the preview.
 */
package in.obbelio.customwidget.fragments_uccw;

import android.app.Activity;
import android.content.Intent;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import in.sytatra.file_explorer_2.new_explorer.NewFileExplorerActivity;
import in.obbelio.customwidget.EditorActivity;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.controller.SingleChoiceControlNew;
import in.obbelio.customwidget.fragments_uccw.editor_controls.ListItem;
import in.obbelio.customwidget.uccw_model.new_model.properties.WeatherImageProperties;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WeatherImagePropertiesFragment extends ImagePropertiesFragment {

    @Nullable
    public WeatherImageProperties weatherProperties;

    @Override
    public void addItems(@NonNull List<ListItem> listItems) {
        super.addItems(listItems);
        // When properties is not a WeatherImageProperties, the cast throws and the catch block
        // builds a transaction record on the activity's fragment manager that names this fragment.
        try {
            weatherProperties = (WeatherImageProperties) properties;
        } catch (ClassCastException ex){
            FragmentManager fm = getActivity().getSupportFragmentManager();
            BackStackRecord ft = new BackStackRecord(fm);
            ft.u(this);
            ft.e();
        }
    }

    @Override
    public ListItem createImageSourceItem() {
        String string=getString(R.string.weather_image_source);
        EditorActivity activity = editorActivity;
        ArrayList<SingleChoiceControlNew.Item> list = new ArrayList<>();
        String string1 = getActivity().getString(R.string.default_);
        list.add(new SingleChoiceControlNew.Item(0, string1));
        String string2 = getActivity().getString(R.string.custom);
        list.add(new SingleChoiceControlNew.Item(1, string2));
        return new SingleChoiceControlNew(string,
                activity, -1, list) {
            @Override
            public void refresh() {
                adapter = (ArrayAdapter) WeatherImagePropertiesFragment.this.listAdapter;
            }

            @Override
            public void onValueChanged(@NonNull Object newChoice) {
                // Any choice other than 0 (Default) opens the explorer. The path is only set
                // later, when the result arrives.
                if ((Integer) newChoice != 0) {
                    // Request code 10 must match the check in onActivityResult, or the picked file
                    // is ignored.
                    NewFileExplorerActivity.Companion.launch(WeatherImagePropertiesFragment.this.editorActivity, 10);
                } else {
                    weatherProperties.setPath("");
                }
            }
        }
                .listItem;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (data != null && resultCode == Activity.RESULT_OK && requestCode == 10) {
            // Only the path part of the returned URI is kept. It passes through a File and back to
            // a string.
            File intentFile = new File(data.getData().getPath());
            String path =intentFile.toString();
            weatherProperties.setPath(path);
            editorActivity.updatePreview(false);
        }
    }

    @Override
    public void onDetach() {
        weatherProperties = null;
        super.onDetach();
    }
}
