/*
 * Saves a skin as JSON. saveSkin duplicates the held skin and sets the copy's skin directory to
 * "uccw_buzz_launcher". It then hands the copy's properties collection, together with the file
 * from UccwFileUtils.getSkinFile, to writeSkinFile. writeSkinFile serialises through the shared
 * MyApplication.jsonWriter. Write failures are caught, logged and printed rather than passed back
 * to the caller.
 */
package in.obbelio.customwidget.uccw_model.new_model;

import android.util.Log;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.databind.JsonMappingException;

import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.uccw_model.UccwSkinInfo;
import in.obbelio.customwidget.uccw_skins_helper.UccwFileUtils;

import java.io.File;
import java.io.IOException;

public class UccwSkinSaver {
    public UccwSkin skin;

    public UccwSkinSaver(UccwSkin skin){
        this.skin = skin;
    }

    public final void saveSkin(UccwSkinInfo skinInfo) {
        //the following is needed to prevent changing the actual skin data
        UccwSkin duplicate = skin.duplicate();
        // Only the copy gets this directory; the held skin keeps its own.
        duplicate.setSkinDirectory("uccw_buzz_launcher");

        writeSkinFile(
                UccwFileUtils.getSkinFile(skinInfo),
                duplicate.getPropertiesCollection());
    }

    /**
     * Jackson's JsonGenerationException and JsonMappingException both extend IOException, so they
     * must be caught before it. Each branch only logs a different message.
     */
    public final void writeSkinFile(File file, UccwPropertiesCollection propertiesCollection) {
        try {
            MyApplication.jsonWriter.writeValue(file, propertiesCollection);
        } catch (JsonGenerationException e) {
            Log.d("uccw3.0", "UccwSkinSaver.saveTo: JsonGenerationException");
            e.printStackTrace();
        } catch (JsonMappingException e) {
            Log.d("uccw3.0", "UccwSkinSaver.saveTo: JsonMappingException");
            e.printStackTrace();
        } catch (IOException e) {
            Log.d("uccw3.0", "UccwSkinSaver.saveTo: IOException");
            e.printStackTrace();
        }
    }

}
