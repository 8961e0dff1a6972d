package mx.com.zaltavan.shoppingapp.common;

import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;

/**
 * The blocking loading indicator. Its DetachListener hears when the indicator goes away, so the
 * holder can drop its reference.
 */
public class Loading extends BaseFragment {

    public interface DetachListener {
        void onDetachLoading();
    }
}
