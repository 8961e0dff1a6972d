/*
 * Withdrawal flows handled by the wallet screen, each tagged with an integer id.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.earlywithdraw.withdrawalwallet;

public enum WithdrawType {

    ORDINARY(1),
    EMPLOYEE(2);

    private int id;

    WithdrawType(int id) {
        this.id = id;
    }

}
