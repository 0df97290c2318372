/*
 * Final class implementing PurchaseLocalDao with no members of its own.
 */
package in.sytatra.billing.database;

public final class PurchaseLocalDao_Impl implements PurchaseLocalDao {
}
