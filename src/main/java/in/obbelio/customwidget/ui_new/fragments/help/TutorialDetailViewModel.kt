/*
 * Turns a tutorial id into the ordered list of rows shown in its detail dialog. The companion's
 * buildItems does the work and can be called without a view model, as the detail dialog does.
 * loadItems runs the same builder and publishes the result through the items LiveData for
 * observers. Each row is a heading, text, image or horizontal list item wrapped in
 * TutorialDetailItem, with its text read from string resources when the list is built.
 */
package `in`.obbelio.customwidget.ui_new.fragments.help

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.ui_new.fragments.help.HelpFragment.HeadingItem
import `in`.obbelio.customwidget.ui_new.fragments.help.HelpFragment.HorizontalListItem
import `in`.obbelio.customwidget.ui_new.fragments.help.HelpFragment.ImageItem
import `in`.obbelio.customwidget.ui_new.fragments.help.HelpFragment.TextItem
import kotlinx.coroutines.launch

/**
 * Uses the Application as the Context for buildItems, so the view model keeps no reference to an
 * Activity.
 */
class TutorialDetailViewModel(
    private val app: Application
) : AndroidViewModel(app) {

    /**
     * Empty until loadItems runs; each call replaces the whole list rather than adding to it.
     */
    val items: MutableLiveData<List<TutorialDetailItem>> = MutableLiveData()

    /**
     * Callers must observe items to get the result, because the value is set inside a launched
     * coroutine and may not be set yet when this returns.
     */
    fun loadItems(tutorialId: Int) {
        // viewModelScope runs on the main dispatcher and buildItems does not suspend, so the list
        // is built on the main thread, which is also the thread where setting value is allowed.
        viewModelScope.launch {
            items.value = buildItems(app, tutorialId)
        }
    }

    /**
     * buildItems sits in the companion so that callers holding only a Context, such as
     * TutorialDetailFragment, can build rows without creating the view model.
     */
    companion object {

        /**
         * Returns the rows for tutorialId in display order, matching it against the ids of the
         * Tutorial entries; any other id gives an empty list. Strings are read from context at
         * call time, so a list built before a locale change keeps the old text until it is built
         * again. Example: the id of Tutorial.IMAGE_DIGITS gives four rows, which are a heading, a
         * text, an image and a second text.
         */
        fun buildItems(context: Context, tutorialId: Int): List<TutorialDetailItem> {
            return when (tutorialId) {
                // Seven rows: a heading, help text, two images, a text row with empty text, a
                // second heading and a last image. The type values are distinct within this branch
                // but repeat across branches, for example 3 appears here and in the last branch.
                // asList wraps the array as a fixed-size list without copying it.
                Tutorial.CUSTOM_WEATHER_IMAGES.id -> arrayOf(
                    TutorialDetailItem(
                        HeadingItem(
                            type = 3,
                            text = context.getString(R.string.weather_icon_set)
                        )
                    ),
                    TutorialDetailItem(
                        TextItem(
                            type = 4,
                            text = context.getString(R.string.weather_icons_help_text)
                        )
                    ),
                    TutorialDetailItem(
                        ImageItem(
                            type = 5,
                            res = R.drawable.t_weather_image_folder
                        )
                    ),
                    TutorialDetailItem(
                        ImageItem(
                            type = 7,
                            res = R.drawable.calcifer
                        )
                    ),
                    TutorialDetailItem(
                        TextItem(
                            type = -1,
                            text = ""
                        )
                    ),
                    TutorialDetailItem(
                        HeadingItem(
                            type = 6,
                            text = context.getString(R.string.night_weather_icons)
                        )
                    ),
                    TutorialDetailItem(
                        ImageItem(
                            type = 8,
                            res = R.drawable.t_weather_image_sources
                        )
                    ),
                ).asList()

                // Four rows. The last text is a literal joined from three pieces rather than a
                // string resource, so it stays the same in every locale.
                Tutorial.IMAGE_DIGITS.id -> arrayOf(
                    TutorialDetailItem(
                        HeadingItem(
                            type = 9,
                            text = context.getString(R.string.image_digits_folder)
                        )
                    ),
                    TutorialDetailItem(
                        TextItem(
                            type = 10,
                            text = context.getString(R.string.weather_icons_help_text)
                        )
                    ),
                    TutorialDetailItem(
                        ImageItem(
                            type = 11,
                            res = R.drawable.useful
                        )
                    ),
                    TutorialDetailItem(
                        TextItem(
                            type = 12,
                            text = "Source:\n" +
                                    "https://gallery.yopriceville.com/Free-Clipart-Pictures/" +
                                    "Decorative-Numbers/"
                        )
                    )
                ).asList()

                // Twelve rows: a heading, then five pairs of a text row and a horizontal list of
                // drawable ids, then a closing text row. Here the type values run from 0 to 11 in
                // order.
                Tutorial.TASKER_VARIABLE.id -> arrayOf(
                    TutorialDetailItem(
                        HeadingItem(
                            type = 0,
                            text = context.getString(R.string.variables_you_can_use)
                        )
                    ),
                    TutorialDetailItem(
                        TextItem(
                            type = 1,
                            text = context.getString(R.string.weather)
                        )
                    ),
                    TutorialDetailItem(
                        HorizontalListItem(
                            type = 2,
                            list = arrayOf(
                                R.drawable.condition_chilly,
                                R.drawable.condition_haze,
                                R.drawable.condition_snow,
                                R.drawable.condition_rain,
                                R.drawable.condition_cloud,
                                R.drawable.condition_suunny,
                                R.drawable.condition_fog,
                                R.drawable.condition_cold,
                                R.drawable.condition_wind,
                                R.drawable.condition_cloudsun,
                                R.drawable.condition_cloudmoon,
                            ).asList()
                        )
                    ),
                    TutorialDetailItem(
                        TextItem(
                            type = 3,
                            text = context.getString(R.string.weather_day)
                        )
                    ),
                    TutorialDetailItem(
                        HorizontalListItem(
                            type = 4,
                            list = arrayOf(
                                R.drawable.day_thunder,
                                R.drawable.day_tornado,
                                R.drawable.day_sunny,
                                R.drawable.day_snow,
                                R.drawable.day_snow_thunder,
                            ).asList()
                        )
                    ),
                    TutorialDetailItem(
                        TextItem(
                            type = 5,
                            text = context.getString(R.string.reset_whatsapp_count)
                        )
                    ),
                    TutorialDetailItem(
                        HorizontalListItem(
                            type = 6,
                            list = arrayOf(
                                R.drawable.night_cloud,
                                R.drawable.condition_suunny,
                                R.drawable.condition_fog,
                                R.drawable.night_misty,
                                R.drawable.night_moon,
                            ).asList()
                        )
                    ),
                    TutorialDetailItem(
                        TextItem(
                            type = 7,
                            text = context.getString(R.string.weather_day)
                        )
                    ),
                    TutorialDetailItem(
                        HorizontalListItem(
                            type = 8,
                            list = arrayOf(
                                R.drawable.day_thunder,
                                R.drawable.day_tornado,
                                R.drawable.day_sunny,
                                R.drawable.day_snow,
                                R.drawable.day_snow_thunder,
                            ).asList()
                        )
                    ),
                    TutorialDetailItem(
                        TextItem(
                            type = 9,
                            text = context.getString(R.string.link_tasker_variable)
                        )
                    ),
                    TutorialDetailItem(
                        HorizontalListItem(
                            type = 10,
                            list = arrayOf(
                                R.drawable.ic_phosphor_crosshair_fill,
                                R.drawable.ic_phosphor_user_fill,
                            ).asList()
                        )
                    ),
                    TutorialDetailItem(
                        TextItem(
                            type = 11,
                            text = ""
                        )
                    )
                ).asList()

                else -> emptyList()
            }
        }
    }
}
