// Stand-in for kellinwood zipsigner-lib (kellinwood.security.zipsigner.ZipSigner), which no registry serves.
// Only what ApkSigner.kt calls: the no-argument constructor; CustomKeySigner.signZip does the signing.
package kellinwood.security.zipsigner;

public class ZipSigner {

    /**
     * Empty here; the library's ZipSigner holds keys and signs files itself.
     */
    public ZipSigner() {
    }
}
