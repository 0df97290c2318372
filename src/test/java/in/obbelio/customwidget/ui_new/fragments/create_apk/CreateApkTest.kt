/*
 * Tests building a widget APK from one local skin named clock. The first test drives the whole UI:
 * the drawer entry, the skin picker, the form fields, and a keystore and icon chosen with the
 * in-app file explorer. It then opens the written APK as a zip and checks the skin files,
 * manifest, icon and JAR signature. The second test calls CreateApkViewModel directly through
 * build with a wrong key password and checks that only an error is reported and no file is saved.
 * Both need localSkin to have put the clock skin in place first.
 */
package `in`.obbelio.customwidget.ui_new.fragments.create_apk

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.ui_new.fragments.create_apk.pick_skins.SelectSkinsForApkFragment
import `in`.obbelio.customwidget.uzip.Screens
import org.robolectric.RuntimeEnvironment
import `in`.obbelio.customwidget.localSkin
import `in`.obbelio.customwidget.uccw_model.UccwSkinInfo
import org.bouncycastle.asn1.ASN1Primitive
import org.bouncycastle.asn1.pkcs.ContentInfo
import org.bouncycastle.asn1.pkcs.SignedData
import org.bouncycastle.asn1.pkcs.SignerInfo
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import `in`.obbelio.customwidget.ui_new.fragments.SkinsScreen
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.security.MessageDigest
import java.security.Signature
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Base64
import java.util.zip.ZipFile

@RunWith(RobolectricTestRunner::class)
class CreateApkTest {

    @After
    fun stopTheScreens() = SkinsScreen.stopAll()

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Copies the test keystore into the cache folder, replacing any earlier copy, and returns that
     * file.
     */
    private fun pickedKeystore(): File {
        val file = File(context.cacheDir, "picked.p12")
        javaClass.getResourceAsStream("/create_apk/picked.p12")!!.use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        return file
    }

    /**
     * The form values are fixed and only the key password varies, so a wrong password is the only
     * cause of a failure.
     */
    private fun apkInfo(keyPassword: String) = CreateApkFragmentPrefsComponent.ApkInfo(
        "com.example.clock", "Clock", 1, "1.0", false,
        pickedKeystore().path, "storepass1", "skins", keyPassword
    )

    /**
     * Returns the APK path the callback received (null if it never ran) and every progress value
     * the model posted, in order.
     */
    private fun build(info: CreateApkFragmentPrefsComponent.ApkInfo): Pair<String?, List<ApkCreationProgress>> {
        val model = CreateApkViewModel()
        model.skinInfos.value = listOf(CreateApkSkinInfoItem(UccwSkinInfo.local("clock.uccw")!!))
        val progress = mutableListOf<ApkCreationProgress>()
        model.apkProgress.observeForever { progress.add(it) }
        var apkPath: String? = null
        model.createApk(context, info) { apkPath = it }
        // The wait ends on success (a path was set) or on failure (any progress message starts
        // with Error), so neither outcome leaves the test waiting.
        Screens.idle { apkPath != null || progress.any { it.message.startsWith("Error") } }
        return apkPath to progress
    }

    @Test
    fun apkBuiltFromTheDrawerWithAPickedKeystoreHoldsTheSkinAndIsSigned() {
        val activity = Screens.start()
        val image = localSkin(context, "clock")
        // The keystore is placed in external storage, where the file explorer lists it;
        // tv_keystore_path must later show exactly this path.
        val keystore = File(Environment.getExternalStorageDirectory(), "picked.p12")
        pickedKeystore().copyTo(keystore)
        val root = activity.window.decorView
        fun <T : View> view(id: Int) = activity.findViewById<T>(id)

        activity.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.create_apk_nav_graph, 0)
        Screens.idle()
        view<View>(R.id.btn_select_skin).performClick()
        Screens.idle { Screens.text(root, "clock") != null }
        Screens.inRow(root, "clock", R.id.overlay).performClick()
        // The skin picker is the primary page of the nav host; its action mode is used below to
        // confirm the choice.
        val pickSkins = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as SelectSkinsForApkFragment
        // Waiting for the selection indicator makes sure the tap was handled before Done is
        // pressed.
        Screens.idle { Screens.inRow(root, "clock", R.id.selectionIndicator).visibility == View.VISIBLE }
        pickSkins.actionMode!!.menu.performIdentifierAction(R.id.menu_done, 0)
        // One item in rv_skins means the picked skin has come back to the form.
        Screens.idle { activity.findViewById<RecyclerView?>(R.id.rv_skins)?.adapter?.itemCount == 1 }

        view<EditText>(R.id.et_package_name).setText("com.example.clock")
        view<EditText>(R.id.et_app_name).setText("Clock")
        view<EditText>(R.id.et_version_code).setText("1")
        view<EditText>(R.id.et_version_name).setText("1.0")
        view<CheckBox>(R.id.cb_use_default_keystore).isChecked = false
        view<View>(R.id.btn_select_keystore).performClick()
        Screens.idle { Screens.text(root, "picked.p12") != null } // the in-app file explorer
        (Screens.text(root, "picked.p12")!!.parent as View).performClick()
        Screens.idle { activity.findViewById<TextView?>(R.id.tv_keystore_path)?.text?.toString() == keystore.path }
        view<EditText>(R.id.et_keystore_password).setText("storepass1")
        view<EditText>(R.id.et_key_alias).setText("skins")
        view<EditText>(R.id.et_key_password).setText("storepass1")
        val icon = File(Environment.getExternalStorageDirectory(), "icon.png")
        // An 8 by 8 PNG is enough for a launcher icon to be written into the APK.
        icon.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        view<View>(R.id.img_view_app_icon).performClick()
        Screens.idle { Screens.text(root, "icon.png") != null } // the icon screen's file explorer
        (Screens.text(root, "icon.png")!!.parent as View).performClick()
        Screens.idle { activity.findViewById<View?>(R.id.btn_next) != null }
        view<View>(R.id.btn_next).performClick()
        // The visible button marks the end of the build.
        Screens.idle { activity.findViewById<View?>(R.id.button)?.visibility == View.VISIBLE }

        // The APK is expected in uccwOutput under the app's external files folder, named after the
        // app name, so "Clock" gives Clock.apk.
        val apkPath = File(File(context.getExternalFilesDir(null), "uccwOutput"), "Clock.apk").path
        ZipFile(apkPath).use { zip ->
            fun bytes(name: String) = zip.getInputStream(zip.getEntry(name)).readBytes()
            // The skin's image must be copied byte for byte into assets, under a folder named
            // after the skin.
            assertArrayEquals(image.readBytes(), bytes("assets/clock/bg.png"))
            assertTrue(String(bytes("assets/clock.uccw.jet")).contains("bg.png"))
            // The manifest is read as plain text, so the package name must appear as this exact
            // attribute string.
            assertTrue(String(bytes("AndroidManifest.xml")).contains("package=\"com.example.clock\""))
            assertTrue(zip.getEntry("res/mipmap-mdpi-v4/ic_launcher.png") != null)
            assertV1Signed(bytes("assets/clock/bg.png"), "assets/clock/bg.png", bytes("META-INF/MANIFEST.MF"),
                bytes("META-INF/CERT.SF"), bytes("META-INF/CERT.RSA"))
        }
    }

    @Test
    fun aWrongKeyPasswordReportsTheErrorAndSavesNoApk() {
        localSkin(context, "clock")

        val (apkPath, progress) = build(apkInfo("wrong"))

        assertEquals(null, apkPath)
        // The error must be the last progress value reported, not only one among several.
        assertEquals("Error signing apk", progress.last().message)
        assertFalse(File(File(context.getExternalFilesDir(null), "uccwOutput"), "Clock.apk").exists())
    }

    /** JAR (v1) check: entry digest in the manifest, manifest digest in CERT.SF, CERT.SF signed by CN=Skins. */
    private fun assertV1Signed(entry: ByteArray, name: String, manifest: ByteArray, sf: ByteArray, block: ByteArray) {
        // Digests are Base64 of SHA-1; a 20-byte digest gives 28 characters, the form JAR
        // manifests carry.
        fun sha1(b: ByteArray) = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(b))
        // Manifest lines end in CRLF, so the Name line and its digest line must sit next to each
        // other in exactly this form.
        assertTrue(String(manifest).contains("Name: $name\r\nSHA1-Digest: ${sha1(entry)}"))
        // CERT.SF must carry the digest of the whole manifest, so any change to MANIFEST.MF after
        // signing fails this check.
        assertTrue(String(sf).contains("SHA1-Digest-Manifest: ${sha1(manifest)}"))
        // CERT.RSA is a PKCS#7 ContentInfo whose content is SignedData, which holds the signer's
        // certificate and signature.
        val signedData = SignedData.getInstance(ContentInfo.getInstance(ASN1Primitive.fromByteArray(block)).content)
        val cert = CertificateFactory.getInstance("X.509").generateCertificate(
            signedData.certificates.getObjectAt(0).toASN1Primitive().encoded.inputStream()
        ) as X509Certificate
        assertEquals("CN=Skins", cert.subjectX500Principal.name)
        // encryptedDigest holds the raw RSA signature. Verifying it over the CERT.SF bytes with
        // the certificate's key shows that CERT.SF was signed by that key.
        val signature = SignerInfo.getInstance(signedData.signerInfos.getObjectAt(0)).encryptedDigest.octets
        assertTrue(Signature.getInstance("SHA1withRSA").run { initVerify(cert); update(sf); verify(signature) })
    }
}
