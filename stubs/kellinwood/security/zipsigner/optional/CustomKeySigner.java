// Stand-in for kellinwood zipsigner-lib (kellinwood.security.zipsigner.optional.CustomKeySigner), which no
// registry serves. Signs with a key from a keystore file, handing the JAR (v1) signing on to
// com.android.tools.build:apksig.
package kellinwood.security.zipsigner.optional;

import com.android.apksig.ApkSigner;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kellinwood.security.zipsigner.ZipSigner;

public class CustomKeySigner {

    /**
     * Signs inputZipFilename into outputZipFilename with the key keyAlias of the keystore at keystorePath.
     * "SHA1withRSA" gives SHA-1 digests (as for minSdkVersion 17), any other algorithm SHA-256.
     */
    public static void signZip(ZipSigner zipSigner, String keystorePath, char[] keystorePw, String certAlias,
                               char[] certPw, String signatureAlgorithm, String inputZipFilename,
                               String outputZipFilename) throws Exception {
        // zipSigner is ignored here; the library loads the key into it and signs with it.
        KeyStore keyStore = loadKeyStore(keystorePath, keystorePw);
        PrivateKey privateKey = (PrivateKey) keyStore.getKey(certAlias, certPw);
        if (privateKey == null) {
            throw new IllegalArgumentException("No key " + certAlias + " in " + keystorePath);
        }
        List<X509Certificate> certificates = new ArrayList<>();
        for (Certificate certificate : keyStore.getCertificateChain(certAlias)) {
            certificates.add((X509Certificate) certificate);
        }
        ApkSigner.SignerConfig signerConfig =
                new ApkSigner.SignerConfig.Builder("CERT", privateKey, certificates).build();
        new ApkSigner.Builder(Collections.singletonList(signerConfig))
                .setInputApk(new File(inputZipFilename))
                .setOutputApk(new File(outputZipFilename))
                .setMinSdkVersion("SHA1withRSA".equalsIgnoreCase(signatureAlgorithm) ? 17 : 24)
                .setV1SigningEnabled(true)
                .setV2SigningEnabled(false)
                .setV3SigningEnabled(false)
                .build()
                .sign();
    }

    private static KeyStore loadKeyStore(String keystorePath, char[] keystorePw) throws Exception {
        Exception failure = null;
        for (String type : new String[]{KeyStore.getDefaultType(), "PKCS12", "JKS", "BKS"}) {
            try (InputStream in = new FileInputStream(keystorePath)) {
                KeyStore keyStore = KeyStore.getInstance(type);
                keyStore.load(in, keystorePw);
                return keyStore;
            } catch (Exception e) {
                if (failure == null) {
                    failure = e;
                }
            }
        }
        throw failure;
    }
}
