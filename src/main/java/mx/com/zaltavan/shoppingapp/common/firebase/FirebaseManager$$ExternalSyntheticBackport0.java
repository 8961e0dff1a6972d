/*
 * Returns the first argument when it is non-null, and otherwise the supplier's result; it throws
 * NullPointerException if the supplier is null or returns null.
 */
package mx.com.zaltavan.shoppingapp.common.firebase;

import java.util.Objects;
import java.util.function.Supplier;

public final class FirebaseManager$$ExternalSyntheticBackport0 {
  public static Object nonNullOrGet(Object first, Supplier supplier) {
    return first != null ? first : Objects.<Object>requireNonNull(Objects.requireNonNull(supplier, "supplier").get(), "supplier.get()");
  }
}
