/*
 * Picks and draws one weather icon for a skin object, trying a chain of image sources until one
 * yields a bitmap. draw reads the condition for the configured day from the shared weather state
 * in MyApplication. It then tries the skin's night icon folder (only for current conditions at
 * night), then the skin's day icon folder, and finally the bundled weather_icons assets. Each path
 * helper walks its own fallback list: exact condition, mapped equivalent condition, a default icon
 * and, for skin folders, clear.png. Images are sized to the skin metadata's width and height and
 * handed to ImageDrawHelper for the actual drawing.
 */
package in.obbelio.customwidget.uccw.new_model.draw_behaviour;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.image.ImageUtils;
import in.obbelio.customwidget.resource_getter.ResourceGetter;
import in.obbelio.customwidget.uccw.new_model.UccwSkinMetaData;
import in.obbelio.customwidget.uccw.new_model.objects.WeatherImageObject;
import in.obbelio.customwidget.uccw.new_model.properties.WeatherImageProperties;

import java.io.File;

public class WeatherImageDrawBehaviour extends DrawBehaviour<WeatherImageObject> {

    @Override
    public void draw(@NonNull Canvas canvas) {
        WeatherImageObject weatherImageObject = getUccwObject();
        WeatherImageProperties weatherImageProperties = weatherImageObject.getProperties();

        ResourceGetter resourceGetter = getUccwObject().getUccwSkin().getResourceGetter();
        Context context = getUccwObject().getUccwSkin().getContext();
        // A fully transparent icon draws nothing, so the method exits before any weather lookup or
        // image loading.
        if (weatherImageProperties.getAlpha() == 0){
            return;
        }

        //Returns 0 to 4. 0 means today
        //-1 means current conditions. Need to handle day night stuff.
        String lWeatherCondition = getWeatherCondition(weatherImageProperties.getWeatherDay());

        // Null means the day index was outside -1..4 or the weather source gave no condition for
        // that day; nothing is drawn then.
        if (lWeatherCondition == null){
            return;
        }

        // Night icons are tried only for current conditions (-1), never for forecast days; if the
        // night bitmap cannot be loaded, control falls through to the day icons.
        if (weatherImageProperties.getWeatherDay() == -1 && MyApplication.mMyWeather.isNight()) {
            //Try loading night images
            String nightIconPath = getPathForCustomNightIcons(weatherImageProperties, resourceGetter, lWeatherCondition);
            if (resourceGetter.isResourceExists(nightIconPath)) {
                if (drawBitmap(canvas, weatherImageProperties, resourceGetter,
                        nightIconPath, weatherImageObject.getUccwSkin().getMeta())) {
                    return;
                }
            }
            //Else day icon will be used.
        }

        // Try custom day icons
        String iconPath = getPathForCustomDayIcons(weatherImageProperties, resourceGetter, lWeatherCondition);
        // drawBitmap returns false when loading gave a null bitmap, so a path that exists but
        // cannot be loaded still lets the asset fallback run.
        if (resourceGetter.isResourceExists(iconPath)) {

            if (drawBitmap(canvas, weatherImageProperties, resourceGetter,
                    iconPath, weatherImageObject.getUccwSkin().getMeta())) {
                return;
            }
        }

        //Try getting default icon from assets
        String iconPathForAssets =
                getPathForDefaultIcons(weatherImageProperties, resourceGetter, lWeatherCondition);

        UccwSkinMetaData meta = weatherImageObject.getUccwSkin().getMeta();


        // Reached only when no skin icon was drawn; the asset path always names some file because
        // getPathForDefaultIcons ends with the default icon.
        Bitmap lBitmap = ImageUtils.fromAssets(context, iconPathForAssets,
                meta.getWidth(), meta.getHeight());

        //TODO TEmp. Move to drawbitmap
        ImageDrawHelper imageDrawHelper = new ImageDrawHelper(getUccwObject().getUccwSkin());
        imageDrawHelper.drawImage(canvas, weatherImageProperties, lBitmap);
    }

    @Nullable
    private static String getWeatherCondition(int weatherDay) {
        switch (weatherDay) {
            case -1:
                return MyApplication.mMyWeather.getCurrentCondition();
            case 0:
                return MyApplication.mMyWeather.getTodayCondition();
            case 1:
                return MyApplication.mMyWeather.getTomorrowCondition();
            case 2:
                return MyApplication.mMyWeather.getDay2Condition();
            case 3:
                return MyApplication.mMyWeather.getDay3Condition();
            case 4:
                return MyApplication.mMyWeather.getDay4Condition();
            default:
                return null;
        }
    }

    @NonNull
    public String getPathForDefaultIcons(@NonNull WeatherImageProperties properties,
                                        @NonNull ResourceGetter resourceGetter,
                                        @NonNull String weatherCondition ) {
        String iconPathForAssets = "weather_icons/" + weatherCondition.toLowerCase() + ".png";

        //Do not try to load condition if it doesn't exist
        if (!resourceGetter.isResourceExistsInUccwAssets(iconPathForAssets)){

            weatherCondition = WeatherConditionsMap.getEquivalentWeatherConditionForUccwAssets(
                    resourceGetter, weatherCondition, getIconFolder(properties));

            iconPathForAssets = "weather_icons/" + weatherCondition + ".png";

        }

        //Load default image if everything failes
        if (!resourceGetter.isResourceExistsInUccwAssets(iconPathForAssets)){

            iconPathForAssets = "weather_icons/default_weather_icon.png";
        }
        return iconPathForAssets;
    }

    @Nullable
    public String getPathForCustomDayIcons(@NonNull WeatherImageProperties properties,
                                                @NonNull ResourceGetter resourceGetter,
                                                @NonNull String weatherCondition) {

        String iconPath = getWeatherConditionDayIconPath(properties, weatherCondition);

        //Do not try to load condition if it doesn't exist
        if (!resourceGetter.isResourceExists(iconPath)){

            weatherCondition = WeatherConditionsMap.getEquivalentWeatherCondition(
                    resourceGetter, weatherCondition, getIconFolder(properties));

            iconPath = getIconFolder(properties) + weatherCondition + ".png";

        }

        //Load default image if everything failes
        if (!resourceGetter.isResourceExists(iconPath)){

            iconPath = getIconFolder(properties) + "default_weather_icon.png";
        }

        //Load clear image if everything failes(this should not happen)
        if (!resourceGetter.isResourceExists(iconPath)){
            iconPath = getIconFolder(properties) + "clear.png";
        }
        return iconPath;
    }

    @Nullable
    public String getPathForCustomNightIcons(@NonNull WeatherImageProperties properties,
                                                  @NonNull ResourceGetter resourceGetter,
                                                  @NonNull String weatherCondition) {

        String lNightIconPath = getWeatherConditionNightIconPath(properties, weatherCondition);

        //Do not try to load condition if it doesn't exist
        if (!resourceGetter.isResourceExists(lNightIconPath)){

           weatherCondition = WeatherConditionsMap.getEquivalentWeatherCondition(
                   resourceGetter, weatherCondition, getNightIconFolder(properties));

            lNightIconPath = getNightIconFolder(properties) + weatherCondition + ".png";

        }

        //Load default image if everything fails
        if (!resourceGetter.isResourceExists(lNightIconPath)){

            lNightIconPath = getNightIconFolder(properties) + "default_weather_icon.png";
        }

        //Load clear image if everything failes(this should not happen)
        if (!resourceGetter.isResourceExists(lNightIconPath)){
            lNightIconPath = getNightIconFolder(properties) + "clear.png";
        }

        return lNightIconPath;
    }

    /**
     * Loads the bitmap at the skin's width and height and passes it to ImageDrawHelper even when
     * loading returned null; the result tells draw whether to stop trying further sources.
     */
    public boolean drawBitmap(@NonNull Canvas canvas,
                              @NonNull WeatherImageProperties weatherImageProperties,
                              @NonNull ResourceGetter resourceGetter,
                              String imagePath,
                              @NonNull UccwSkinMetaData meta) {
        Bitmap lBitmap = resourceGetter.getBitmap(imagePath, meta.getWidth(), meta.getHeight());

        //TODO TEmp. Move to drawbitmap
        ImageDrawHelper imageDrawHelper = new ImageDrawHelper(getUccwObject().getUccwSkin());
        imageDrawHelper.drawImage(canvas, weatherImageProperties, lBitmap);


        return lBitmap != null;
    }

    @NonNull
    protected String getWeatherConditionDayIconPath(@NonNull WeatherImageProperties properties,
                                                    @NonNull String weatherCondition) {
        return new StringBuilder()
                .append(getIconFolder(properties))
                .append(weatherCondition.toLowerCase())
                .append(".png")
                .toString();
    }

    @NonNull
    protected String getWeatherConditionNightIconPath(@NonNull WeatherImageProperties properties,
                                                      @NonNull String weatherCondition) {
        return new StringBuilder()
                .append(getNightIconFolder(properties))
                .append(weatherCondition.toLowerCase())
                .append(".png")
                .toString();
    }

    @NonNull
    private static String getNightIconFolder(@NonNull WeatherImageProperties properties) {
        return new StringBuilder()
                .append(properties.getPath()).append(File.separator)
                .append("night").append(File.separator)
                .toString();
    }

    /**
     * @return dayPath + separator
     */
    @NonNull
    private static String getIconFolder(@NonNull WeatherImageProperties properties) {
        return new StringBuilder()
                .append(properties.getPath()).append(File.separator)
                .toString();
    }
}
