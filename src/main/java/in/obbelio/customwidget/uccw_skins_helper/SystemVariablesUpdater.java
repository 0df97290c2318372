/*
 * Measures the total and free bytes of the external storage root and stores them as short
 * formatted strings in the shared MyApplication.systemVariables. If the root path does not exist,
 * the method returns before writing anything. StorageInfo carries the raw sizes from the measuring
 * step to the formatting step.
 */
package in.obbelio.customwidget.uccw_skins_helper;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.util.MyAndroidUtils;

import java.io.File;

public class SystemVariablesUpdater {

    public static void updateStorageInfo(Context context){
        String path = Environment.getExternalStorageDirectory()
                .getPath();
        if (!new File(path).exists()) {
            return;
        }
        StorageInfo storageInfo = new StorageInfo();
        try {
            StatFs stat = new StatFs(path);

            // The long block getters exist only from API 18, so older devices fall back to File's
            // total and free space.
            if (MyAndroidUtils.isSdkAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR2)) {
                // Long arithmetic keeps large sizes intact: 1,000,000 blocks of 4096 bytes make
                // 4,096,000,000 bytes, which is beyond int range.
                long blockSize = stat.getBlockSizeLong();
                long availableBlocks = stat.getAvailableBlocksLong();
                long totalBlocks = stat.getBlockCountLong();
                storageInfo.totalBytes = totalBlocks * blockSize;
                storageInfo.freeBytes = availableBlocks * blockSize;
            } else {
                storageInfo.totalBytes = new File(path).getTotalSpace();
                storageInfo.freeBytes = new File(path).getFreeSpace();
            }

        } catch (IllegalArgumentException e) {
            // Sizes stay at zero when the path cannot be queried
        }

        // The double sizes are cast back to long for Formatter, which needs the context to build
        // the short size label.
        MyApplication.systemVariables.deviceStorageSpace
                = Formatter.formatShortFileSize(context, (long) storageInfo.totalBytes);
        MyApplication.systemVariables.deviceStorageFreeSpace
                = Formatter.formatShortFileSize(context, (long) storageInfo.freeBytes);
    }


    public static class StorageInfo {
        public double totalBytes;
        public double freeBytes;
    }
}
