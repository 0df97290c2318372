/*
 * Lists the editable properties of a shadow (radius, horizontal and vertical offset, and color)
 * for an object under edit. Subclasses supply the Shadow through onInitShadow, which onGetAdapter
 * calls before reading any value. Each control writes straight into that Shadow and asks the
 * editor to refresh. Colors come back through onNewColor under the SHADOW request id, which
 * updates both the model and the kept color row.
 */
package in.obbelio.customwidget.fragments_uccw;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.controller.FloatValueSliderControl;
import in.obbelio.customwidget.uccw.new_model.helper.Shadow;

import java.util.ArrayList;
import java.util.List;

public abstract class ShadowFragment extends UccwObjectPropertiesFragment {

    @Nullable
    protected Shadow mShadow;

    @Nullable
    private ListItem colorItem;

    @Override
    public void onDetach() {
        // Both references are dropped on detach, and onGetAdapter rebuilds them the next time it
        // runs.
        colorItem = null;
        mShadow = null;
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        getEditorActivity().setTitle(getString(R.string.shadow));
    }

    @NonNull
    @Override
    protected ListAdapter onGetAdapter() {
        // This must run first, because every control below reads mShadow for its starting value.
        onInitShadow();
        List<ListItem> items = new ArrayList<>();
        // The radius slider spans 0 to 20, and the offset sliders below span 0 to 100.
        items.add(new FloatValueSliderControl(
                getString(R.string.radius),
                getEditorActivity(),
                mShadow.getRadius(),
                0,
                20) {
            @Override
            public void onUpdate(Object newValue) {
                mShadow.setRadius((Float) newValue);
                getEditorActivity().invalidateEditorWithCaches(false);
            }

            // Each tap reloads the value from the model so the slider starts from the current
            // shadow, including a radius raised by an offset change.
            @Override
            public void onTap() {
                setCurrentValue(mShadow.getRadius());
                setAdapter((ArrayAdapter) getListAdapter());
            }
        }
                .getListItem());
        items.add(new FloatValueSliderControl(
                getString(R.string.dx),
                getEditorActivity(),
                mShadow.getDx(),
                0,
                100) {
            @Override
            public void onUpdate(Object newValue) {
                mShadow.setDx((Float) newValue);
                // An offset edit on a zero-radius shadow raises the radius to 1 in the model only;
                // the radius row picks up the new value on its next tap.
                if (mShadow.getRadius() == 0) {
                    //makes no sense
                    mShadow.setRadius(1);
                }
                getEditorActivity().invalidateEditorWithCaches(false);
            }

            @Override
            public void onTap() {
                setCurrentValue(mShadow.getDx());
                setAdapter((ArrayAdapter) getListAdapter());
            }
        }
                .getListItem());
        items.add(new FloatValueSliderControl(
                getString(R.string.dy),
                getEditorActivity(),
                mShadow.getDy(),
                0,
                100) {
            @Override
            public void onUpdate(Object newValue) {
                mShadow.setDy((Float) newValue);
                if (mShadow.getRadius() == 0) {
                    //makes no sense
                    mShadow.setRadius(1);
                }
                getEditorActivity().invalidateEditorWithCaches(false);
            }

            @Override
            public void onTap() {
                setCurrentValue(mShadow.getDy());
                setAdapter((ArrayAdapter) getListAdapter());
            }
        }.getListItem());

        // The color row is kept in a field so onNewColor can change its swatch without rebuilding
        // the list.
        colorItem = ListItem.getColor(
                getString(R.string.color),
                mShadow.getColor(),
                new ListItem.Operation() {
                    @Override
                    public void click() {
                        getEditorActivity().showColorFragment(
                                RequestResourceConstants.SHADOW,
                                mShadow.getColor());
                    }
                });

        items.add(colorItem);
        return new ListItemAdapter(getActivity(), items, R.layout.list_with_secondary_text);
    }

    /**
     * This is to initialize the mShadow object before
     * a call to onGetAdapter
     */
    protected abstract void onInitShadow();

    @Override
    public void onNewColor(int id, int color) {
        // Base handling runs first, and only the SHADOW id is handled here, so colors returned for
        // other requests leave this shadow unchanged.
        super.onNewColor(id, color);
        if (id == RequestResourceConstants.SHADOW) {
            mShadow.setColor(color);
            // Changing the item alone does not redraw the row, so the adapter is notified after
            // the model and editor are refreshed.
            colorItem.setColor(color);
            getEditorActivity().invalidateEditorWithCaches(false);
            ((ArrayAdapter) getListAdapter()).notifyDataSetChanged();
        }
    }
}
