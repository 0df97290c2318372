/*
 * Text-series element with two fonts, a primary and a secondary, plus a text provider's custom
 * text file. All of these follow the skin through rebasing onto a base folder, relocation into a
 * target folder and, for local skins, resolution against the last saved SD card root. The two
 * fonts are checked and rewritten independently, each only when its type is 2, so one can change
 * while the other stays. Every rewrite replaces objects on the shared properties rather than
 * editing them, and the provider id is carried over.
 */
package in.obbelio.customwidget.uccw_model.new_model.objects;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.draw_behaviour.TextObjectSeriesDrawBehaviour;
import in.obbelio.customwidget.uccw_model.new_model.helper.Font;
import in.obbelio.customwidget.uccw_model.new_model.properties.TextObjectSeriesProperties;
import in.obbelio.customwidget.uccw_model.new_model.text_providers.TextProviderInfo;
import in.obbelio.customwidget.uccw_skins_helper.UccwFileUtils;
import in.obbelio.customwidget.uccw_skins_helper.UccwUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TextObjectSeries extends UccwObject<TextObjectSeriesProperties, TextObjectSeriesDrawBehaviour> {

    public TextObjectSeries(UccwSkin skin, TextObjectSeriesProperties properties, TextObjectSeriesDrawBehaviour drawBehaviour) {
        super(skin, properties, drawBehaviour);
    }

    @Override
    public void applyBasePath(final String basePath) {
        final TextObjectSeriesProperties properties = this.properties;

        // A null path or a type other than 2 leaves the primary font as stored; the secondary font
        // is judged separately below.
        if(properties.getFont().getPath() != null &&
                properties.getFont().getType() == 2) {
            properties.setFont(Font.fromFilePath(
                    new File(basePath, properties.getFont().getPath()).toString()));
        }

        // Same rule as the primary font, so a type-2 secondary font is rebased even when the
        // primary font is not.
        if(properties.getSecondaryFont().getPath() != null &&
                properties.getSecondaryFont().getType() == 2) {
            properties.setSecondaryFont(Font.fromFilePath(
                    new File(basePath, properties.getSecondaryFont().getPath()).toString()));
        }

        // The custom text file is rebased with no null check, so it must be set, because
        // File(String, String) throws NullPointerException for a null child.
        File customTextFile = new File(basePath, properties.getTextProviderInfo().getCustomTextFile());
        properties.setTextProvider(new TextProviderInfo(
                properties.getTextProviderInfo().getId(),
                customTextFile.toString()));
    }

    @Override
    public void relocatePaths(String path) {
        final TextObjectSeriesProperties properties = this.properties;

        // Each font's type is checked on its own, so the primary and secondary fonts can end up
        // relocated differently.
        if(properties.getFont().getType() == 2) {
            properties.setFont(Font.fromFilePath(UccwFileUtils.getPathInFolder(
                    properties.getFont().getPath(), path)));
        }

        if(properties.getSecondaryFont().getType() == 2) {
            properties.setSecondaryFont(Font.fromFilePath(UccwFileUtils.getPathInFolder(
                    properties.getSecondaryFont().getPath(), path)));
        }

        // The custom text file is relocated on every call, independent of either font's type.
        String relocatedCustomTextFile = UccwFileUtils.getPathInFolder(
                properties.getTextProviderInfo().getCustomTextFile(), path);
        properties.setTextProvider(
                new TextProviderInfo(
                        properties.getTextProviderInfo().getId(),
                        relocatedCustomTextFile
                )
        );
    }

    @NonNull
    @Override
    public List<String> getFilePaths() {
        final List<String> paths = new ArrayList<>();
        // Order of entries: primary font, secondary font, custom text file, then the base class's
        // list, which is empty in UccwObject.
        paths.add(properties.getFont().getNormalisedFilePath());
        paths.add(properties.getSecondaryFont().getNormalisedFilePath());
        paths.add(properties.getTextProviderInfo().getCustomTextFile());
        paths.addAll(super.getFilePaths());
        return paths;
    }

    @Override
    public void updatePathsToLocalSkin() {
        // The SD card root is read once and shared by the font and custom-text-file resolutions
        // below.
        String lastSavedSDCardRootAddress = skin.metaData.getLastSavedSDcardRootAddress();

        final TextObjectSeriesProperties properties = this.properties;

        // For a non-local skin, the method changes neither font nor the custom text file.
        if(skin.skinInfo.isLocalSkin()) {
            if(properties.getFont().getType() == 2) {
                properties.setFont(Font.fromFilePath(UccwUtils.resolveExternalPath(
                        properties.getFont().getPath(), lastSavedSDCardRootAddress)));
            }

            // Resolved independently of the primary font, so a non-type-2 primary font does not
            // block it.
            if(properties.getSecondaryFont().getType() == 2) {
                properties.setSecondaryFont(Font.fromFilePath(UccwUtils.resolveExternalPath(
                        properties.getSecondaryFont().getPath(), lastSavedSDCardRootAddress)));
            }

            String customTextFile = UccwUtils.resolveExternalPath(
                    properties.getTextProviderInfo().getCustomTextFile(), lastSavedSDCardRootAddress);
            // A new TextProviderInfo keeps the old id, so provider matching is unaffected by the
            // path change.
            properties.setTextProvider(
                    new TextProviderInfo(
                            properties.getTextProviderInfo().getId(),
                            customTextFile
                    )
            );
        }
    }


}
