/*
 * Deletion adapter that removes a PurchaseLocal row by primary key; only uid is bound, so the
 * other field values do not affect which row is deleted.
 */
package in.sytatra.billing.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

class PurchaseLocalDao_Impl$2 extends EntityDeletionOrUpdateAdapter<PurchaseLocal> {
  @Override
  public String createQuery() {
    return "DELETE FROM `purchase_local` WHERE `uid` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, PurchaseLocal value) {
    stmt.bindLong(1, value.getUid());
  }

  protected PurchaseLocalDao_Impl$2() {
    super(null);
  }
}
