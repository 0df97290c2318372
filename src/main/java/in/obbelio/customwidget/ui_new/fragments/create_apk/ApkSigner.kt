/*
 * Signs an APK into a new file with a key from a keystore, using the zip-signer library's
 * CustomKeySigner. sign returns false when the input file is missing or when any exception is
 * thrown while signing, and true otherwise. Errors are logged, not rethrown.
 */
package `in`.obbelio.customwidget.ui_new.fragments.create_apk

import android.util.Log
import java.io.File
import kellinwood.security.zipsigner.ZipSigner
import kellinwood.security.zipsigner.optional.CustomKeySigner

class ApkSigner(
        private val apkPath: String,
        private val signedApkPath: String,
        private val keyInfo: KeyInfo
) {

    @Suppress("BlockingMethodInNonBlockingContext")
    fun sign(): Boolean {
        val file = File(apkPath)
        if (!file.exists()) {
            Log.e(TAG, "ApkSigner.sign: apk file doesn't exists: $apkPath")
            return false
        }

        try {
            Log.d(
                    TAG,
                    "Apk Signer apk: $apkPath, signed apk: $signedApkPath, keystore path: ${keyInfo.keystorePath}"
            )

            val zipSigner =
                ZipSigner()

            // A relative keystore path is resolved against the process's working directory.
            val keystorePath = File(keyInfo.keystorePath).absolutePath
            val keystorePassword = keyInfo.keystorePassword.toCharArray()
            val keyPassword = keyInfo.keyPassword.toCharArray()

            Log.d(TAG, "Apk Signer apk: $apkPath, keystorePw: $keystorePassword, aliasPw: $keyPassword")

            // Signs with the SHA1withRSA algorithm and writes the output to signedApkPath.
            CustomKeySigner.signZip(
                zipSigner, keystorePath,
                keystorePassword,
                keyInfo.keyAlias,
                keyPassword,
                "SHA1withRSA",
                apkPath,
                signedApkPath
            )
        } catch (e: Exception) {
            Log.e(TAG, "Error while signing apk to external directory", e)
            e.printStackTrace()
            return false
        }
        return true
    }

    companion object {
        private const val TAG = "uccw3.0"
    }
}
