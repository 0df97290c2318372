/*
 * Checks that ApkSigner returns false from sign and creates no output file when its input APK path
 * does not exist, using a PKCS#12 keystore copied from the test resources.
 */
package `in`.obbelio.customwidget.ui_new.fragments.create_apk

import android.app.Application
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApkSignerTest {

    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun aMissingApkIsNotSignedAndWritesNothing() {
        val keystore = tmp.newFile("picked.p12")
        // The keystore resource is copied to a real file because KeyInfo takes a path; !! fails
        // the test if the resource is absent.
        javaClass.getResourceAsStream("/create_apk/picked.p12")!!.use { input ->
            keystore.outputStream().use { input.copyTo(it) }
        }
        val signed = File(tmp.root, "signed.apk")

        assertFalse(ApkSigner(File(tmp.root, "none.apk").path, signed.path,
            KeyInfo(keystore.path, "storepass1", "skins", "storepass1")).sign())
        assertFalse(signed.exists())
    }
}
