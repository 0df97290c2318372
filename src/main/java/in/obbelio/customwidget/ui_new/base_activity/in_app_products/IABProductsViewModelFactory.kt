/*
 * Each create call builds a new data source, repository and IABProductsViewModel, ignoring
 * modelClass and casting the result to the requested type.
 */
package `in`.obbelio.customwidget.ui_new.base_activity.in_app_products

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class IABProductsViewModelFactory(private val context: Context) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passing the application context means the view model chain does not keep the given
        // context alive.
        val context = context.applicationContext

        val dataSource = IABProductsDataSource(context)
        val repository = IABProductsRepository(
            dataSource = dataSource
        )
        return IABProductsViewModel(repository) as T
    }
}
