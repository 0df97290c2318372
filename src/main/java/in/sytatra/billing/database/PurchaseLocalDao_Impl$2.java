package in.sytatra.billing.database;

import androidx.room.EntityDeletionOrUpdateAdapter;

class PurchaseLocalDao_Impl$2 extends EntityDeletionOrUpdateAdapter<PurchaseLocal> {
  @Override
  public String c() {
    // Only uid selects the row, so the entity's other fields do not affect the delete.
    return "DELETE FROM `purchase_local` WHERE `uid` = ?";
  }
}
