package in.sytatra.billing.database;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

class PurchaseLocalDao_Impl$1 extends EntityInsertionAdapter {
  @Override
  public String c() {
    // OR ABORT makes a duplicate uid fail the statement instead of replacing the row. The order of
    // the placeholders matches bind indices 1 to 13.
    return "INSERT OR ABORT INTO `purchase_local` (`uid`,`purchaseState`,`product`,`originalJson`,`purchaseToken`,`purchaseTime`,`isAcknowledged`,`developerPayload`,`isAutoRenewing`,`orderId`,`packageName`,`quantity`,`signature`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void e(SupportSQLiteStatement stmt, Object o) {
    PurchaseLocal value = (PurchaseLocal) o;
    stmt.bindLong(1, value.uid);
    stmt.bindLong(2, value.purchaseState);
    // A null string is bound as NULL. Because every column is NOT NULL, such a row fails the
    // insert.
    if (value.product == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.product);
    }
    if (value.originalJson == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.originalJson);
    }
    if (value.purchaseToken == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.purchaseToken);
    }
    stmt.bindLong(6, value.purchaseTime);
    final int _tmp;
    // SQLite has no boolean type, so true is stored as 1 and false as 0.
    _tmp = value.isAcknowledged ? 1 : 0;
    stmt.bindLong(7, _tmp);
    if (value.developerPayload == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.developerPayload);
    }
    final int _tmp_1;
    _tmp_1 = value.isAutoRenewing ? 1 : 0;
    stmt.bindLong(9, _tmp_1);
    if (value.orderId == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, value.orderId);
    }
    if (value.packageName == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, value.packageName);
    }
    stmt.bindLong(12, value.quantity);
    if (value.signature == null) {
      stmt.bindNull(13);
    } else {
      stmt.bindString(13, value.signature);
    }
  }

  protected PurchaseLocalDao_Impl$1() {
    super(null);
  }
}
