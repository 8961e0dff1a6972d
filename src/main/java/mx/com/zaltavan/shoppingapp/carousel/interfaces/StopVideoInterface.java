/*
 * Declares one callback, onStop, taking no arguments and returning nothing.
 */
package mx.com.zaltavan.shoppingapp.carousel.interfaces;

public interface StopVideoInterface {

    void onStop();
}
