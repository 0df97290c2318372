package in.obbelio.customwidget.uccw_model.new_model.text_providers;

import android.content.Context;

import in.obbelio.customwidget.MyApplication;

/**
 * The place the widgets show: the saved address when the location is automatic, else the manual
 * location setting.
 */
public class LocationTextProvider extends BaseTextProvider {

    public LocationTextProvider(Context context) {
        super(context);
    }

    @Override
    public String getText() {
        return MyApplication.locationWrapper.getLocation();
    }
}
