/*
 * Represents a multi-line text element whose resources are an optional external font file and a
 * custom text file held in its text provider info. The path hooks rewrite both in place: the font
 * only when its type is 2, and the provider by replacing it with a new TextProviderInfo that keeps
 * its id. getResourceAddresses lists the same paths for callers.
 */
package in.obbelio.customwidget.uccw.new_model.objects;

import android.support.annotation.NonNull;

import in.obbelio.customwidget.uccw.new_model.UccwSkin;
import in.obbelio.customwidget.uccw.new_model.draw_behaviour.TextObjectMultilineDrawBehaviour;
import in.obbelio.customwidget.uccw.new_model.helper.Font;
import in.obbelio.customwidget.uccw.new_model.properties.TextObjectMultilineProperties;
import in.obbelio.customwidget.uccw.new_model.text_providers.TextProviderInfo;
import in.obbelio.customwidget.uccw_skins_helper.UccwFileUtils;
import in.obbelio.customwidget.uccw_skins_helper.UccwUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TextObjectMultiline extends UccwObject<TextObjectMultilineProperties, TextObjectMultilineDrawBehaviour> {

    public TextObjectMultiline(
            UccwSkin uccwSkin,
            TextObjectMultilineProperties properties,
            TextObjectMultilineDrawBehaviour drawBehaviour) {
        // The base constructor calls setUccwObject on drawBehaviour, so the draw behaviour is
        // linked once super returns.
        super(uccwSkin, properties, drawBehaviour);
        //does not require drawBehaviour.setUccwObject(this);
    }

    /**
     * The font and the custom text file are rebased only for local skins.
     */
    @Override
    public void makeCorrectionsInProperties() {
        // The skin and its meta are dereferenced before any local-skin check, so they must be set
        // even for non-local skins.
        String fromSdcardRoot = getUccwSkin().getMeta().getLastSavedSDcardRootAddress();
        TextObjectMultilineProperties properties = getProperties();

        if (getUccwSkin().getSkinInfo().isLocalSkin()){
            // type 2: external font file
            if (properties.getFont().getType() == 2) {
                properties.setFont(Font.external(
                        UccwUtils.getRevisedPathWrtSDcardRoot(properties.getFont().getPath(), fromSdcardRoot))
                );
            }
        }
        // The same local-skin condition is tested a second time here. For non-local skins the
        // method returns with the text provider unchanged, matching the font branch above.
        if (!getUccwSkin().getSkinInfo().isLocalSkin()) return;
        String textProviderResourceFile = properties.getTextProviderInfo()
                .getCustomTextFile();
        textProviderResourceFile = UccwUtils.getRevisedPathWrtSDcardRoot(
                textProviderResourceFile, fromSdcardRoot);

        // The provider is rebuilt rather than mutated, so only its file path changes while getId()
        // is kept.
        properties.setTextProvider(new TextProviderInfo(
                properties.getTextProviderInfo().getId(),
                textProviderResourceFile));
    }

    @Override
    public void changeResourcePathsTo(String destDir) {
        TextObjectMultilineProperties properties = getProperties();

        // Only an external font, type 2, is moved to destDir. Other font types stay as stored.
        if (properties.getFont().getType() == 2){
            properties.setFont(Font.external(
                    UccwFileUtils.getNewPathInDir(properties.getFont().getPath(), destDir))
            );
        }

        // The text file is moved for every provider id, not only for file-reading ones.
        String textProviderResourceFile = properties.getTextProviderInfo().getCustomTextFile();
        textProviderResourceFile = UccwFileUtils.getNewPathInDir(textProviderResourceFile, destDir);
        TextProviderInfo textProviderInfo = new TextProviderInfo(properties
                .getTextProviderInfo().getId(), textProviderResourceFile);

        properties.setTextProvider(textProviderInfo);
    }

    @Override
    public void addPrefixToResourcePath(String prePath) {
        TextObjectMultilineProperties properties = getProperties();

        if (properties.getFont().getType() == 2){
            properties.setFont(Font.external(
                    new File(prePath, properties.getFont().getPath()).toString())
            );
        }

        // Joining with File turns prefix res and file notes.txt into res/notes.txt. A null stored
        // path makes the File constructor throw NullPointerException.
        File textProviderResourceFile = new File(prePath, properties.getTextProviderInfo()
                .getCustomTextFile());
        TextProviderInfo textProviderInfo = new TextProviderInfo(
                properties.getTextProviderInfo().getId(), textProviderResourceFile.toString());

        properties.setTextProvider(textProviderInfo);
    }


    @Override
    @NonNull
    public List<String> getResourceAddresses() {
        // The order is the font's normalised path, then the custom text file, then the base
        // entries. The font is listed whatever its type.
        List<String> resources = new ArrayList<>();

        //we are giving relative paths, & not necessarily normalized paths
        resources.add(getProperties().getFont().getNormalisedFilePath());
        resources.add(getProperties().getTextProviderInfo().getCustomTextFile());

        resources.addAll(super.getResourceAddresses());

        return resources;
    }
}
