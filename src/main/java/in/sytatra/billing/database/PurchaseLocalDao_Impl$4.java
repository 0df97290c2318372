/*
 * Callable whose call throws NullPointerException through Objects.requireNonNull(null), and whose
 * finalize throws too.
 */
package in.sytatra.billing.database;

import java.util.Objects;
import java.util.concurrent.Callable;

class PurchaseLocalDao_Impl$4 implements Callable {
  @Override
  public Object call() throws Exception {
    Objects.requireNonNull(null);
    throw null;
  }

  @Override
  public void finalize() {
    throw null;
  }
}
