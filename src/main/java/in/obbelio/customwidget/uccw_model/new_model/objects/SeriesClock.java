/*
 * Keeps a series clock's file references in step with the skin's location. These are a primary and
 * a secondary font, which count as files only when their type is 2, and a custom text file named
 * by the text provider. Each path-changing method builds new Font or TextProviderInfo values with
 * the rewritten path and stores them back, rather than editing the old ones. getFilePaths reports
 * both fonts' normalised paths and the text file ahead of the superclass's paths.
 */
package in.obbelio.customwidget.uccw_model.new_model.objects;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.draw_behaviour.SeriesClockDrawBehaviour;
import in.obbelio.customwidget.uccw_model.new_model.helper.Font;
import in.obbelio.customwidget.uccw_model.new_model.properties.SeriesClockProperties;
import in.obbelio.customwidget.uccw_model.new_model.text_providers.TextProviderInfo;
import in.obbelio.customwidget.uccw_skins_helper.UccwFileUtils;
import in.obbelio.customwidget.uccw_skins_helper.UccwUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SeriesClock extends UccwObject<SeriesClockProperties, SeriesClockDrawBehaviour> {

    public SeriesClock(UccwSkin uccwSkin, SeriesClockProperties properties, SeriesClockDrawBehaviour seriesClockDrawBehaviour) {
        super(uccwSkin, properties, seriesClockDrawBehaviour);
    }

    @Override
    public void applyBasePath(String basePath) {
        SeriesClockProperties properties = this.properties;
        // Needs both a non-null path and the file type; e.g. base "/skins/s" and "fonts/a.ttf"
        // become a type-2 Font at "/skins/s/fonts/a.ttf".
        if (properties.getFont().getPath() != null && properties.getFont().getType() == 2) {
            File file = new File(basePath, properties.getFont().getPath());
            properties.setFont(Font.fromFilePath(file.toString()));
        }

        if (properties.getSecondaryFont().getPath() != null && properties.getSecondaryFont().getType() == 2) {
            File file = new File(basePath, properties.getSecondaryFont().getPath());
            properties.setSecondaryFont(Font.fromFilePath(file.toString()));
        }
    }

    @Override
    public void relocatePaths(String newDirectory) {
        SeriesClockProperties properties = this.properties;
        if (properties.getFont().getType() == 2) {
            properties.setFont(Font.fromFilePath(UccwFileUtils.getPathInFolder(properties.getFont().getPath(), newDirectory)));
        }

        if (properties.getSecondaryFont().getType() == 2) {
            properties.setSecondaryFont(Font.fromFilePath(UccwFileUtils.getPathInFolder(properties.getSecondaryFont().getPath(), newDirectory)));
        }

        // Rebuilt on every call with the same id, whatever the font types, so the custom text file
        // path is always relocated.
        properties.setTextProvider(new TextProviderInfo(properties.getTextProviderInfo().getId(),
                UccwFileUtils.getPathInFolder(properties.getTextProviderInfo().getCustomTextFile(), newDirectory)));
    }

    @NonNull
    @Override
    public List<String> getFilePaths() {
        List<String> paths = new ArrayList<>();

        // A non-file font contributes its raw path, since getNormalisedFilePath only resolves type
        // 2.
        paths.add(this.properties.getFont().getNormalisedFilePath());
        paths.add(this.properties.getSecondaryFont().getNormalisedFilePath());
        // Listed whatever the provider id, as stored and not normalised.
        paths.add(this.properties.getTextProviderInfo().getCustomTextFile());

        paths.addAll(super.getFilePaths());

        return paths;
    }

    @Override
    public void updatePathsToLocalSkin() {
        String localSkinRootAddress = this.skin.metaData.getLastSavedSDcardRootAddress();

        SeriesClockProperties properties = this.properties;
        // Only the two fonts are resolved here; the custom text file keeps its current path.
        if (this.skin.skinInfo.isLocalSkin()) {
            if (properties.getFont().getType() == 2) {
                String fontPath = properties.getFont().getPath();
                properties.setFont(Font.fromFilePath(UccwUtils.resolveExternalPath(fontPath, localSkinRootAddress)));
            }

            if (properties.getSecondaryFont().getType() == 2) {
                String secondaryFontPath = properties.getSecondaryFont().getPath();
                properties.setSecondaryFont(Font.fromFilePath(UccwUtils.resolveExternalPath(secondaryFontPath, localSkinRootAddress)));
            }
        }

    }
}
