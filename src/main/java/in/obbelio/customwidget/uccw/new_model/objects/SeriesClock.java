/*
 * Series clock object whose resources are a primary font, a secondary font and a custom text file
 * held in SeriesClockProperties. Each path method checks a font's type before touching it. It
 * installs a fresh Font.external built from the new path instead of editing the old Font. The text
 * provider is likewise replaced by a new TextProviderInfo carrying the same id, and
 * getResourceAddresses lists the resolved font paths and the text file ahead of the base class's
 * entries.
 */
package in.obbelio.customwidget.uccw.new_model.objects;

import android.support.annotation.NonNull;

import in.obbelio.customwidget.uccw.new_model.UccwSkin;
import in.obbelio.customwidget.uccw.new_model.draw_behaviour.SeriesClockDrawBehaviour;
import in.obbelio.customwidget.uccw.new_model.helper.Font;
import in.obbelio.customwidget.uccw.new_model.properties.SeriesClockProperties;
import in.obbelio.customwidget.uccw.new_model.text_providers.TextProviderInfo;
import in.obbelio.customwidget.uccw_skins_helper.UccwFileUtils;
import in.obbelio.customwidget.uccw_skins_helper.UccwUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Clock text object with a primary and a secondary font plus a custom text file. Of the fonts,
 * only those of type CUSTOM carry file paths that are rewritten.
 */
public class SeriesClock extends UccwObject<SeriesClockProperties, SeriesClockDrawBehaviour> {

    public SeriesClock(UccwSkin uccwSkin, SeriesClockProperties properties, SeriesClockDrawBehaviour drawBehaviour) {
        super(uccwSkin, properties, drawBehaviour);
    }

    @Override
    public void makeCorrectionsInProperties() {
        String skinSdcardRootAddress = getUccwSkin().getMeta().getLastSavedSDcardRootAddress();
        SeriesClockProperties properties = getProperties();
        // Only local skins are revised, and only their CUSTOM fonts. Those font paths go to
        // UccwUtils.getRevisedPathWrtSDcardRoot together with the SD card root from the last save.
        if (getUccwSkin().getSkinInfo().isLocalSkin()) {
            if (properties.getFont().getType() == Font.CUSTOM) {
                properties.setFont(Font.external(UccwUtils.getRevisedPathWrtSDcardRoot(properties.getFont().getPath(), skinSdcardRootAddress)));
            }
            if (properties.getSecondaryFont().getType() == Font.CUSTOM) {
                properties.setSecondaryFont(Font.external(UccwUtils.getRevisedPathWrtSDcardRoot(properties.getSecondaryFont().getPath(), skinSdcardRootAddress)));
            }
        }
    }

    /**
     * Moves the CUSTOM font files and the custom text file into the new directory. DEFAULT and
     * APP fonts keep their paths.
     */
    @Override
    public void changeResourcePathsTo(String newDirectory) {
        SeriesClockProperties properties = getProperties();
        if (properties.getFont().getType() == Font.CUSTOM) {
            properties.setFont(Font.external(UccwFileUtils.getNewPathInDir(properties.getFont().getPath(), newDirectory)));
        }
        if (properties.getSecondaryFont().getType() == Font.CUSTOM) {
            properties.setSecondaryFont(Font.external(UccwFileUtils.getNewPathInDir(properties.getSecondaryFont().getPath(), newDirectory)));
        }
        // Only the id and the moved text file path are passed to the new TextProviderInfo.
        properties.setTextProvider(new TextProviderInfo(properties.getTextProviderInfo().getId(),
                UccwFileUtils.getNewPathInDir(properties.getTextProviderInfo().getCustomTextFile(), newDirectory)));
    }

    @Override
    public void addPrefixToResourcePath(String prefix) {
        // Only CUSTOM font paths get the prefix, so "skins/a" plus "font.ttf" gives
        // "skins/a/font.ttf". The custom text file path is left unchanged here.
        SeriesClockProperties properties = getProperties();
        if (properties.getFont().getType() == Font.CUSTOM) {
            properties.setFont(Font.external(new File(prefix, properties.getFont().getPath()).toString()));
        }
        if (properties.getSecondaryFont().getType() == Font.CUSTOM) {
            properties.setSecondaryFont(Font.external(new File(prefix, properties.getSecondaryFont().getPath()).toString()));
        }
    }

    @Override
    @NonNull
    public List<String> getResourceAddresses() {
        // The list always starts with three entries, in the order primary font, secondary font,
        // text file, even when a path is empty or null.
        List<String> resourceAddresses = new ArrayList<>();
        // Fonts report getNormalisedFilePath, so a CUSTOM font that is missing at its stored path
        // may be listed at its local font file location. DEFAULT and APP fonts add their stored
        // path, which is empty for a font made by defaultFont.
        resourceAddresses.add(getProperties().getFont().getNormalisedFilePath());
        resourceAddresses.add(getProperties().getSecondaryFont().getNormalisedFilePath());
        resourceAddresses.add(getProperties().getTextProviderInfo().getCustomTextFile());
        resourceAddresses.addAll(super.getResourceAddresses());
        return resourceAddresses;
    }
}
