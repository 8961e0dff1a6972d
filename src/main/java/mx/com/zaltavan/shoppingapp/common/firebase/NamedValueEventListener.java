/*
 * Value listener for one named Realtime Database property: each snapshot is converted to the given
 * class and kept as the latest value. Store, platform and minimum-version names then re-check the
 * contingency screen. "androidPercentage" re-checks the user-percentage screen, and the gift table
 * key is written through PropertiesManager. Errors during handling are logged and dropped, and a
 * cancellation clears the value.
 */
package mx.com.zaltavan.shoppingapp.common.firebase;

import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.ContingencyActivity;
import mx.com.zaltavan.shoppingapp.common.UserPercentageActivity;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;

public class NamedValueEventListener<T> implements ValueEventListener {
    private static final String TAG = "NamedValueEventListener";
    private static final String DEFAULT_ERROR_MESSAGE_TEMPLATE = "Error updating the value of the %s property. Got the code %d";
    private static final String PROPERTY_ANDROID = "android";
    private static final String PROPERTY_STORE_ENABLE = "storeEnable";
    private static final String PROPERTY_AND_VERSION_MIN = "andVersionMin";

    /**
     * Compared case-insensitively with the special names in onDataChange.
     */
    private String propertyName;
    private Class<T> propertyClass;
    /**
     * Latest converted value: null before the first snapshot and after a cancellation.
     */
    private T property;

    public T getProperty() {
        return property;
    }

    NamedValueEventListener(String propertyName, Class<T> propertyClass){
        this.propertyName = propertyName;
        this.propertyClass = propertyClass;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        try {
            // If the conversion throws, property keeps its previous value and no check runs.
            property = dataSnapshot.getValue(this.propertyClass);
            // All three names lead to the same check, which combines isStoreEnabled and
            // isAndroidEnable.
            if(propertyName.equalsIgnoreCase(PROPERTY_STORE_ENABLE) || propertyName.equalsIgnoreCase(PROPERTY_ANDROID) || propertyName.equalsIgnoreCase(PROPERTY_AND_VERSION_MIN)){
                contingencyScreenValidation();
            }else if(propertyName.equalsIgnoreCase("androidPercentage")){
                validateUserPercentage();
            }else if(propertyName.equalsIgnoreCase(PropertiesManager.StoredProperty.EnableGiftTable.getPropertyKey())){
                // The gift table flag is kept as the stored property the menus and the product page read.
                PropertiesManager.getInstance().writeProperty(PropertiesManager.StoredProperty.EnableGiftTable, String.valueOf(property));
            }
        }catch(Exception e){
            Log.e(TAG, "Error handling the change of the " + propertyName + " property", e);

        }
    }

    /**
     * When both are enabled, the contingency screen is closed if it is showing. Otherwise it is
     * opened unless it is already showing, so repeated snapshots do not stack screens.
     */
    private void contingencyScreenValidation() {
        if (FirebaseManager.getInstance().isStoreEnabled() && FirebaseManager.getInstance().isAndroidEnable()){
            if(AppContext.getInstance().getCurrentActivity() instanceof  ContingencyActivity){
                AppContext.getInstance().getCurrentActivity().finish();
            }
        }else{
            if(!(AppContext.getInstance().getCurrentActivity() instanceof  ContingencyActivity)) {
                ScreenManager.getInstance().showScreen(ScreenManager.Screens.CONTINGENCY);
            }
        }
    }

    /**
     * Shows the user-percentage screen when validatePercentage is true, unless it is already
     * current, and closes it when false.
     */
    private void validateUserPercentage(){
        if(FirebaseManager.getInstance() != null){
            if(FirebaseManager.getInstance().validatePercentage()){
                if(!( AppContext.getInstance().getCurrentActivity() instanceof  UserPercentageActivity)) {
                    ScreenManager.getInstance().showScreen(ScreenManager.Screens.USERPERCENTAGE);
                }
            }else if(AppContext.getInstance().getCurrentActivity() instanceof  UserPercentageActivity){
                AppContext.getInstance().getCurrentActivity().finish();
            }
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        String errorMessage = String.format(DEFAULT_ERROR_MESSAGE_TEMPLATE, this.propertyName, databaseError.getCode());
        errorMessage = errorMessage + ":" +  databaseError.getMessage() +":" + databaseError.toException().toString();
        Log.e(TAG, errorMessage);

        // Cleared after logging, so getProperty returns null after a cancellation.
        this.property = null;
    }

}
