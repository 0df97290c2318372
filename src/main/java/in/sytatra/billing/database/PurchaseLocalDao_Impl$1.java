/*
 * Insertion adapter that writes one PurchaseLocal into purchase_local. createQuery supplies a
 * 13-placeholder INSERT, and bind fills placeholders 1 to 13 in the same order as the column list.
 */
package in.sytatra.billing.database;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

class PurchaseLocalDao_Impl$1 extends EntityInsertionAdapter {
  @Override
  public String createQuery() {
    // OR ABORT makes an insert with an existing uid fail with a constraint error and undoes only
    // that statement.
    return "INSERT OR ABORT INTO `purchase_local` (`uid`,`purchaseState`,`product`,`originalJson`,`purchaseToken`,`purchaseTime`,`isAcknowledged`,`developerPayload`,`isAutoRenewing`,`orderId`,`packageName`,`quantity`,`signature`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, Object o) {
    PurchaseLocal value = (PurchaseLocal) o;
    stmt.bindLong(1, value.getUid());
    stmt.bindLong(2, value.getPurchaseState());
    // A null string is bound as SQL NULL, which the column's NOT NULL constraint rejects, failing
    // the insert.
    if (value.getProduct() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getProduct());
    }
    if (value.getOriginalJson() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getOriginalJson());
    }
    if (value.getPurchaseToken() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getPurchaseToken());
    }
    stmt.bindLong(6, value.getPurchaseTime());
    final int _tmp;
    // Booleans are stored as INTEGER 1 or 0; isAutoRenewing below is handled the same way.
    _tmp = value.isAcknowledged() ? 1 : 0;
    stmt.bindLong(7, _tmp);
    if (value.getDeveloperPayload() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getDeveloperPayload());
    }
    final int _tmp_1;
    _tmp_1 = value.isAutoRenewing() ? 1 : 0;
    stmt.bindLong(9, _tmp_1);
    if (value.getOrderId() == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, value.getOrderId());
    }
    if (value.getPackageName() == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, value.getPackageName());
    }
    stmt.bindLong(12, value.getQuantity());
    if (value.getSignature() == null) {
      stmt.bindNull(13);
    } else {
      stmt.bindString(13, value.getSignature());
    }
  }

  protected PurchaseLocalDao_Impl$1() {
    super(null);
  }
}
