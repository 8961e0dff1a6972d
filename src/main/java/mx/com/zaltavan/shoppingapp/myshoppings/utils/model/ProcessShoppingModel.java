package mx.com.zaltavan.shoppingapp.myshoppings.utils.model;

/**
 * Holds a single step of a flow. The step cannot change after construction.
 */
public class ProcessShoppingModel {
    private ProcessShoppingEnum step;

    public ProcessShoppingModel (ProcessShoppingEnum step) {
        this.step = step;
    }

    public ProcessShoppingEnum getStep() {
        return step;
    }

}
