/*
 * Opens skin assets through a content provider that this app exposes under its own package name.
 * withJetSuffix rewrites font and text asset names, and buildUri joins a base URI and a path.
 * getAssetStream combines the two, reads the asset file from the provider, and falls back to the
 * original name as a plain file path when the provider reports it missing.
 */
package in.obbelio.customwidget.resource_getter;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.FilenameUtils;

public class Apk3SkinUtils {

    /**
     * Matched case-insensitively, because withJetSuffix lowercases the name before testing it.
     */
    public static final String[] assetExtensions = { "ttf", "otf", "ctxt", "txt", "uccw" };

    /**
     * Only names whose extension is in assetExtensions get ".jet" appended; all others
     * come back unchanged. A null name throws NullPointerException.
     */
    public static String withJetSuffix(String name) {

        // Lowercasing only affects the test; the suffix is added to the name as given, so
        // "Clock.TTF" becomes "Clock.TTF.jet".
        if (FilenameUtils.isExtension(name.toLowerCase(), assetExtensions)) {
            name = name + ".jet";
        }
        return name;
    }

    public static Uri buildUri(String uriInitial, String path, boolean encode) {
        // When encode is true, only the path is encoded; the scheme and authority stay as given.
        if (encode) {
            return Uri.parse(uriInitial + Uri.encode(path));
        }
        return Uri.parse(uriInitial + path);
    }

    public static InputStream getAssetStream(@NonNull Context context, @NonNull String name) {
        String assetName = withJetSuffix(name);

        Uri uri = Apk3SkinUtils.buildUri("content://" + context.getPackageName() + ".uccw_skin_assets_provider/", assetName, false);
        Log.d("uccw3.0", "ApkSkinVersion3Helper.getAssetsStream version 3 uri: " + uri);

        ContentResolver resolver = context.getContentResolver();

        // Acquired outside the try, so only failures after this point are caught; a null client
        // falls through to the final return null.
        ContentProviderClient client = resolver.acquireContentProviderClient(uri);
        try {
            if (client != null) {
                AssetFileDescriptor fd = client.openAssetFile(uri, "r");

                InputStream stream = null;

                if (fd != null) {
                    stream = fd.createInputStream();
                }
                return stream;
            }
        } catch (RemoteException e) {
            return null;
        } catch (FileNotFoundException e) {

            // Fall back to the given name as a plain file path
            try {
                // Uses the original name, not the suffixed one.
                return new FileInputStream(new File(name));
            } catch (FileNotFoundException e3) {
                return null;
            }
        } catch (IOException e2){
            return null;
        } catch (NullPointerException e) {
            // ignore
        } finally {
            // Runs on every exit, including the returns inside the catch blocks, so the client is
            // always released.
            if (client != null) {
                client.release();
            }
        }

        return null;
    }
}
