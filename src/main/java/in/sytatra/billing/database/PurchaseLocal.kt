/*
 * Room entity that stores one purchase record per row, keyed by uid. Every field is a mutable
 * column, so Room can read and write rows directly.
 */
package `in`.sytatra.billing.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class PurchaseLocal(
    @PrimaryKey var uid : Int,
    @ColumnInfo var purchaseState : Int,
    @ColumnInfo var product : String,
    @ColumnInfo var originalJson : String,
    @ColumnInfo var purchaseToken : String,
    @ColumnInfo var purchaseTime : Long,
    @ColumnInfo var isAcknowledged : Boolean,
    @ColumnInfo var developerPayload : String,
    @ColumnInfo var isAutoRenewing : Boolean,
    @ColumnInfo var orderId : String,
    @ColumnInfo var packageName : String,
    @ColumnInfo var quantity : Int,
    @ColumnInfo var signature : String)
