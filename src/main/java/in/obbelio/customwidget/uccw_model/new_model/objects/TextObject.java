/*
 * Text element whose font and custom text file are file references that must follow the skin as it
 * is loaded, moved or made local. applyBasePath joins those references onto a base folder,
 * relocatePaths rewrites them for a target folder, updatePathsToLocalSkin resolves them against
 * the skin's last saved SD card root, and getFilePaths lists them. Each pass swaps in a new Font
 * and a new TextProviderInfo on the shared properties object, keeping the provider id. Fonts are
 * rewritten only when their type is 2, while the custom text file is rewritten on every pass.
 */
package in.obbelio.customwidget.uccw_model.new_model.objects;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.draw_behaviour.TextObjectDrawBehaviour;
import in.obbelio.customwidget.uccw_model.new_model.helper.Font;
import in.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties;
import in.obbelio.customwidget.uccw_model.new_model.text_providers.TextProviderInfo;
import in.obbelio.customwidget.uccw_skins_helper.UccwFileUtils;
import in.obbelio.customwidget.uccw_skins_helper.UccwUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TextObject extends UccwObject<TextObjectProperties, TextObjectDrawBehaviour> {

    public TextObject(UccwSkin skin, TextObjectProperties properties, TextObjectDrawBehaviour drawBehaviour) {
        super(skin, properties, drawBehaviour);
    }

    @Override
    public void applyBasePath(final String basePath) {
        final TextObjectProperties properties = this.properties;

        // Both conditions must hold: a null font path would reach File(String, String) as a null
        // child, and a font of any type other than 2 is left exactly as stored.
        if(properties.getFont().getPath() != null &&
                properties.getFont().getType() == 2) {
            // Example: basePath "/skins/clock" and font path "fonts/a.ttf" give
            // "/skins/clock/fonts/a.ttf", from which a fresh Font replaces the old one.
            properties.setFont(Font.fromFilePath(new File(basePath, properties.getFont().getPath()).toString()));
        }

        // The custom text file has no null guard, so it must be set before this runs, because
        // File(String, String) throws NullPointerException for a null child.
        File customTextFile = new File(basePath, properties.getTextProviderInfo().getCustomTextFile());
        // A new TextProviderInfo carries over the old id with the joined path, so provider lookups
        // such as isTextProviderId still match after rebasing.
        properties.setTextProvider(new TextProviderInfo(
                properties.getTextProviderInfo().getId(),
                customTextFile.toString()));
    }

    @Override
    public void relocatePaths(String path) {
        final TextObjectProperties properties = this.properties;

        // Only the type-2 check guards this step, so the font path is handed to
        // UccwFileUtils.getPathInFolder as it is, together with the target folder.
        if(properties.getFont().getType() == 2) {
            properties.setFont(Font.fromFilePath(UccwFileUtils.getPathInFolder(
                    properties.getFont().getPath(), path)));
        }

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
        final TextObjectProperties properties = this.properties;
        // The result holds the font first, then the custom text file, then whatever the base class
        // adds.
        paths.add(properties.getFont().getNormalisedFilePath());
        paths.add(properties.getTextProviderInfo().getCustomTextFile());
        // UccwObject.getFilePaths returns an empty list, so this adds nothing unless that base
        // method changes.
        paths.addAll(super.getFilePaths());
        return paths;
    }

    @Override
    public boolean isTextProviderId(int id) {
        // Matches against the id stored in the current TextProviderInfo, which every path rewrite
        // above preserves.
        return id == properties.getTextProviderInfo().getId();
    }

    @Override
    public void updatePathsToLocalSkin() {
        // The root is read before the local-skin check, even though it is used only inside that
        // branch.
        String lastSavedSDCardRootAddress = skin.metaData.getLastSavedSDcardRootAddress();

        final TextObjectProperties properties = this.properties;

        // For a skin that is not local, neither the font nor the custom text file is touched.
        if(skin.skinInfo.isLocalSkin()) {
            if(properties.getFont().getType() == 2) {
                properties.setFont(Font.fromFilePath(UccwUtils.resolveExternalPath(
                        properties.getFont().getPath(), lastSavedSDCardRootAddress)));
            }

            String customTextFile = UccwUtils.resolveExternalPath(
                    properties.getTextProviderInfo().getCustomTextFile(), lastSavedSDCardRootAddress);
            properties.setTextProvider(
                    new TextProviderInfo(
                            properties.getTextProviderInfo().getId(),
                            customTextFile
                    )
            );


        }
    }

}
