/*
 * Base for checkout sections that hold an inflated view and the parent screen interface. The
 * constructor stores both and then calls initView, so subclass field initializers have not run yet
 * when initView executes.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.molecules;

import android.view.View;

import mx.com.zaltavan.shoppingapp.common.base.IView;

public abstract class AbstractMolecule<ParentView extends IView> {

    private View mView;
    private ParentView parentInterface;

    public AbstractMolecule(View view, ParentView parentInterface) {
        this.mView = view;
        this.parentInterface = parentInterface;
        initView(this.mView);
    }

    public ParentView getParentInterface() {
        return parentInterface;
    }

    public View getView(){return mView;}
    protected abstract void initView(View view);

}
