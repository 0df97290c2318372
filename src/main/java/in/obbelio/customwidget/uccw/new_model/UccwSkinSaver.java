/*
 * Writes a skin's properties collection as pretty-printed JSON to a file picked from the skin's
 * info. Apk skins go to a local apk-skin file. General local skins are handled by saveGeneralSkin,
 * which rewrites resource paths on the object from getCopy and writes to its own file. All other
 * skins go to the local skin path on save, or the auto-save file on autoSave. Write and mapping
 * errors are logged and not thrown, so callers cannot tell whether a save worked.
 */
package in.obbelio.customwidget.uccw.new_model;

import android.util.Log;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.databind.JsonMappingException;

import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.uccw.UccwSkinInfo;
import in.obbelio.customwidget.uccw_skins_helper.UccwFileUtils;

import java.io.File;
import java.io.IOException;

public class UccwSkinSaver {



    public static final String AUTO_SAVE_UCCW_FILE = "auto_save_uccw.uccw";
    public static final String OLD_FORMAT_FILE = "old_format.uccw";


    private UccwSkin skin;

    public UccwSkinSaver(UccwSkin skin){
        this.skin = skin;
    }

    public void save() {

        UccwSkinInfo skinInfo = skin.getSkinInfo();

        // Local skins get their resources directory made before writing; if it already exists,
        // mkdir simply returns false and saving goes on.
        if(skinInfo.isLocalSkin()) {
            createLocalSkinDir();
        }

        // Default target, replaced below for apk skins; general local skins never reach the write
        // at the end.
        File file = new File(UccwFileUtils.getLocalSkinPath(skinInfo.getSkinName()));

        if (skinInfo.isApkSkin() || skinInfo.isApk3Skin()) {
            file = UccwFileUtils.getApkSkinLocalFile(skin.getContext(), skinInfo.getPackageNameOfApkSkin(),
                    skinInfo.getSkinName());
        } else if (skinInfo.isGeneralLocalSkin()){
            // General local skins take their own path and return, so the default file is never
            // written for them.
            saveGeneralSkin(skinInfo);
            return;
        }
        new StringBuilder("in.obbelio.customwidget.uccw.new_model.UccwSkinSaver.save, file:").append(file);

        writeSkinJson(file, skin.getPropertiesCollection());
    }

    private void saveGeneralSkin(UccwSkinInfo skinInfo) {
        // The path rewrite is applied to the object from getCopy, not to the skin field this saver
        // holds.
        UccwSkin skinCopy = skin.getCopy();
        skinCopy.changeResourcePathsTo("uccw_buzz_launcher");
        File skinFile = UccwFileUtils.getGeneralSkinFile(skinInfo);
        writeSkinJson(skinFile, skinCopy.getPropertiesCollection());
    }

    /**
     * Same branching as save; only the default target differs, being the auto-save file instead of
     * the skin's local path.
     */
    public void autoSave(){

        UccwSkinInfo skinInfo = skin.getSkinInfo();

        if(skinInfo.isLocalSkin()) {
            createLocalSkinDir();
        }

        File file = UccwFileUtils.getLocalSkinAutoSaveFile(skinInfo);

        if (skinInfo.isApkSkin() || skinInfo.isApk3Skin()) {
            file = UccwFileUtils.getApkSkinLocalFile(skin.getContext(),
                    skinInfo.getPackageNameOfApkSkin(), skinInfo.getSkinName());
        } else if(skinInfo.isGeneralLocalSkin()){
            saveGeneralSkin(skinInfo);
            return;
        }

        new StringBuilder("UccwSkinSaver.saveSkinAsJson file:").append(file);

        writeSkinJson(file, skin.getPropertiesCollection());
    }

    private void createLocalSkinDir() {
        File dir = UccwFileUtils.getLocalSkinResourcesDir(skin.getSkinInfo().getSkinName());
        //noinspection ResultOfMethodCallIgnored
        dir.mkdir();
    }

    /**
     * Both catch blocks log the file and swallow the exception.
     */
    private static void writeSkinJson(File file, UccwPropertiesCollection propertiesCollection) {
        try {
            MyApplication.getJacksonWriterWithPrettyPrint().writeValue(file, propertiesCollection);
        } catch (JsonGenerationException | JsonMappingException e){
            Log.e("UccwSkinSaver", "Could not serialize skin to " + file, e);
        } catch (IOException e) {
            Log.e("UccwSkinSaver", "Could not write skin file " + file, e);
        }

    }

}
