/*
 * Supplies SkinsViewModel instances to the lifecycle ViewModelProvider, built from the stored
 * Application.
 */
package in.obbelio.customwidget.skins_manager;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.e_2;
import androidx.lifecycle.viewmodel.CreationExtras;

public class SkinsViewModelFactory  implements ViewModelProvider.Factory {
    private final Application application;

    public SkinsViewModelFactory(Application application) {
        this.application = application;
    }

    @NonNull
    @Override
    public  <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is not checked. A SkinsViewModel is returned for any request, and the
        // unchecked cast only fails where the caller uses the result as another type.
        return (T) new SkinsViewModel(application, 0);
    }

    @Override
    public ViewModel create(Class modelClass, CreationExtras extras) {
        return e_2.b(this, modelClass, extras);
    }
}
