package `in`.obbelio.customwidget.ui_new.fragments.create_apk

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import org.bouncycastle.asn1.ASN1Primitive
import org.bouncycastle.asn1.pkcs.ContentInfo
import org.bouncycastle.asn1.pkcs.SignedData
import org.bouncycastle.asn1.pkcs.SignerInfo
import java.security.MessageDigest
import java.security.Signature
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Base64
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApkSignerTest {

    @get:Rule
    val tmp = TemporaryFolder()

    private fun keystore(): File {
        val file = tmp.newFile("picked.p12")
        javaClass.getResourceAsStream("/create_apk/picked.p12")!!.use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        return file
    }

    private fun unsignedApk(): File {
        val file = tmp.newFile("unsigned.apk")
        ZipOutputStream(FileOutputStream(file)).use { zos ->
            zos.putNextEntry(ZipEntry("assets/skin.uccw"))
            zos.write("{\"skin\":1}".toByteArray())
            zos.closeEntry()
        }
        return file
    }

    @Test
    fun signsWithThePickedKeystore() {
        val signed = File(tmp.root, "signed.apk")
        val keyInfo = KeyInfo(keystore().path, "storepass1", "skins", "storepass1")

        assertTrue(ApkSigner(unsignedApk().path, signed.path, keyInfo).sign())

        ZipFile(signed).use { zip ->
            fun bytes(name: String) = zip.getInputStream(zip.getEntry(name)).readBytes()
            assertEquals("{\"skin\":1}", String(bytes("assets/skin.uccw")))
            assertV1Signed(bytes("assets/skin.uccw"), bytes("META-INF/MANIFEST.MF"), bytes("META-INF/CERT.SF"), bytes("META-INF/CERT.RSA"))
        }
    }

    /** JAR (v1) check: entry digest in the manifest, manifest digest in CERT.SF, CERT.SF signed by CN=Skins. */
    private fun assertV1Signed(entry: ByteArray, manifest: ByteArray, sf: ByteArray, block: ByteArray) {
        fun sha1(b: ByteArray) = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(b))
        assertTrue(String(manifest).contains("Name: assets/skin.uccw\r\nSHA1-Digest: ${sha1(entry)}"))
        assertTrue(String(sf).contains("SHA1-Digest-Manifest: ${sha1(manifest)}"))
        val signedData = SignedData.getInstance(ContentInfo.getInstance(ASN1Primitive.fromByteArray(block)).content)
        val cert = CertificateFactory.getInstance("X.509").generateCertificate(
            signedData.certificates.getObjectAt(0).toASN1Primitive().encoded.inputStream()
        ) as X509Certificate
        assertEquals("CN=Skins", cert.subjectX500Principal.name)
        val signature = SignerInfo.getInstance(signedData.signerInfos.getObjectAt(0)).encryptedDigest.octets
        assertTrue(Signature.getInstance("SHA1withRSA").run { initVerify(cert); update(sf); verify(signature) })
    }

    @Test
    fun failsOnAWrongPasswordOrAMissingApk() {
        val keystore = keystore().path
        val signed = File(tmp.root, "signed.apk")

        assertFalse(ApkSigner(unsignedApk().path, signed.path, KeyInfo(keystore, "wrong", "skins", "wrong")).sign())
        assertFalse(ApkSigner(File(tmp.root, "none.apk").path, signed.path, KeyInfo(keystore, "storepass1", "skins", "storepass1")).sign())
        assertFalse(signed.exists())
    }
}
