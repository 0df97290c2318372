/*
 * Adds no logic: the view model reaches everything through dataSource.
 */
package `in`.obbelio.customwidget.ui_new.base_activity.in_app_products

class IABProductsRepository(
    val dataSource: IABProductsDataSource
) {
}
