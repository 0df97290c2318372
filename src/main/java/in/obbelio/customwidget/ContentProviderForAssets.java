/*
 * Serves files from the assets of another installed package. The URI path begins with a package
 * name and continues with an asset path; the provider opens a context for that package and returns
 * a descriptor for the asset. onCreate stores the provider's context, which openAssetFile needs
 * later. The query, insert, update, delete and getType methods do nothing and return null or zero.
 */
package in.obbelio.customwidget;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public class ContentProviderForAssets extends ContentProvider{

    /**
     * Set in onCreate and used by openAssetFile to reach the contexts of other packages.
     */
    @Nullable
    public Context context;

    public ContentProviderForAssets() {
    }

    @Override
    public boolean onCreate() {

        context = getContext();

        return false;
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {

        return 0;
    }

    @Override
    public String getType(@NonNull Uri uri) {

        return null;
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {

        return null;
    }

    /**
     * Returns null instead of throwing when the URI has too few segments, the package is not
     * installed or the asset cannot be opened, so callers must check for null.
     */
    @Override
    public AssetFileDescriptor openAssetFile(@NonNull Uri uri,
                                             @NonNull String mode) throws FileNotFoundException {

        Log.d("uccw3.0", "in.obbelio.customwidget.ContentProviderForAssets.openAssetFile: " + uri.toString());

        String pkgName = null;

        String pathInAssets = null;

        //segments is now like skinpkg/images/image.ext
        List<String> segments = uri.getPathSegments();

        if(segments.size() > 0)
        {
            pkgName = segments.get(0);

            Log.d("uccw3.0", "in.obbelio.customwidget.ContentProviderForAssets.openAssetFile: pkgName " + pkgName);

            if(segments.size() > 1)
            {
                StringBuilder pathBuilder = new StringBuilder();

                // Every segment after the first is joined with File.separator, with none after the
                // last; segments skinpkg, images, a.png give the path images/a.png.
                for(int i = 1; i < segments.size(); i++)
                {
                    String segment = segments.get(i);

                    pathBuilder.append(segment);

                    if(i < segments.size() - 1)
                    {
                        pathBuilder.append(File.separator);
                    }
                }

                pathInAssets = pathBuilder.toString();

                Log.d("uccw3.0", "in.obbelio.customwidget.ContentProviderForAssets.openAssetFile: path " + pathInAssets);

            }
        }

        // A URI that holds only a package segment, or no path at all, names no asset to open.
        if(pkgName == null || pathInAssets == null)
        {
            return null;
        }

        AssetManager assetManager = null;

        try {
            // A package that is not installed leaves assetManager null, and the method then falls
            // through to return null.
            assetManager = context.createPackageContext(pkgName, 0).getAssets();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if(assetManager != null)
        {
            AssetFileDescriptor assetFileDescriptor = null;

            try {
                // An open failure is logged, and the descriptor, still null, is returned
                // unchanged.
                assetFileDescriptor = assetManager.openFd(pathInAssets);
            } catch (IOException e) {
                e.printStackTrace();
            }

            return assetFileDescriptor;
        }


        return null;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {

        return null;
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {

        return 0;
    }
}
