/*
 * Multi-line text element whose font and custom text file are rebased, relocated, listed and
 * resolved for local skins in the same way as the single-line text element. Its properties type
 * can be held as TextObjectProperties, as relocatePaths and updatePathsToLocalSkin do, so it also
 * counts as text properties for UccwObject.clearPlaceholderText. Each rewrite replaces the Font
 * and TextProviderInfo on the shared properties object and keeps the provider id. A font is
 * rewritten only when its type is 2, while the custom text file is rewritten in every pass.
 */
package in.obbelio.customwidget.uccw_model.new_model.objects;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.draw_behaviour.TextObjectMultilineDrawBehaviour;
import in.obbelio.customwidget.uccw_model.new_model.helper.Font;
import in.obbelio.customwidget.uccw_model.new_model.properties.TextObjectMultilineProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties;
import in.obbelio.customwidget.uccw_model.new_model.text_providers.TextProviderInfo;
import in.obbelio.customwidget.uccw_skins_helper.UccwFileUtils;
import in.obbelio.customwidget.uccw_skins_helper.UccwUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TextObjectMultiline extends UccwObject<TextObjectMultilineProperties, TextObjectMultilineDrawBehaviour> {

    public TextObjectMultiline(UccwSkin skin, TextObjectMultilineProperties properties, TextObjectMultilineDrawBehaviour drawBehaviour) {
        super(skin, properties, drawBehaviour);
    }

    @Override
    public void applyBasePath(final String basePath) {
        final TextObjectMultilineProperties properties = this.properties;

        // The null check keeps a missing font path from reaching File(String, String), and fonts
        // whose type is not 2 are left untouched.
        if(properties.getFont().getPath() != null &&
                properties.getFont().getType() == 2) {
            properties.setFont(Font.fromFilePath(new File(basePath, properties.getFont().getPath()).toString()));
        }

        // No null guard here, so the text provider must already hold a custom text file, because
        // File(String, String) throws NullPointerException for a null child.
        File customTextFile = new File(basePath, properties.getTextProviderInfo().getCustomTextFile());
        // The provider id is copied unchanged, so only the file location moves.
        properties.setTextProvider(new TextProviderInfo(
                properties.getTextProviderInfo().getId(),
                customTextFile.toString()));
    }

    @Override
    public void relocatePaths(String path) {
        // The properties are read through the base text type, which is enough because only the
        // font and text provider are touched.
        final TextObjectProperties properties = this.properties;

        // Fonts of any type other than 2 keep their stored value.
        if(properties.getFont().getType() == 2) {
            properties.setFont(Font.fromFilePath(UccwFileUtils.getPathInFolder(
                    properties.getFont().getPath(), path)));
        }

        // The custom text file is always passed through getPathInFolder together with the target
        // folder, whatever the font type.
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
        // Order of entries: font, custom text file, then the base class's list, which is empty in
        // UccwObject.
        paths.add(properties.getFont().getNormalisedFilePath());
        paths.add(properties.getTextProviderInfo().getCustomTextFile());
        paths.addAll(super.getFilePaths());
        return paths;
    }

    @Override
    public void updatePathsToLocalSkin() {
        String lastSavedSDCardRootAddress = skin.metaData.getLastSavedSDcardRootAddress();

        // Held as TextObjectProperties because only the font and text-provider accessors of that
        // type are needed here.
        final TextObjectProperties properties = this.properties;

        // Both the font and the custom text file below depend on the skin being local, and are
        // resolved against the last saved SD card root only for a local skin.
        if(skin.skinInfo.isLocalSkin() && properties.getFont().getType() == 2) {
            properties.setFont(Font.fromFilePath(UccwUtils.resolveExternalPath(
                    properties.getFont().getPath(), lastSavedSDCardRootAddress)));
        }

        // This early return gives the same result as nesting both steps under one local-skin
        // check: a non-local skin keeps its custom text file path.
        if(!skin.skinInfo.isLocalSkin()) {
            return;
        }

        // The stored custom text file path and the skin's last saved SD card root both go to
        // UccwUtils.resolveExternalPath, whose result replaces the stored path.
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
