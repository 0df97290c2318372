/*
 * Builds lists of promoted apps for a numeric type code from two fixed catalogues of AppInfo
 * entries. In the general, religious and combined modes, getHouseAds drops apps that are already
 * installed and returns the rest in random order. The fourth mode instead returns a fixed,
 * unshuffled subset of the religious catalogue. Any other code gives an empty list.
 */
package `in`.sytatra.core_module

import android.content.Context

object HouseAdsInfo {

    /**
     * Some entries appear in both catalogues, which matters when the combined mode merges them.
     */
    private val generalApps = listOf(
        AppInfo(
            "in.sampledev.mathgames",
            "Math Games",
            R.drawable.ic_math_games,
            "Improve your Math skills while playing simple games"
        ),
        AppInfo(
            "in.sapmledev.turns",
            "Turns",
            R.drawable.ic_turn,
            "Improve your focus while playing a simple and fun game"
        ),
        AppInfo(
            "in.widgetauthor.customwidget",
            "UCCW (Utimate Custom Widget)",
            R.drawable.ic_uccw_main,
            "Make your own widgets"
        ),
        AppInfo(
            "in.widgetauthor.htmlreader",
            "HTML Reader/ Viewer",
            R.drawable.ic_html_viewer,
            "Read Html files and saved web pages stored on your device."
        )
    )

    private val religiousApps = listOf(
        AppInfo(
            "in.sampledev.hanumanchalisaaarti",
            "सुन्दरकाण्ड",
            R.drawable.ic_sundarkand,
            "सुन्दरकाण्ड, श्री हनुमान चालीसा, संकटमोचन हनुमनाष्टक एवं आरतियां"
        ),
        AppInfo(
            "in.sampledev.mantrasangrah",
            "मंत्र संग्रह",
            R.drawable.ic_mantra_sangrah,
            "Collection of Gayatri, Mahamrityunjay, Ganesh, Sarvmangalmangalye, Hanuman and Navgrah mantras\n\n" +
                    "गायत्री मंत्र, महामृत्युंजय मंत्र, श्री गणेश मंत्र, सर्वमंगलमांगल्ये, श्री हनुमान मंत्र एवं नवग्रह मंत्रों का संग्रह"
        ),
        AppInfo(
            "in.sampledev.chalisasangraha",
            "चालीसा संग्रह",
            R.drawable.ic_chalisa_sangraha,
            "हिंदू देवी देवताओं की 15 चालीसाओ का संग्रह"
        ),
        AppInfo(
            "in.sampledev.aartisangrah",
            "आरती संग्रह",
            R.drawable.ic_aarti_sangrah,
            "हिंदू देवी देवताओं की 25 से अधिक आरतियों का संग्रह"
        ),
        AppInfo(
            "in.sampledev.navratrivratakatha",
            "नवरात्री व्रत कथा",
            R.drawable.ic_navratri_vrat_katha,
            "नवरात्री व्रत विधि एवं कथा, श्री दुर्गा सप्तशती, श्री दुर्गा चालीसा, आरती श्री दुर्गा जी की एवं नवरात्रों से संबंधित अन्य जानकारी"
        ),
        AppInfo(
            "in.sampledev.marathiaarti",
            "Ganpati Aarti and Wallpapers",
            R.drawable.ic_ganpati_aarti,
            "Temple, Ganesh ji aartis, Ashtavinayak darshan, Ganesh ji names, Ganesha wallpapers and more"
        ),
        AppInfo(
            "in.sampledev.mathgames",
            "Math Games",
            R.drawable.ic_math_games,
            "Improve your Math skills while playing simple games"
        ),
        AppInfo(
            "in.sapmledev.turns",
            "Turns",
            R.drawable.ic_turn,
            "Improve your focus while playing a simple and fun game"
        )
    )

    @JvmStatic
    fun getHouseAds(context: Context, type: Int): List<AppInfo> = when (type) {
        HouseAdsInfo.Type.GENERAL -> generalApps.filterNotInstalled(context)
        HouseAdsInfo.Type.RELIGIOUS -> religiousApps.filterNotInstalled(context)
        HouseAdsInfo.Type.ALL -> {

            // union returns a set, so an app listed in both catalogues appears once if AppInfo's
            // equality matches the two entries. The set keeps general apps before religious ones,
            // so the result is shuffled again to mix them.
            val allApps = generalApps.filterNotInstalled(context) union religiousApps.filterNotInstalled(context)

            allApps.toList().shuffled().also {
                context.logMessage("HouseAds all apps: $it")
            }
        }
        HouseAdsInfo.Type.PATRIKA -> {

            // Works on a mutable copy, so removeAll leaves the shared catalogue unchanged. Unlike
            // the other modes, installed apps stay in the list and the order is not shuffled.
            religiousApps.toMutableList().apply {
                val list = listOf(
                    "in.sampledev.hindinews2",
                    "in.sampledev.englishnews",
                    "in.sampledev.mathgames",
                    "in.sapmledev.turns"
                )

                // Removes the listed packages and the calling app's own package, so in this mode
                // the caller never appears in its own list.
                removeAll {
                    it.pkg in list || it.pkg == context.packageName
                }

                // The installed check result is not used here.
                for (pkg in this)
                    CoreUtils.isPackageInstalled(context, pkg.pkg)

            }
        }
        else -> emptyList()
    }

    /**
     * Keeps only apps whose package is not installed, then shuffles, so two calls can return
     * different orders; an empty input gives an empty list.
     */
    private fun List<AppInfo>.filterNotInstalled(context: Context) = filter { !CoreUtils.isPackageInstalled(context, it.pkg) }.shuffled()

    private object Type {
        val GENERAL = 1
        val RELIGIOUS = 2
        val ALL = 3
        val PATRIKA = 4
    }
}
