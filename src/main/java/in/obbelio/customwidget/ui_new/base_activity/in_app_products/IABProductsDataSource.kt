/*
 * Holds the Context, the coroutine context used for preference writes (IO by default) and the
 * boolean key under which the remove-ads flag is stored.
 */
package `in`.obbelio.customwidget.ui_new.base_activity.in_app_products

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

class IABProductsDataSource(
    val context: Context,
    val coroutineContext: CoroutineContext = Dispatchers.IO,
) {
    val removeAdsKey = booleanPreferencesKey("REMOVE_ADS_IN_APP_PRODUCT")
}
