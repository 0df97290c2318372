/*
 * Keeps the file paths that a week-bar object depends on consistent when its skin is loaded, moved
 * or saved. Three methods rewrite the primary and secondary fonts in the object's properties, each
 * only when that font's type is 2, by replacing it with a new Font.external built from a changed
 * path. The changed path is rebased onto the skin's last saved SD card root, moved into a target
 * directory, or placed under a prefix. getResourceAddresses reports both fonts and the text
 * provider's custom text file ahead of the base class's addresses. Every method works on the one
 * properties object returned by getProperties, so each sees the others' changes.
 */
package in.obbelio.customwidget.uccw.new_model.objects;

import android.support.annotation.NonNull;

import in.obbelio.customwidget.uccw.new_model.UccwSkin;
import in.obbelio.customwidget.uccw.new_model.draw_behaviour.WeekBarDrawBehaviour;
import in.obbelio.customwidget.uccw.new_model.helper.Font;
import in.obbelio.customwidget.uccw.new_model.properties.WeekBarProperties;
import in.obbelio.customwidget.uccw.new_model.text_providers.TextProviderInfo;
import in.obbelio.customwidget.uccw_skins_helper.UccwFileUtils;
import in.obbelio.customwidget.uccw_skins_helper.UccwUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WeekBarObject extends UccwObject<WeekBarProperties, WeekBarDrawBehaviour> {

    public WeekBarObject(UccwSkin uccwSkin, WeekBarProperties objectProperties,
                         WeekBarDrawBehaviour drawBehaviour) {
        super(uccwSkin, objectProperties, drawBehaviour);
    }

    @Override
    public void makeCorrectionsInProperties() {
        // Read before the local-skin check, so the lookup runs for every skin even though only
        // local skins use it.
        String lastSavedSDcardRootDir = getUccwSkin().getMeta().getLastSavedSDcardRootAddress();

        WeekBarProperties weekBarProperties = getProperties();

        // Only local skins have external font paths that need rebasing onto the current SD card root
        if (getUccwSkin().getSkinInfo().isLocalSkin()) {
            // The font is replaced with a new Font object rather than changed in place, and a font
            // of any other type keeps its path.
            if (weekBarProperties.getFont().getType() == 2) {
                weekBarProperties.setFont(Font.external(UccwUtils.getRevisedPathWrtSDcardRoot(
                        weekBarProperties.getFont().getPath(), lastSavedSDcardRootDir)));
            }

            if (weekBarProperties.getSecondaryFont().getType() == 2) {
                weekBarProperties.setSecondaryFont(Font.external(UccwUtils.getRevisedPathWrtSDcardRoot(
                        weekBarProperties.getSecondaryFont().getPath(), lastSavedSDcardRootDir)));
            }
        }
    }

    @Override
    public void changeResourcePathsTo(String targetDir){
        WeekBarProperties weekBarProperties = getProperties();

        if(weekBarProperties.getFont().getType() == 2){
            weekBarProperties.setFont(Font.external(
                    UccwFileUtils.getNewPathInDir(weekBarProperties.getFont().getPath(), targetDir)));
        }

        if(weekBarProperties.getSecondaryFont().getType() == 2){
            weekBarProperties.setSecondaryFont(Font.external(
                    UccwFileUtils.getNewPathInDir(weekBarProperties.getSecondaryFont().getPath(), targetDir)));
        }

        // Unlike the fonts, the text provider is rebuilt on every call, keeping its id and moving
        // only its custom text file path into targetDir.
        weekBarProperties.setTextProvider(new TextProviderInfo(weekBarProperties.getTextProviderInfo().getId(),
                UccwFileUtils.getNewPathInDir(weekBarProperties.getTextProviderInfo().getCustomTextFile(), targetDir)));
    }

    @Override
    public void addPrefixToResourcePath(String prefix){
        WeekBarProperties weekBarProperties = getProperties();

        // The path goes through File(parent, child), so prefix "skins/a" with "fonts/x.ttf" gives
        // "skins/a/fonts/x.ttf"; the text provider file is left unprefixed here.
        if(weekBarProperties.getFont().getType() == 2){
            weekBarProperties.setFont(Font.external(
                    new File(prefix, weekBarProperties.getFont().getPath()).toString()));
        }

        if(weekBarProperties.getSecondaryFont().getType() == 2){
            weekBarProperties.setSecondaryFont(Font.external(
                    new File(prefix, weekBarProperties.getSecondaryFont().getPath()).toString()));
        }
    }

    @NonNull
    @Override
    public List<String> getResourceAddresses() {
        List<String> addresses = new ArrayList<>();
        WeekBarProperties weekBarProperties = getProperties();
        // Both fonts are added whatever their type, and in a fixed order of font, secondary font,
        // text file, then the base class's entries.
        addresses.add(weekBarProperties.getFont().getNormalisedFilePath());
        addresses.add(weekBarProperties.getSecondaryFont().getNormalisedFilePath());
        addresses.add(weekBarProperties.getTextProviderInfo().getCustomTextFile());
        addresses.addAll(super.getResourceAddresses());
        return addresses;
    }
}
