/*
 * Holds a fixed catalogue of apps, each an AppInfo built from a package name, a display name, a
 * drawable resource id for its icon and a description. The list lives in a companion object and is
 * filled once in its init block. Every caller therefore reads the same shared list through
 * AppsInfo.appsList, with no instance needed.
 */
package `in`.sytatra.core_module

// builds the list of apps with their package names, names, icons and descriptions
class AppsInfo {
    /**
     * The companion is initialized the first time it is touched, and at that point the init block
     * below builds the list.
     */
    companion object {

        /**
         * Declared without an initializer, which Kotlin accepts because the init block assigns it
         * exactly once. It is a MutableList held in a companion, so any change made through it is
         * seen by every other reader in the process.
         */
        val appsList: MutableList<AppInfo>

        init {

            // Entries keep the order written here. Some descriptions contain a newline that splits
            // them into two lines of text. The icon values are compile-time resource ids from R,
            // not loaded images.
            appsList = mutableListOf(
                AppInfo(
                    pkg = "com.example.apps.hindinews2",
                    name = "प्रिंट समाचार",
                    icon = R.drawable.app_icon_hindi_news,
                    description = "टीवी चैनलों और समाचार पत्रों की खबरें एक ही स्थान पर पढ़ें।\nलाइव समाचार देखें।"
                ),

                AppInfo(
                    pkg = "com.example.apps.englishnews",
                    name = "Print News",
                    icon = R.drawable.app_icon_print_news,
                    description = "Read news from TV and newspapers in one place.\nWatch live news."
                ),

                AppInfo(
                    pkg = "com.example.apps.hanumanchalisaaarti",
                    name = "सुन्दरकाण्ड",
                    icon = R.drawable.app_icon_sunderkand,
                    description = "सुन्दरकाण्ड, श्री हनुमान चालीसा, संकटमोचन हनुमनाष्टक एवं आरतियां"
                ),

                AppInfo(
                    pkg = "com.example.apps.navratrivratakatha",
                    name = "नवरात्री व्रत कथा",
                    icon = R.drawable.app_icon_navratri_vrat_katha,
                    description = "नवरात्री व्रत विधि एवं कथा, श्री दुर्गा सप्तशती, श्री दुर्गा चालीसा, आरती श्री दुर्गा जी की एवं नवरात्रों से संबंधित अन्य जानकारी"
                ),

                AppInfo(
                    pkg = "com.example.apps.chalisasangraha",
                    name = "चालीसा संग्रह",
                    icon = R.drawable.app_icon_chalisa_sangrah,
                    description = "हिंदू देवी देवताओं की 15 चालीसाओ का संग्रह"
                ),

                AppInfo(
                    pkg = "com.example.apps.aartisangrah",
                    name = "आरती संग्रह",
                    icon = R.drawable.app_icon_aarti_sangrah,
                    description = "हिंदू देवी देवताओं की 25 से अधिक आरतियों का संग्रह"
                ),

                AppInfo(
                    pkg = "com.example.apps.marathiaarti",
                    name = "Ganpati Aarti and Wallpapers",
                    icon = R.drawable.app_icon_ganpati_aarti,
                    description = "Temple, Ganesh ji aartis, Ashtavinayak darshan, Ganesh ji names, Ganesha wallpapers and more"
                ),

                AppInfo(
                    pkg = "com.example.apps.mathgames",
                    name = "Math Games",
                    icon = R.drawable.app_icon_math_games,
                    description = "Improve your Math skills while playing simple games"
                ),

                AppInfo(
                    pkg = "com.example.apps.turns",
                    name = "Turns",
                    icon = R.drawable.app_icon_turns,
                    description = "Improve your focus while playing a simple and fun game"
                )
            )

        }
    }
}
