/*
 * Callable whose call throws NullPointerException at once, through Objects.requireNonNull on null.
 */
package in.sytatra.billing.database;

import java.util.Objects;
import java.util.concurrent.Callable;

class PurchaseLocalDao_Impl$5 implements Callable {
  @Override
  public Object call() throws Exception {
    Objects.requireNonNull(null);
    throw null;
  }
}
