/*
 * Represents a text element whose resources are an optional external font file and a custom text
 * file named in its text provider info, and rewrites those paths in place as the skin is loaded or
 * moved. The font is changed only when its type is 2. The provider info is never edited; instead
 * it is replaced with a new TextProviderInfo that keeps the same id and carries the new file path.
 * getResourceAddresses and hasProperty expose the same font and provider data.
 */
package in.obbelio.customwidget.uccw.new_model.objects;

import android.support.annotation.NonNull;

import in.obbelio.customwidget.uccw.new_model.UccwSkin;
import in.obbelio.customwidget.uccw.new_model.draw_behaviour.TextObjectDrawBehaviour;
import in.obbelio.customwidget.uccw.new_model.helper.Font;
import in.obbelio.customwidget.uccw.new_model.properties.TextObjectProperties;
import in.obbelio.customwidget.uccw.new_model.text_providers.TextProviderInfo;
import in.obbelio.customwidget.uccw_skins_helper.UccwFileUtils;
import in.obbelio.customwidget.uccw_skins_helper.UccwUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TextObject extends UccwObject<TextObjectProperties, TextObjectDrawBehaviour> {

    public TextObject(
            UccwSkin uccwSkin,
            TextObjectProperties properties,
            TextObjectDrawBehaviour drawBehaviour) {
        // The base constructor calls setUccwObject on drawBehaviour, which is why no extra linking
        // happens here.
        super(uccwSkin, properties, drawBehaviour);
        //does not require drawBehaviour.setUccwObject(this);
    }

    @Override
    public void makeCorrectionsInProperties() {
        String fromSdcardRoot = getUccwSkin().getMeta().getLastSavedSDcardRootAddress();
        TextObjectProperties properties = getProperties();

        // Only local skins are rebased against the last saved sdcard root. For other skins the
        // font and provider stay untouched.
        if (getUccwSkin().getSkinInfo().isLocalSkin()){
            // type 2: external font file
            if (properties.getFont().getType() == 2){
                properties.setFont(Font.external(
                        UccwUtils.getRevisedPathWrtSDcardRoot(
                                properties.getFont().getPath(), fromSdcardRoot))
                );
            }
            // The custom text file path is rebased for every provider id, not only for those that
            // read text from a file.
            String textProviderResourceFile = properties.getTextProviderInfo()
                    .getCustomTextFile();

            textProviderResourceFile = UccwUtils.getRevisedPathWrtSDcardRoot(
                    textProviderResourceFile, fromSdcardRoot);

            // TextProviderInfo is rebuilt with the same getId(), so the chosen provider survives
            // and only its file path changes.
            properties.setTextProvider(new TextProviderInfo(
                    properties.getTextProviderInfo().getId(),
                    textProviderResourceFile));
        }

    }

    @Override
    public void changeResourcePathsTo(String destDir) {
        TextObjectProperties properties = getProperties();

        // Fonts of any type other than 2 keep their stored value. For an external font, only the
        // directory part of its path is moved to destDir.
        if (properties.getFont().getType() == 2){
            properties.setFont(Font.external(
                    UccwFileUtils.getNewPathInDir(properties.getFont().getPath(), destDir)));
        }

        // The text file is moved whatever the provider id, so a stored path is expected here even
        // for providers that do not read a file.
        String textProviderResourceFile = properties.getTextProviderInfo().getCustomTextFile();
        textProviderResourceFile = UccwFileUtils.getNewPathInDir(textProviderResourceFile, destDir);
        TextProviderInfo textProviderInfo = new TextProviderInfo(properties
                .getTextProviderInfo().getId(), textProviderResourceFile);
        properties.setTextProvider(textProviderInfo);
    }

    @Override
    public void addPrefixToResourcePath(String prePath) {
        TextObjectProperties properties = getProperties();

        if (properties.getFont().getType() ==
                2) {
            properties.setFont(
                    Font.external(new File(prePath, properties.getFont().getPath()).toString()));
        }

        // The prefix is joined with File, so prefix res and file quotes.txt become res/quotes.txt.
        // This runs for the text file whatever the provider id, unlike the font branch.
        File textProviderResourceFile = new File(prePath, properties.getTextProviderInfo()
                .getCustomTextFile());
        TextProviderInfo textProviderInfo = new TextProviderInfo(properties
                .getTextProviderInfo().getId(), textProviderResourceFile.toString());
        properties.setTextProvider(textProviderInfo);
    }


    @Override
    @NonNull
    public List<String> getResourceAddresses() {
        // The list holds the font's normalised path even when its type is not 2, then the custom
        // text file, then the base entries.
        List<String> resources = new ArrayList<>();
        TextObjectProperties properties = getProperties();

        //we are giving relative paths, & not necessarily normalized  paths
        resources.add(properties.getFont().getNormalisedFilePath());
        resources.add(properties.getTextProviderInfo().getCustomTextFile());

        resources.addAll(super.getResourceAddresses());

        return resources;
    }

    @Override
    public boolean hasProperty(int id) {

        // This returns true when id equals the text provider's id; otherwise it defers to the
        // base, which answers false.
        return id == getProperties().getTextProviderInfo().getId() ||
                super.hasProperty(id);

    }
}
