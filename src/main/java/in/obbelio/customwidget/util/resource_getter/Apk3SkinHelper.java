/*
 * Resolves assets served by an installed skin package's content provider, whose authority is that
 * package name plus ".uccw_skin_assets_provider". getAuthority and getUriFor build the URI.
 * getAssetsStream, isResourceExists and inputStream each rewrite the name with
 * changeFileExtensionIfRequired, acquire a provider client, open the asset read-only and release
 * the client in finally. Those lookups take the package from the given context's package name, so
 * callers pass a context of the skin package.
 */
package in.obbelio.customwidget.util.resource_getter;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.RemoteException;

import in.obbelio.customwidget.uccw.UccwSkinInfo;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.FilenameUtils;

public class Apk3SkinHelper {

    private Context context;

    private UccwSkinInfo skinInfo;

    /**
     * Rejects any skinInfo whose APK skin version is not 3 with IllegalStateException, so an
     * instance exists only for version 3 skins.
     */
    public Apk3SkinHelper(Context context, UccwSkinInfo skinInfo) {
        this.context = context;
        this.skinInfo = skinInfo;

        if(skinInfo.apkSkinVersion(context) != 3) {
            throw new IllegalStateException("Apk skin version should be 3");
        }
    }

    //Uri of skinfile
    public Uri skinFile() {
        // Builds the authority from the skin's own package name, unlike the static lookups, which
        // use the context's package.
        return  getUriFor(
                getAuthority(skinInfo.getPackageNameOfApkSkin()),
                skinInfo.getSkinFile()
        );
    }

    public static Uri getUriFor(String authority,  String name) {
        return Uri.parse(authority + name);
    }

    public static String getAuthority(String packageName) {
        return "content://" + packageName + ".uccw_skin_assets_provider/";
    }

    public static InputStream getAssetsStream(Context context, String path) {
        path = changeFileExtensionIfRequired(path);
        Uri uri = getUriFor(getAuthority(context.getPackageName()), path);

        // If no provider answers for the URI, the client is null and openAssetFile throws
        // NullPointerException, which is caught, so the method returns null.
        final ContentProviderClient contentProviderClient = context.getContentResolver()
                .acquireContentProviderClient(uri);

        try {
            AssetFileDescriptor afd = contentProviderClient.openAssetFile(uri, "r");
            if(afd != null) {
                return  afd.createInputStream();
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } finally {
            if (contentProviderClient != null) {
                contentProviderClient.release();
            }
        }
        // Reached when the descriptor is null or a caught failure occurred; the stack trace is
        // printed, but callers see only null.
        return null;
    }

    public static boolean isResourceExists(Context context, String resourceName) {
        resourceName = changeFileExtensionIfRequired(resourceName);
        Uri uri = getUriFor(getAuthority(context.getPackageName()), resourceName);

        final ContentProviderClient contentProviderClient = context.getContentResolver()
                .acquireContentProviderClient(uri);

        try {
            AssetFileDescriptor afd = contentProviderClient.openAssetFile(uri, "r");
            if (afd != null) {
                // Opening and closing a stream shows the asset can be read; any failure, including
                // a missing provider, gives false.
                afd.createInputStream().close();
            } else {
                return false;
            }
        } catch (RemoteException e) {
            return false;
        } catch (FileNotFoundException e) {
            return false;
        } catch (IOException e) {
            return  false;
        } catch (NullPointerException e) {
            return false;
        } finally {
            if (contentProviderClient != null) {
                contentProviderClient.release();
            }
        }
        return true;
    }

    /**
     * Same lookup as getAssetsStream, but it returns null quietly on failure.
     */
    public static InputStream inputStream(Context context, String filePath) {

        InputStream is = null;
        filePath = changeFileExtensionIfRequired(filePath);

        Uri uri = getUriFor(getAuthority(context.getPackageName()), filePath);

        final ContentProviderClient contentProviderClient = context.getContentResolver()
                .acquireContentProviderClient(uri);

        try {
            AssetFileDescriptor afd = contentProviderClient.openAssetFile(uri, "r");
            if (afd != null) {
                is = afd.createInputStream();
            }
        } catch (RemoteException e) {
            return null;
        } catch (FileNotFoundException e) {
            return null;
        } catch (IOException e) {
            return null;
        } catch (NullPointerException e) {
            return null;
        } finally {
            if (contentProviderClient != null) {
                contentProviderClient.release();
            }
        }
        return is;
    }

    private static final String[] convertibleExtensions = {"ttf", "otf", "ctxt", "txt", "uccw"};

    public static String changeFileExtensionIfRequired(String fileName) {
        // Names ending in one of these extensions get ".jet" appended before lookup, so
        // "clock.ttf" becomes "clock.ttf.jet", while "bg.png" or a name with no extension is left
        // as is.
        return FilenameUtils.isExtension(fileName, convertibleExtensions) ?
                fileName + ".jet" : fileName;
    }
}
