/*
 * Holds a keystore's path and password, plus one key's alias and password.
 */
package `in`.obbelio.customwidget.new_ui.fragments.create_apk

data class KeyInfo(
    val keystorePath: String,
    val keystorePassword: String,
    val keyAlias: String,
    val keyPassword: String
)
