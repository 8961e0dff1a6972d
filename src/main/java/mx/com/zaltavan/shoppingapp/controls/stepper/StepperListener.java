/*
 * Declares no methods; Stepper only keeps a field of this type.
 */
package mx.com.zaltavan.shoppingapp.controls.stepper;

public interface StepperListener {
}
