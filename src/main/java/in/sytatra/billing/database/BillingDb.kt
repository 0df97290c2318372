/*
 * Room database containing only the PurchaseLocal table, at schema version 1, with schema export
 * enabled.
 */
package `in`.sytatra.billing.database

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [PurchaseLocal::class], version = 1, exportSchema = true)
abstract class BillingDb : RoomDatabase()
