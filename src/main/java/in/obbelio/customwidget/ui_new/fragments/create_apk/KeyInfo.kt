package `in`.obbelio.customwidget.ui_new.fragments.create_apk

/**
 * Information for signing the apk
 */
data class KeyInfo(
    val keystorePath: String,
    val keystorePassword: String,
    val keyAlias: String,
    val keyPassword: String
)
