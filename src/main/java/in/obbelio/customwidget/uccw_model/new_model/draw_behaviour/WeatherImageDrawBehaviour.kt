/*
 * Draws a weather icon for the day chosen by properties.weatherDay, taking the condition from the
 * shared MyApplication.weatherModel. Nothing is drawn if alpha is 0, the day is outside -1 to 4,
 * or the condition is null. Night is decided from sunrise and sunset times, which come from
 * preferences or from the weather model. Icons are then tried in order: the skin's night subfolder
 * (at night only), then the skin's icon folder, then bundled weather_icons assets. Each step tries
 * the lowercased condition, then a mapped equivalent, then default_weather_icon, then clear (the
 * asset step has no clear). The first file whose bitmap loads is drawn and ends the call.
 */
package `in`.obbelio.customwidget.uccw_model.new_model.draw_behaviour

import android.graphics.Canvas
import android.util.Log
import androidx.preference.PreferenceManager
import `in`.sytatra.generalutils.DayNightUtil
import `in`.obbelio.customwidget.MyApplication
import `in`.obbelio.customwidget.calendar.CalendarUtils
import `in`.obbelio.customwidget.image.ImageProvider
import `in`.obbelio.customwidget.resource_getter.ResourceGetter
import `in`.obbelio.customwidget.uccw_model.new_model.UccwSkinMetaData
import `in`.obbelio.customwidget.uccw_model.new_model.objects.WeatherImageObject
import `in`.obbelio.customwidget.uccw_model.new_model.properties.WeatherImageProperties
import `in`.obbelio.customwidget.util.MyTimeUtils
import `in`.obbelio.customwidget.util.TimeInHoursMinutes
import java.io.File
import java.util.Calendar
import java.util.Locale

class WeatherImageDrawBehaviour : DrawBehaviour<WeatherImageObject>() {

    override fun draw(canvas: Canvas) {
        val properties = drawObject.properties as WeatherImageProperties
        val resourceGetter = drawObject.skin.resourceGetter
        val context = drawObject.skin.context

        // With alpha 0 the whole lookup is skipped, so no preferences or files are read.
        if (properties.alpha != 0) {
            Log.d(
                "uccw3.0",
                "in.obbelio.customwidget.uccw.new_model.draw_behaviour.WeatherImageDrawBehaviour.getWeatherIcon day: " + properties.weatherDay
            )
            // -1 means the current condition and 0–4 mean today up to four days ahead. Any other
            // value yields null and returns at the check below.
            val condition = when (properties.weatherDay) {
                -1 -> MyApplication.weatherModel.currentCondition
                0 -> MyApplication.weatherModel.todayCondition
                1 -> MyApplication.weatherModel.tomorrowCondition
                2 -> MyApplication.weatherModel.day2Condition
                3 -> MyApplication.weatherModel.day3Condition
                4 -> MyApplication.weatherModel.day4Condition
                else -> null
            }

            if (condition == null) {
                return
            }

            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            // The fallback times are strings parsed by TimeInHoursMinutes. The literal defaults
            // also cover a null stored value.
            var sunRiseTime = TimeInHoursMinutes.toCalendar(preferences.getString("sunrise", "06:00") ?: "06:00")
            var sunSetTime =  TimeInHoursMinutes.toCalendar(preferences.getString("sunset", "18:00") ?: "18:00")
            // When auto_night_time is on, which is the default, the weather model's times replace
            // the preference times. They are multiplied by 1000 to set timeInMillis, so they are
            // treated as seconds.
            if (preferences.getBoolean("auto_night_time", true)) {
                val sunRiseTimeLong = MyApplication.weatherModel.sunRiseTime * 1000
                Log.d("uccw3.0", "SunRiseSetTimeUtils.getSunriseTimeFromWeatherData: " + MyTimeUtils.formatDateTime(sunRiseTimeLong))
                sunRiseTime = CalendarUtils.getCalendar(context)
                sunRiseTime.timeInMillis = sunRiseTimeLong
                val sunSetTimeLong = MyApplication.weatherModel.sunSetTime * 1000
                Log.d("uccw3.0", "SunRiseSetTimeUtils.getSunsetTimeFromWeatherData: " + MyTimeUtils.formatDateTime(sunSetTimeLong))
                sunSetTime = CalendarUtils.getCalendar(context)
                sunSetTime.timeInMillis = sunSetTimeLong
            }

            val dayNightUtil = DayNightUtil(sunRiseTime, sunSetTime)
            Log.d("uccw3.0", "SunRiseSetTimeUtils.isNight: time of day:" + dayNightUtil)

            val rightNow = Calendar.getInstance()
            // The second isEarlier result is negated before the OR. A true result sends the lookup
            // through the night folder first.
            val isNight: Boolean = (dayNightUtil.isEarlier(
                dayNightUtil.mMorning,
                rightNow
            ) || !dayNightUtil.isEarlier(dayNightUtil.mEvening, rightNow))

            /*
            Get default night icon
             */
            if (isNight) {
                var fileName: String =
                    getNightIconDirectory(properties) + condition.lowercase(Locale.getDefault()) + ".png"
                // Each step below runs only if the previous candidate is missing, so fileName ends
                // as the first existing name or as clear.png.
                if (!resourceGetter.fileExists(fileName)) {
                    fileName = getNightIconDirectory(properties) + WeatherConditionsMap.getEquivalentWeatherCondition(resourceGetter,
                        condition,
                        getNightIconDirectory(properties)
                    ) + ".png"
                }
                if (!resourceGetter.fileExists(fileName)) {
                    fileName =
                        getNightIconDirectory(properties) + "default_weather_icon" + ".png"
                }
                if (!resourceGetter.fileExists(fileName)) {
                    fileName =
                        getNightIconDirectory(properties) + "clear" + ".png"
                }
                Log.d(
                    "uccw3.0",
                    "in.obbelio.customwidget.uccw.new_model.draw_behaviour.WeatherImageDrawBehaviour.draw: night: $fileName"
                )
                // drawWeatherBitmap returns false if the bitmap does not load. In that case
                // control falls through to the skin's main icon folder.
                if (resourceGetter.fileExists(fileName)) {
                    if (drawWeatherBitmap(
                            canvas,
                            properties,
                            resourceGetter,
                            fileName,
                            drawObject.skin.metaData
                        )
                    ) return
                }
            }

            /*
            Now override this default icon with icon in user folder if any
             */
            var fileName: String =
                getIconDirectory(properties) + condition.lowercase(Locale.getDefault()) + ".png"
            // This is the same fallback chain as for night, but in the icon folder itself. It runs
            // for day and also after a night icon fails.
            if (!resourceGetter.fileExists(fileName)) {
                val equivalentWeatherConditionForUccwAssets =
                    WeatherConditionsMap.getEquivalentWeatherCondition(resourceGetter,
                        condition,
                        getIconDirectory(properties)
                    )
                fileName = getIconDirectory(properties) + equivalentWeatherConditionForUccwAssets + ".png"
            }
            if (!resourceGetter.fileExists(fileName)) {
                fileName =
                    getIconDirectory(properties) + "default_weather_icon" + ".png"
            }
            if (!resourceGetter.fileExists(fileName)) {
                fileName =
                    getIconDirectory(properties) + "clear" + ".png"
            }
            Log.d(
                "uccw3.0",
                "in.obbelio.customwidget.uccw.new_model.draw_behaviour.WeatherImageDrawBehaviour.draw: day: $fileName"
            )
            // A successful draw returns here, so the bundled assets below are used only when no
            // skin icon loaded.
            if (resourceGetter.fileExists(fileName)) {
                if (drawWeatherBitmap(
                        canvas,
                        properties,
                        resourceGetter,
                        fileName,
                        drawObject.skin.metaData
                    )
                ) return
            }

            /*
            Now draw default displayable
             */
            var uccwAssetFileName: String =
                "weather_icons/" + condition.lowercase(Locale.getDefault()) + ".png"
            // Assets are checked with isAssetPresent instead of fileExists. The equivalent name
            // for assets is still looked up against the skin's icon directory.
            if (!resourceGetter.isAssetPresent(uccwAssetFileName)) {
                uccwAssetFileName =
                    "weather_icons/" + WeatherConditionsMap.getEquivalentWeatherConditionForUccwAssets(resourceGetter,
                        condition,
                        getIconDirectory(properties)
                    ) + ".png"
            }

            /*
            Now draw default displayable
             */
            if (!resourceGetter.isAssetPresent(uccwAssetFileName)) {
                // This last fallback is not checked for presence; its path is used as is.
                uccwAssetFileName =
                    "weather_icons/" + "default_weather_icon" + ".png"
            }

            Log.d(
                "uccw3.0",
                "in.obbelio.customwidget.uccw.new_model.draw_behaviour.WeatherImageDrawBehaviour.draw: default: $uccwAssetFileName"
            )

            val width = drawObject.skin.metaData.width
            val height = drawObject.skin.metaData.height
            val imageProvider = ImageProvider(context)
            // The asset bitmap is requested at the skin's width and height, the same size used for
            // skin files.
            val path = ImageProvider.buildAssetImageUri(uccwAssetFileName, width, height)
            val imageBitmap = imageProvider.getBitmap(path)

            ImageDrawHelper(drawObject.skin).drawImage(canvas, properties, imageBitmap)
        }
    }

    /**
     * Loads fileName at the skin's size and hands it to drawImage before checking it. The Boolean
     * tells draw whether a bitmap loaded and the search can stop.
     */
    fun drawWeatherBitmap(
        canvas: Canvas,
        properties: WeatherImageProperties,
        resourceGetter: ResourceGetter,
        fileName: String,
        skinMetaData: UccwSkinMetaData
    ): Boolean {

        val defaultIconBitmap = resourceGetter.getBitmap(
            fileName,
            skinMetaData.width,
            skinMetaData.height
        )

        ImageDrawHelper(drawObject.skin)
            .drawImage(canvas, properties, defaultIconBitmap)

        return defaultIconBitmap != null
    }

    companion object {
        /**
         * Kept in the companion so it can be called without an instance. A path of "icons" gives
         * "icons" followed by the platform separator.
         */
        fun getIconDirectory(properties: WeatherImageProperties): String {
            return properties.path + File.separator
        }
    }

    /**
     * Appends a night subfolder to the icon directory, for example icons/night/ on a system whose
     * separator is "/".
     */
    fun getNightIconDirectory(properties: WeatherImageProperties): String {
        return properties.path + File.separator + "night" + File.separator
    }
}
