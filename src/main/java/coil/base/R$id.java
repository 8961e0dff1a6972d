/*
 * Holds one generated integer resource id constant, coil_request_manager, for coil.base.
 */
package coil.base;

/** @noinspection ALL*/
public final class R$id {
  public static final int coil_request_manager = 2131363082;
}
