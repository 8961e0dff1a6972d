package mx.com.zaltavan.shoppingapp.common;

/**
 * The blocking loading indicator. Its DetachListener hears when the indicator goes away, so the
 * holder can drop its reference.
 */
public class Loading {

    public interface DetachListener {
        void onDetachLoading();
    }
}
