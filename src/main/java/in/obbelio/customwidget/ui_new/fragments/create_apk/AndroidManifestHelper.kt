/*
 * Builds the AndroidManifest.xml text for a generated theme apk from the app id, version and name
 * in ApkInfo. The SDK levels are fixed at min 17, target 29 and max 29. The launcher icon is
 * @mipmap/ic_launcher, which ApkCreator writes into the mipmap density folders. The manifest also
 * exports a content provider whose authority is built from the app id.
 */
package `in`.obbelio.customwidget.ui_new.fragments.create_apk

class AndroidManifestHelper(val apkInfo: CreateApkFragmentPrefsComponent.ApkInfo){

    private val minSdkVersion: Int = 17
    private val targetSdkVersion: Int = 29
    private val maxSdkVersion: Int = 29

    fun buildManifest(): String {
        // appId and versionName are inserted without XML escaping, so they must not
        // contain quotes, ampersands or angle brackets. The provider authority comes from appId,
        // e.g. "com.example.theme" gives "com.example.theme.uccw_skin_assets_provider".
        return """<manifest xmlns:android="http://schemas.android.com/apk/res/android"
                    package="${apkInfo.appId}"
                    android:versionCode="${apkInfo.versionCode}"
                    android:versionName="${apkInfo.versionName}">
                    
                    <uses-sdk android:minSdkVersion="$minSdkVersion"
                              android:targetSdkVersion="$targetSdkVersion"
                              android:maxSdkVersion="$maxSdkVersion" />    <application android:allowBackup="true"
                                     android:label="${escapeXml(apkInfo.appName)}"
                                     android:icon="@mipmap/ic_launcher">
                    
                            <meta-data android:name="in.obbelio.uccwtheme"
                                       android:value="3" />
                    
                            <provider android:name="in.sytatra.uccwskin.AssetsProvider"
                                      android:authorities="${apkInfo.appId}.uccw_skin_assets_provider"
                                      android:exported="true">
                            </provider>
                        </application>
                    
                    </manifest>"""
    }

    /**
     * Replaces & first so the ampersands added for the other entities are not escaped again. For
     * example, "A<B" becomes "A&lt;B" and not "A&amp;lt;B".
     */
    private fun escapeXml(text: String): String =
        text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
            .replace("\"", "&quot;").replace("'", "&apos;")

}
