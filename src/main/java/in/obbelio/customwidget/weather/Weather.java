/*
 * One condition entry from a response. Only main is copied into MyWeather, as the condition text
 * that get returns; within these files description is filled from JSON and only printed by
 * toString.
 */
package in.obbelio.customwidget.weather;

import android.support.annotation.NonNull;

import in.obbelio.customwidget.uccw.new_model.ProguardObfuscationSafe;

public class Weather implements ProguardObfuscationSafe {
    private String main;

    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @NonNull
    @Override
    public String toString() {
        return "Weather{" +
                "main='" + main + '\'' +
                ", description='" + description + '\'' +
                '}';
    }

    public String getMain() {
        return main;
    }

    public void setMain(String main) {
        this.main = main;
    }
}
