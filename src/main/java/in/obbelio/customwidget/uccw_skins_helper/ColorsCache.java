/*
 * Holds a list of color ints read from a cache file. When the read gives null, it falls back to
 * the first ten entries of ColorUtils.flatColors. Nothing in this class writes the file back; the
 * public list can be changed in place by any holder.
 */
package in.obbelio.customwidget.uccw_skins_helper;

import android.content.Context;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.core.type.TypeReference;

import in.obbelio.customwidget.util.ColorUtils;
import in.obbelio.customwidget.util.MyFileUtils;

import java.util.ArrayList;
import java.util.List;

public class ColorsCache {
    public Context context;
    @Nullable
    public List<Integer> colors;

    public ColorsCache(Context context){
        this.context = context;
        // The anonymous TypeReference tells Jackson to rebuild an ArrayList of Integer from the
        // stored data.
        colors = MyFileUtils.readFromFile(context, new TypeReference<ArrayList<Integer>>(){},
                cacheFileName);
        // No cache file yet: start with the first ten default colors
        if(colors==null)
        {
            colors = new ArrayList<>();
            colors.add(ColorUtils.flatColors[0]);
            colors.add(ColorUtils.flatColors[1]);
            colors.add(ColorUtils.flatColors[2]);
            colors.add(ColorUtils.flatColors[3]);
            colors.add(ColorUtils.flatColors[4]);
            colors.add(ColorUtils.flatColors[5]);
            colors.add(ColorUtils.flatColors[6]);
            colors.add(ColorUtils.flatColors[7]);
            colors.add(ColorUtils.flatColors[8]);
            colors.add(ColorUtils.flatColors[9]);
        }
    }

    /**
     * Static, so it is set before any constructor runs even though it is declared below the
     * constructor that reads it.
     */
    private final static String cacheFileName = "colors_cache_file";
}
