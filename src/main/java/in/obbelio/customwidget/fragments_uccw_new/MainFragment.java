/*
 * Builds the top-level editor menu as a RecyclerView of summary rows for the loaded skin:
 * background, objects, hotspots, size, position and the editor's own background option. Each row
 * has a fixed id, and onItemClick dispatches on that id to open a sub-fragment, a size dialog or a
 * dialog fragment. The size dialog ties in HeightTextWatcher, WidthTextWatcher and
 * SizeDialogClickListener. After a resize, SizeDialogClickListener writes the new text back into
 * this fragment's adapter and items. It relies on the shared activity and getSkin() from
 * BaseFragment, so the skin must be loaded before the view is built.
 */
package in.obbelio.customwidget.fragments_uccw_new;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.controller.AlertDialogHelper;
import in.obbelio.customwidget.fragments.AllObjectsPositionControllerFragment;
import in.obbelio.customwidget.fragments_uccw.HotspotsListFragment;
import in.obbelio.customwidget.fragments_uccw.ObjectsListFragment;
import in.obbelio.customwidget.recycler_view.EditorFragmentsAdapter;
import in.obbelio.customwidget.recycler_view.ImageSummaryItem;
import in.obbelio.customwidget.recycler_view.ItemClickListener;
import in.obbelio.customwidget.recycler_view.NoSummaryItem;
import in.obbelio.customwidget.recycler_view.RecyclerViewItemWithId;
import in.obbelio.customwidget.recycler_view.TextSummaryItem;
import in.obbelio.customwidget.uccw_model.new_model.UccwSkinForEditor;
import in.obbelio.customwidget.uccw_model.new_model.UccwSkinMetaData;
import in.obbelio.customwidget.uccw_model.new_model.properties.BackgroundProperties;
import in.obbelio.customwidget.util.MyAndroidUtils;
import in.obbelio.customwidget.util.WidgetDimensionUtils;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseFragment implements ItemClickListener {

    /**
     * Kept as a field so that SizeDialogClickListener can find the size row with
     * getPositionOfId(3) and refresh it after a resize.
     */
    public EditorFragmentsAdapter adapter;
    /**
     * Rows in display order; row ids, not positions, identify the actions, because the size row
     * with id 3 may be absent.
     */
    public List<RecyclerViewItemWithId> items;

    /**
     * The icon depends on the skin's background mode. In mode 0 the background string is parsed as
     * an integer colour, so "-16777216" becomes that colour; text that does not parse leaves the
     * default icon. Any other mode shows the closed_isogram drawable.
     */
    private ImageSummaryItem createBackgroundSummaryItem(){
        ImageSummaryItem imageSummaryItem = new ImageSummaryItem(0, getString(R.string.background),
                R.drawable.ic_image_b_24dp);
        BackgroundProperties backgroundProperties = (BackgroundProperties) getSkin().background.properties;
        if (backgroundProperties.getMode() == 0) {
            try {
                imageSummaryItem.setColor(Integer.valueOf(backgroundProperties.getBackground()));
            } catch (NumberFormatException e) {
                // background is not a number: the item stays as it is
            }
        } else {
            imageSummaryItem.setImageResource(R.drawable.closed_isogram);
        }
        return  imageSummaryItem;
    }

    /**
     * Summary text for the size row, for example width 320 and height 180 give "320 x 180"; it is
     * called again after a resize to refresh the row.
     */
    public final String getSizeText() {
        return getSkin().metaData.getWidth() + " x " + getSkin().metaData.getHeight();
    }

    /**
     * Mirrors the saved "editor_background_option" preference, which defaults to 0. In the switch,
     * 0 gives the sketchy drawable, 1 the saved editor colour and 2 the isogram; any other value
     * leaves the item with the icon it was built with.
     */
    public final void applyBackgroundSummary(ImageSummaryItem item) {
        int backgroundOffering = activity.editorPrefs.preferences.getInt("editor_background_option", 0);
        switch (backgroundOffering) {
            case 0:
                item.setImageResource(R.drawable.ic_sketchy);
                break;
            case 1:
                item.setColor(activity.editorPrefs.getBackgroundColor());
                break;
            case 2:
                item.setImageResource(R.drawable.closed_isogram);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_editor, container, false);
    }

    /**
     * The title falls back to an empty string when no skin is loaded, and refreshEditor is only
     * called when a skin exists, so resuming without a skin is handled.
     */
    @Override
    public void onResume() {
        super.onResume();
        UccwSkinForEditor uccwSkinForEditor = activity.skinForEditor;
        activity.setTitle((uccwSkinForEditor == null) ? "" : uccwSkinForEditor.skin.skinInfo
                .getSkinName());
        if (activity.skinForEditor != null) {
            activity.refreshEditor(null);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The list is rebuilt every time the view is created, so the background and size summaries
        // reflect the skin as it is at that moment.
        items = new ArrayList<>();

        //Background
        items.add(createBackgroundSummaryItem());

        // Objects
        items.add(new NoSummaryItem(1,getString(R.string.objects),
                R.drawable.ic_shapes_24dp));

        // Hotspots
        items.add(new NoSummaryItem(2,getString(R.string.hotspots),
                R.drawable.ic_toc_l_24dp));

        //Size
        if (isEditable())
            items.add(new TextSummaryItem(3, getString(R.string.size), R.drawable.ic_resize_m_24dp,
                    getSizeText()));

        //Position
        items.add(new NoSummaryItem(4, getString(R.string.position),
                R.drawable.ic_place_24dp));

        //Editor BackgroundOption
        ImageSummaryItem backgroundOptionSummaryItem = new ImageSummaryItem(5,
                getString(R.string.edittool_b), R.drawable.ic_image_b_24dp);
        // The summary is applied before the item goes into the list, so the adapter first binds
        // the row with its final icon or colour.
        applyBackgroundSummary(backgroundOptionSummaryItem);
        items.add(backgroundOptionSummaryItem);

        adapter = new EditorFragmentsAdapter(items, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {

    }

    @Override
    public void onItemSwipe(int position) {

    }

    @Override
    public void onItemClick(int position) {
        // Switching on the row id rather than the position keeps each click mapped correctly even
        // when the size row is missing and later rows shift up by one.
        switch (items.get(position).id) {
            case 0:
                activity.showFragment(new BackgroundFragment(),
                        null, true);
                break;
            case 1:
                activity.showFragment(new ObjectsListFragment(), "", true);
                break;
            case 2:
                activity.showFragment(new HotspotsListFragment(), null, true);
                break;
            case 3: {
                // Current size is read first; it fills the fields, and it sets the floor for the
                // limits computed below.
                UccwSkinMetaData metaData = getSkin().metaData;
                int width = metaData.getWidth();
                int height = metaData.getHeight();
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
                View dialogView = activity.getLayoutInflater().inflate(2131493025, null);
                EditText widthField = dialogView.findViewById(2131296634);
                EditText heightField = dialogView.findViewById(2131296636);
                WidgetDimensionUtils dimensionUtils = new WidgetDimensionUtils(activity);
                // allow at least the current size even if it exceeds the default maximum
                int maxWidth = dimensionUtils.getMaxWidth();
                if (width > maxWidth) {
                    maxWidth = width;
                }
                int maxHeight = dimensionUtils.getMaxHeight();
                if (height > maxHeight) {
                    maxHeight = height;
                }
                // The watchers are attached before setText, so filling in the current values
                // already runs the range check once.
                widthField.addTextChangedListener(new WidthTextWatcher(this, maxWidth, widthField, activity));
                heightField.addTextChangedListener(new HeightTextWatcher(this, maxHeight, heightField, activity));
                widthField.setText(String.valueOf(width));
                heightField.setText(String.valueOf(height));
                builder.setView(dialogView);
                builder.s(R.string.size);
                // The listener receives the same raised limits as the watchers, so the value the
                // fields accept is also the value that gets saved.
                builder.r(android.R.string.ok, new SizeDialogClickListener(this, widthField, heightField,
                        maxWidth, maxHeight, activity));
                AlertDialogHelper.show(builder.a(), activity.dialogStyle, false);
                break;
            }
            case 4:
                activity.showFragment(new AllObjectsPositionControllerFragment(),
                        null, true);
                break;
            // Opened as a dialog fragment under the "edtrbckgrndfrgmnt" tag; prepareDialogFragment
            // receives the same tag that show uses.
            case 5:
                EditorBackgroundDialogFragment dialog = new EditorBackgroundDialogFragment();
                dialog.show(MyAndroidUtils.prepareDialogFragment(activity, "edtrbckgrndfrgmnt"),
                        "edtrbckgrndfrgmnt");
                break;
        }
    }

    @Override
    public void onItemLongClick(int position) {
    }

}
