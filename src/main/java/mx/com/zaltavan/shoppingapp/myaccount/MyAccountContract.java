package mx.com.zaltavan.shoppingapp.myaccount;

/**
 * Public Class MyAccountContract.
 * This class save the information necessary for MyAccount package.
 */
public class MyAccountContract {

    /**
     * Public Static int MANAGE_CARDS_MAX_ADD_CARDS
     * This field indicate the maximum number of cards that the client can add.
     */
    public static int MANAGE_CARDS_MAX_ADD_CARDS = 9;

    /**
     * Public Static int COUNTER_TAPS
     * Number of taps.
     */
    public static int COUNTER_TAPS = 30;

}
