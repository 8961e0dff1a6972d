/*
 * Loads the dynamic keys for one module once, in the constructor, by passing the given context and
 * module name to Utilities.dynamicKeyFromName, and hands back the stored model through getmModel.
 */
package mx.com.zaltavan.shoppingapp.common.data;

import android.content.Context;

import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.DynamicKeysModel;

/**
 * DynamicsKeysDAO
 */

public class DynamicKeysDao {
    private String mNameModule;
    private DynamicKeysModel mModel = null;
    private Context mContext;

    public DynamicKeysDao(Context context, String nameModule) {
        mContext = context;
        mNameModule = nameModule;
        // Loading here means getmModel never needs a second lookup; it returns whatever this one
        // call stored.
        getKeysDynamics(mContext, nameModule);
    }

    private void getKeysDynamics(Context context, String nameModule) {
        mModel = Utilities.dynamicKeyFromName(context, nameModule);
    }

    public DynamicKeysModel getmModel() {
        return mModel;
    }
}
