/*
 * Declares one callback, onStop, taking no arguments and returning nothing.
 */
package mx.com.zaltavan.shoppingapp.home.controller;

public interface StopTimerInterface {
    void onStop();
}
