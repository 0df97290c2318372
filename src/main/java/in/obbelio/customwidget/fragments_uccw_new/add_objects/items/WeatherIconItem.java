/*
 * Offers weather condition icons in the add-objects list, one item for each condition slot.
 * bindViewHolder reads the slot's condition string from the application-wide weather model and
 * resolves it to a PNG under weather_icons in the app assets. It falls back first to an equivalent
 * condition and then to a default icon, and loads the result into the row with Picasso.
 * buildObject maps the same slot to a weather image object type and scales it to the skin.
 */
package in.obbelio.customwidget.fragments_uccw_new.add_objects.items;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.data_providers.weather.WeatherModel;
import in.obbelio.customwidget.fragments_uccw_new.add_objects.AddObjectsFragment;
import in.obbelio.customwidget.resource_getter.ResourceGetter;
import in.obbelio.customwidget.resource_getter.ResourceGetterFactory;
import in.obbelio.customwidget.uccw_model.UccwSkinInfo;
import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.draw_behaviour.WeatherConditionsMap;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObject;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObjectFactory;
import in.obbelio.customwidget.uccw_model.new_model.properties.ImageProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.WeatherImageProperties;

public class WeatherIconItem extends ObjectItem {

    public Context context;
    /**
     * Condition slot: 1 to 5 select todayCondition through day4Condition here and FORECAST_0 to
     * FORECAST_4 types in buildObject. Any other value, including 0, uses the current condition.
     */
    public int conditionIndex;

    public WeatherIconItem(Context context, String name, int icon, int conditionIndex) {
        super(name, icon);
        this.context = context;
        this.conditionIndex = conditionIndex;
    }

    @Override
    public void bindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        AddObjectsFragment.ObjectsViewHolder holder = (AddObjectsFragment.ObjectsViewHolder) viewHolder;
        holder.textView.setText(text);
        WeatherModel weatherModel = MyApplication.weatherModel;
        // Default for every slot outside 1 to 5.
        String condition = weatherModel.currentCondition;
        switch (conditionIndex) {
            case 1:
                condition = weatherModel.todayCondition;
                break;
            case 2:
                condition = weatherModel.tomorrowCondition;
                break;
            case 3:
                condition = weatherModel.day2Condition;
                break;
            case 4:
                condition = weatherModel.day3Condition;
                break;
            case 5:
                condition = weatherModel.day4Condition;
                break;
        }
        // The lowercased condition names the asset, so "Cloudy" looks for
        // weather_icons/cloudy.png.
        String assetPath = "weather_icons/" + condition.toLowerCase() + ".png";
        // The resource getter is built for the local _temp.uccw skin and is used here only to test
        // whether assets exist.
        ResourceGetter resourceGetter = ResourceGetterFactory.create(context, UccwSkinInfo.local("_temp.uccw"));
        if (!resourceGetter.isAssetPresent(assetPath)) {
            //Get equivalent weather type
            condition = WeatherConditionsMap
                    .getEquivalentWeatherConditionForUccwAssets(resourceGetter, condition, "/");
            assetPath = "weather_icons/" + condition + ".png";
        }
        // Last fallback, so the image view always receives some asset path.
        if(!resourceGetter.isAssetPresent(assetPath)) assetPath = "weather_icons/default_weather_icon.png";
        Log.d("uccw3.0", "WeatherIconItem.bind: " + assetPath);
        Picasso.get().load("file:///android_asset/" + assetPath).into( holder.imageView, null);
        updateCheckVisibility(holder);
    }

    @Override
    public UccwObject buildObject(UccwSkin uccwSkin) {
        // Mirrors the switch in bindViewHolder, so a slot previews and builds the same condition.
        UccwObjectFactory.ObjectType type = UccwObjectFactory.ObjectType.WEATHER_IMAGE_ICON_CURRENT_CONDITION;
        switch (conditionIndex) {
            case 1:
                type = UccwObjectFactory.ObjectType.WEATHER_IMAGE_ICON_FORECAST_0_CONDITION;
                break;
            case 2:
                type = UccwObjectFactory.ObjectType.WEATHER_IMAGE_ICON_FORECAST_1_CONDITION;
                break;
            case 3:
                type = UccwObjectFactory.ObjectType.WEATHER_IMAGE_ICON_FORECAST_2_CONDITION;
                break;
            case 4:
                type = UccwObjectFactory.ObjectType.WEATHER_IMAGE_ICON_FORECAST_3_CONDITION;
                break;
            case 5:
                type = UccwObjectFactory.ObjectType.WEATHER_IMAGE_ICON_FORECAST_4_CONDITION;
                break;
        }
        UccwObject
                uccwObject =
                UccwObjectFactory.createObject(uccwSkin, type);
        // The cast to WeatherImageProperties requires every type chosen above to produce those
        // properties.
        ImageProperties imageProperties = (WeatherImageProperties) uccwObject.properties;
        // Scale is the value ItemsHelper.getSmallerSide returns divided by 512, kept between 0.25
        // and 4. For example, 256 gives 0.5, 100 gives about 0.2 and is raised to 0.25, and 3000
        // gives about 5.9 and is capped at 4.
        float scale = ItemsHelper.getSmallerSide(uccwSkin) / 512f;
        if(scale > 4) scale = 4f;
        else if(scale < 0.25f) scale = 0.25f;
        imageProperties.setScale(scale);
        return uccwObject;
    }
}
