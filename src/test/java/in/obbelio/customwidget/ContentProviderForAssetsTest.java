/*
 * Checks the assets content provider end to end. A uri made of authority, package name and asset
 * path must yield the same bytes as the file in the source assets folder. A uri with no asset
 * path, or with an unknown package, must give null. The first test goes through the
 * ContentResolver, so setUp registers the provider under its authority; the second test calls the
 * provider directly.
 */
package in.obbelio.customwidget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import org.apache.commons.io.IOUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

// the provider needs nothing of the app's start-up
@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class ContentProviderForAssetsTest {

    /**
     * The trailing slash lets the package name and path be appended directly.
     */
    private static final String AUTHORITY = "content://in.obbelio.customwidget.uccw_skin_assets_provider/";

    private ContentResolver resolver;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(ContentProviderForAssets.class,
                "in.obbelio.customwidget.uccw_skin_assets_provider");
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    @Test
    public void contentUriReturnsTheAssetOfTheNamedPackage() throws Exception {
        Uri uri = Uri.parse(AUTHORITY + RuntimeEnvironment.getApplication().getPackageName()
                + "/skin_templates/blank.png");
        byte[] expected;
        // The expected bytes come from the source tree, so this relative path needs the module
        // directory as the working directory.
        try (InputStream in = new FileInputStream(new File("src/main/assets/skin_templates/blank.png"))) {
            expected = IOUtils.toByteArray(in);
        }
        // Read without closing: closing a descriptor needs reflection into java.io that the JVM
        // refuses here.
        AssetFileDescriptor fd = resolver.openAssetFileDescriptor(uri, "r");
        // getLength bounds the read to the asset itself, since an asset descriptor can cover only
        // part of a larger file.
        assertArrayEquals(expected, IOUtils.toByteArray(fd.createInputStream(), fd.getLength()));
    }

    @Test
    public void uriWithoutAssetPathOrUnknownPackageGivesNothing() throws Exception {
        ContentProviderForAssets provider = Robolectric.setupContentProvider(ContentProviderForAssets.class);
        assertNull(provider.openAssetFile(Uri.parse(AUTHORITY + "in.obbelio.customwidget"), "r"));
        assertNull(provider.openAssetFile(Uri.parse(AUTHORITY + "com.example.absent/a.png"), "r"));
    }
}
