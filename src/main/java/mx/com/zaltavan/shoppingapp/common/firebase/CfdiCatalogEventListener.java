/*
 * Mirrors a Realtime Database list whose child keys are array indices ("0", "1", ...) into a list
 * the caller supplies. Added children are appended in arrival order, changed children overwrite in
 * place, and removed children are deleted. removedKeys keeps every original key already deleted so
 * that later keys map to their shifted positions. Moves are ignored and cancellations are only
 * logged.
 */
package mx.com.zaltavan.shoppingapp.common.firebase;

import android.util.Log;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.GenericTypeIndicator;

import java.util.List;
import java.util.TreeSet;

public class CfdiCatalogEventListener implements ChildEventListener {
    private static final String TAG = "CfdiCatalogEventL";
    private static final String DEFAULT_ERROR_MESSAGE_TEMPLATE = "Error updating the value of the %s property. Got the code %d";

    protected String propertyName;
    /**
     * The caller's own list: the listener changes it directly, so the caller sees each update.
     */
    protected List<CfdiCatalogElement> propertyList;

    /**
     * The anonymous subclass carries the element type that DataSnapshot.getValue converts each
     * child into.
     */
    private GenericTypeIndicator<CfdiCatalogElement> childTypeIndicator = new GenericTypeIndicator<CfdiCatalogElement>() {};

    /**
     * Original numeric keys deleted so far, kept sorted so headSet(k).size() counts deletions
     * below k; it only grows.
     */
    private final TreeSet<Integer> removedKeys = new TreeSet<Integer>();

    public CfdiCatalogEventListener(String propertyName, List<CfdiCatalogElement> propertyListE){
        this.propertyName = propertyName;
        this.propertyList = propertyListE;
    }

    @Override
    public void onChildAdded(DataSnapshot dataSnapshot, String previousChildKey) {
        CfdiCatalogElement element = dataSnapshot.getValue(childTypeIndicator);
        // Appends rather than inserting after previousChildKey, so list order is arrival order.
        propertyList.add(element);
    }

    @Override
    public void onChildChanged(DataSnapshot dataSnapshot, String previousChildKey) {
        CfdiCatalogElement element = dataSnapshot.getValue(childTypeIndicator);
        // The changed child sits just after previousChildKey: null means position 0, and "3" means
        // position 4, less the lower keys already removed. A non-numeric key gives -1 and the change is dropped.
        int currentIndex = getCurrentIndexForChildChanged(previousChildKey);
        if( currentIndex >= 0 ) {
            // E.g. previousChildKey "3" gives 4; with keys 1 and 2 already removed, headSet(4)
            // holds two keys, so index 2 is overwritten.
            currentIndex -= removedKeys.headSet(currentIndex).size();
        }
        if( currentIndex >= 0 && currentIndex < propertyList.size() ) {
            propertyList.set(currentIndex, element);
        }
    }

    @Override
    public void onChildRemoved(DataSnapshot dataSnapshot) {
        // The removed child's own key, less the lower keys already removed, is its position; later
        // entries shift down by one.
        int childKey = getCurrentIndexForChildDelete(dataSnapshot.getKey());
        // E.g. key "2" with key 0 already removed gives index 1.
        int currentIndex = childKey >= 0 ? childKey - removedKeys.headSet(childKey).size() : -1;
        if( currentIndex >= 0 && currentIndex < propertyList.size() ) {
            propertyList.remove(currentIndex);
            // Recorded only after a real removal, so an out-of-range key does not skew later
            // positions.
            removedKeys.add(childKey);
        }
    }

    /**
     * Reordering is not mirrored; the list keeps its current order.
     */
    @Override
    public void onChildMoved(DataSnapshot dataSnapshot, String previousChildKey) {
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        // Produces e.g. "Error updating the value of the X property. Got the code
        // N:message:exception".
        String errorMessage = String.format(DEFAULT_ERROR_MESSAGE_TEMPLATE, this.propertyName, databaseError.getCode());
        errorMessage = errorMessage + ":" +  databaseError.getMessage() + ":" + databaseError.toException().toString();
        Log.e(TAG, errorMessage);
    }

    /**
     * Null means the child is first, so position 0; otherwise the key plus one. A non-numeric key
     * leaves -1, and "2147483647" wraps to a negative value, which callers also drop.
     */
    protected int getCurrentIndexForChildChanged(String previousChildKey){
        int currentIndex = -1;
        if( null== previousChildKey ){
            currentIndex = 0;
        }else{
            try {
                currentIndex = Integer.parseInt( previousChildKey) + 1;
            }catch(Exception e){
            }
        }
        return currentIndex;
    }

    /**
     * Gives the key itself as a number; a null or non-numeric key gives -1, which callers treat as
     * no position.
     */
    protected int getCurrentIndexForChildDelete(String childKey){
        int currentIndex = -1;
        if( null== childKey ){
            currentIndex = -1;
        }else{
            try {
                currentIndex = Integer.parseInt(childKey);
            }catch(Exception e){
            }
        }
        return currentIndex;
    }
}
