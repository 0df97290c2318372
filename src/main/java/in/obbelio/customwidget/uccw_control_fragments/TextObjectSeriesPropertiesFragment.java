/*
 * Adds rows for the secondary text of a series object to the text-object property list.
 * addProperties lets the superclass add its rows first. It then casts mProperties to
 * TextObjectSeriesProperties and keeps the result in seriesProperties, which every numbered helper
 * control and operation reads and writes through its fragment reference. Which rows appear depends
 * on isUnLockedSkin and on three hide flags, so the setters must run before addProperties builds
 * the list.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import in.obbelio.customwidget.controller.SingleChoiceControlNew$Item;
import in.obbelio.customwidget.uccw.new_model.properties.TextObjectSeriesProperties;
import in.obbelio.customwidget.uccw.new_model.text_providers.TextProviderFactory;

import java.util.List;

public class TextObjectSeriesPropertiesFragment extends TextObjectPropertiesFragment {

    /**
     * These flags default to false, so each optional row is shown unless a setter turns it off
     * before addProperties runs.
     */
    private boolean hideSecondarySize, hideSecondaryTextCase;
    private boolean hideSeriesEffect;

    /**
     * Assigned only in addProperties, and left unassigned if the cast fails; the helper classes
     * reach it directly through their fragment field.
     */
    TextObjectSeriesProperties seriesProperties;

    @Override
    public void addProperties(List<ListItem> listItems) {
        super.addProperties(listItems);
        try{
            // The superclass rows are already in listItems when this cast is tried, so a failed
            // cast leaves them there while the fragment removes itself.
            seriesProperties = (TextObjectSeriesProperties) mProperties;
        } catch (ClassCastException e){
            // Not a series object: drop this fragment
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
            return;
        }
        // The alpha and size rows are added only for unlocked skins, while the colour row further
        // down is added either way.
        if (isUnLockedSkin()) {
            listItems.add(new TextObjectSeriesPropertiesFragment$1(this, getString(2131558789), getEditorActivity(),
                    seriesProperties.getSecondaryAlpha()).getListItem());
            if (!hideSecondarySize) {
                // The slider maximum comes from the editor activity, computed from the current
                // secondary size.
                listItems.add(new TextObjectSeriesPropertiesFragment$2(this, getString(2131558724), getEditorActivity(),
                        seriesProperties.getSecondarySize(), getEditorActivity().getMaxDimension(seriesProperties.getSecondarySize())).getListItem());
            }
        }
        listItems.add(new TextObjectSeriesPropertiesFragment$3(this, getString(2131558468), getEditorActivity(),
                seriesProperties.getSecondaryColor()).getListItem());
        if (isUnLockedSkin()) {
            // The shadow row is also limited to unlocked skins and opens the shadow fragment
            // through operation $4.
            listItems.add(ListItem.getItem(getString(2131558712), new TextObjectSeriesPropertiesFragment$4(this)));
        }

        // The text-case row ignores the lock state and depends only on hideSecondaryTextCase.
        if (!hideSecondaryTextCase) {
            listItems.add(new TextObjectSeriesPropertiesFragment$5(this, getString(2131558761), getEditorActivity(),
                    seriesProperties.getSecondaryTextCase().getTextCase(), getResources().getStringArray(2131165206)).getListItem());
        }

        if (isUnLockedSkin()) {
            // The font row needs an unlocked skin, and the series effect row needs that and
            // hideSeriesEffect left false.
            listItems.add(ListItem.getItem(getString(2131558546), new TextObjectSeriesPropertiesFragment$6(this)));

            if (!hideSeriesEffect)
                listItems.add(ListItem.getItem(getString(2131558708), new TextObjectSeriesPropertiesFragment$7(this)));
        }
    }

    protected void setHideSeriesEffect(boolean hideSeriesEffect) {
        this.hideSeriesEffect = hideSeriesEffect;
    }

    @Override
    protected List<SingleChoiceControlNew$Item> getAvailableTextProviders() {
        // Overrides the superclass list so that only the providers the factory lists for series
        // objects are offered.
        return TextProviderFactory.getTextProvidersForSeries(getEditorActivity());
    }

    public void setHideSecondarySize(boolean hideSecondarySize) {
        this.hideSecondarySize = hideSecondarySize;
    }

    public void setHideSecondaryTextCase(boolean hideSecondaryTextCase) {
        this.hideSecondaryTextCase = hideSecondaryTextCase;
    }
}
