/*
 * Room data-access interface that declares no methods, so nothing can be queried through it.
 */
package `in`.sytatra.billing.database

import androidx.room.Dao

@Dao
interface PurchaseLocalDao {
}
