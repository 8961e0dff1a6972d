package mx.com.zaltavan.shoppingapp.checkoutonepage.holders;

import android.view.View;

import mx.com.zaltavan.shoppingapp.common.base.IView;

/**
 * Base for checkout card holders. It keeps one inflated view and the parent screen, and binds a
 * model of type Model into that view.
 */
public abstract class AbstractHolder<Model, ParentView extends IView> {

    private View mView;

    private ParentView parentInterface;

    public AbstractHolder(View mView, ParentView parentInterface) {
        this.mView = mView;
        this.parentInterface = parentInterface;
        // initView runs inside this constructor, before subclass field initializers and
        // constructor bodies, so an override must not depend on state the subclass sets in its own
        // constructor.
        this.initView(mView);
    }

    /**
     * This method is used to initialize the components of the view.
     */
    public abstract void initView(View view);

    /**
     * This method is used to assign the corresponding values at the components.
     */
    public abstract void bind(Model model);

    /**
     * This method is used when a component has a visual error.
     * @param isError Used to hint or remove a visual error in the component.
     */
    public abstract void hintError(boolean isError);

    public abstract void hintErrorPayPal(boolean isError);

    public View getView(){
        return mView;
    }

    public ParentView getParentInterface() {
        return parentInterface;
    }

}
