/*
 * Week bar element whose primary and secondary fonts, and a text provider's custom text file, are
 * tracked as skin files. applyBasePath and updatePathsToLocalSkin rewrite only the two fonts,
 * while relocatePaths rewrites both fonts and the custom text file. getFilePaths lists all three
 * references. Every rewrite swaps a new Font or TextProviderInfo into the shared properties
 * object.
 */
package in.obbelio.customwidget.uccw_model.new_model.objects;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.draw_behaviour.WeekBarDrawBehaviour;
import in.obbelio.customwidget.uccw_model.new_model.helper.Font;
import in.obbelio.customwidget.uccw_model.new_model.properties.WeekBarProperties;
import in.obbelio.customwidget.uccw_model.new_model.text_providers.TextProviderInfo;
import in.obbelio.customwidget.uccw_skins_helper.UccwFileUtils;
import in.obbelio.customwidget.uccw_skins_helper.UccwUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Week bar element with a primary and a secondary font. Of the fonts, only those of type 2 refer
 * to files that need path handling.
 */
public class WeekBarObject extends UccwObject<WeekBarProperties,
        WeekBarDrawBehaviour> {

    public WeekBarObject(UccwSkin skin, WeekBarProperties weekBarObjectProperties,
                         WeekBarDrawBehaviour weekBarObjectDrawBehaviour) {
        super(skin, weekBarObjectProperties, weekBarObjectDrawBehaviour);
    }

    /**
     * Only the two fonts are rebased here; the text provider's custom text file keeps whatever
     * path it already had.
     */
    @Override
    public void applyBasePath(final String basePath) {
        final WeekBarProperties properties = this.properties;

        // A null path or a type other than 2 leaves the primary font unchanged, so File(String,
        // String) never receives a null child here.
        if(properties.getFont().getPath() != null &&
                properties.getFont().getType() == 2) {
            properties.setFont(Font.fromFilePath(
                    new File(basePath, properties.getFont().getPath()).toString()));
        }

        // Checked separately from the primary font, so either font can be rebased without the
        // other.
        if(properties.getSecondaryFont().getPath() != null &&
                properties.getSecondaryFont().getType() == 2) {
            properties.setSecondaryFont(Font.fromFilePath(
                    new File(basePath, properties.getSecondaryFont().getPath()).toString()));
        }
    }

    @Override
    public void relocatePaths(String path) {
        final WeekBarProperties properties = this.properties;
        // No null check on the font path here, unlike applyBasePath, so only the type decides
        // whether the font is relocated.
        if(properties.getFont().getType() == 2) {
            properties.setFont(Font.fromFilePath(UccwFileUtils.getPathInFolder(
                    properties.getFont().getPath(), path)));
        }

        // The secondary font follows the same type-2 rule, independent of the primary font.
        if(properties.getSecondaryFont().getType() == 2) {
            properties.setSecondaryFont(Font.fromFilePath(UccwFileUtils.getPathInFolder(
                    properties.getSecondaryFont().getPath(), path)));
        }

        // The custom text file is relocated on every call, and the provider id is copied into the
        // new TextProviderInfo unchanged.
        properties.setTextProvider(new TextProviderInfo(properties.getTextProviderInfo().getId(),
                UccwFileUtils.getPathInFolder(properties.getTextProviderInfo().getCustomTextFile(), path)));
    }

    @NonNull
    @Override
    public List<String> getFilePaths() {
        final List<String> paths = new ArrayList<>();
        final WeekBarProperties properties = this.properties;
        // Order of entries: primary font, secondary font, custom text file, then the base class's
        // empty list.
        paths.add(properties.getFont().getNormalisedFilePath());
        paths.add(properties.getSecondaryFont().getNormalisedFilePath());
        // The custom text file is listed with the fonts; relocatePaths moves it with them.
        paths.add(properties.getTextProviderInfo().getCustomTextFile());
        paths.addAll(super.getFilePaths());
        return paths;
    }

    @Override
    public void updatePathsToLocalSkin() {
        String lastSavedSDCardRootAddress = skin.metaData.getLastSavedSDcardRootAddress();

        final WeekBarProperties properties = this.properties;

        // Only fonts are resolved against the SD card root; the custom text file keeps its current
        // path in either case.
        if(skin.skinInfo.isLocalSkin()) {
            if(properties.getFont().getType() == 2) {
                properties.setFont(Font.fromFilePath(UccwUtils.resolveExternalPath(
                        properties.getFont().getPath(), lastSavedSDCardRootAddress)));
            }

            // Resolved on its own type check, so a primary font of another type does not stop this
            // step.
            if(properties.getSecondaryFont().getType() == 2) {
                properties.setSecondaryFont(Font.fromFilePath(UccwUtils.resolveExternalPath(
                        properties.getSecondaryFont().getPath(), lastSavedSDCardRootAddress)));
            }
        }
    }
}
