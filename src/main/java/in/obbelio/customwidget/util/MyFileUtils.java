package in.obbelio.customwidget.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

import in.obbelio.customwidget.R;

public class MyFileUtils {

    /** The authority of the app's file provider, as the sharing code names it. */
    public static final String FILE_PROVIDER_AUTHORITY = "com.example.uccw.fileprovider";

    // read-only getters (e.g. UccwSkinInfo.skinFolder) are written too, so reading skips names
    // without a setter, as the app's own reader does
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    /**
     * Reads a JSON file of the app's private files into the given type. A missing or unreadable
     * file gives null.
     */
    public static <T> T readFromFile(Context context, TypeReference<T> typeReference, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return MAPPER.readValue(in, typeReference);
        } catch (IOException | RuntimeException e) {
            Log.d("uccw3.0", "MyFileUtils.readFromFile: " + fileName + ": " + e);
            return null;
        }
    }

    /** Writes the object as JSON to a file of the app's private files, replacing it. */
    public static void writeToFile(Context context, String fileName, Object object) {
        File file = new File(context.getFilesDir(), fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            MAPPER.writeValue(out, object);
        } catch (IOException | RuntimeException e) {
            Log.d("uccw3.0", "MyFileUtils.writeToFile: " + fileName + ": " + e);
        }
    }

    public static void saveObject(Context context, String fileName, Object object) {
        writeToFile(context, fileName, object);
    }

    /**
     * Names of the entries of a directory. Type 0 lists files, 1 files and directories, 2
     * directories; a suffix keeps only names that end with it (ignoring case). A directory that
     * cannot be listed gives null.
     */
    public static String[] listFileNames(File dir, String suffix, int type) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return null;
        }
        List<String> names = new ArrayList<>();
        for (File file : files) {
            if (type == 0 && !file.isFile()) {
                continue;
            }
            if (type == 2 && !file.isDirectory()) {
                continue;
            }
            String name = file.getName();
            if (suffix != null && !name.toLowerCase().endsWith(suffix.toLowerCase())) {
                continue;
            }
            names.add(name);
        }
        return names.toArray(new String[0]);
    }

    /** Deletes a file, or a directory with everything in it. */
    public static boolean deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    /** Copies source over destination; false when the copy fails. */
    public static boolean copyFileUsingFileChannels(File source, File destination) {
        File parent = destination.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileChannel inputChannel = new FileInputStream(source).getChannel();
             FileChannel outputChannel = new FileOutputStream(destination).getChannel()) {
            outputChannel.transferFrom(inputChannel, 0, inputChannel.size());
            return true;
        } catch (IOException e) {
            Log.d("uccw3.0", "MyFileUtils.copyFileUsingFileChannels: " + e);
            return false;
        }
    }

    /** Offers the file to other apps through the app's file provider. */
    public static void shareFile(Context context, File file, String subject) {
        Uri uri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.setType("*/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, context.getString(R.string.share_using));
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /** Opens the image in an app that edits images. */
    public static void openImageEditor(Context context, File file) {
        Uri uri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file);
        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
