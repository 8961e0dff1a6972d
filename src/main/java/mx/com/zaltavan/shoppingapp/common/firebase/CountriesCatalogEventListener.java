/*
 * Keeps a caller-supplied list of country elements in step with a Realtime Database list whose
 * child keys are array indices. New children are appended, changed children replace the element at
 * their computed position, and removed children are deleted. A sorted set of already removed keys
 * turns an original key into its current, shifted index. Moves are not mirrored and cancellation
 * only writes a log line.
 */
package mx.com.zaltavan.shoppingapp.common.firebase;

import android.util.Log;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.GenericTypeIndicator;

import java.util.List;
import java.util.TreeSet;

public class CountriesCatalogEventListener implements ChildEventListener {
    private static final String TAG = "CountriesCatalogEventL";
    private static final String DEFAULT_ERROR_MESSAGE_TEMPLATE = "Error updating the value of the %s property. Got the code %d";

    protected String propertyName;
    /**
     * Not copied: updates go straight into the list the caller passed in.
     */
    protected List<CountriesCatalogElement> propertyList;

    /**
     * Captures the element type for DataSnapshot.getValue.
     */
    private GenericTypeIndicator<CountriesCatalogElement> childTypeIndicator = new GenericTypeIndicator<CountriesCatalogElement>() {
    };

    /**
     * Original keys removed so far, in sorted order so headSet(k).size() counts removals below k;
     * never cleared.
     */
    private final TreeSet<Integer> removedKeys = new TreeSet<Integer>();

    public CountriesCatalogEventListener(String propertyName, List<CountriesCatalogElement> propertyListE) {
        this.propertyName = propertyName;
        this.propertyList = propertyListE;
    }

    @Override
    public void onChildAdded(DataSnapshot dataSnapshot, String previousChildKey) {
        CountriesCatalogElement element = dataSnapshot.getValue(childTypeIndicator);
        // Added at the end, so positions follow arrival order rather than previousChildKey.
        propertyList.add(element);
    }

    @Override
    public void onChildChanged(DataSnapshot dataSnapshot, String previousChildKey) {
        CountriesCatalogElement element = dataSnapshot.getValue(childTypeIndicator);
        // The position is one past previousChildKey, less the lower keys already removed: null
        // gives 0, and "3" gives 4. A non-numeric key gives -1, and the bounds check drops the change.
        int currentIndex = getCurrentIndexForChildChanged(previousChildKey);
        if (currentIndex >= 0) {
            // E.g. "3" gives 4; if key 0 was removed, headSet(4) has one key and index 3 is
            // replaced.
            currentIndex -= removedKeys.headSet(currentIndex).size();
        }
        if (currentIndex >= 0 && currentIndex < propertyList.size()) {
            propertyList.set(currentIndex, element);
        }
    }

    @Override
    public void onChildRemoved(DataSnapshot dataSnapshot) {
        // The child's own key, less the lower keys already removed, is its index, e.g. "2" removes
        // index 2 and later entries shift down.
        int childKey = getCurrentIndexForChildDelete(dataSnapshot.getKey());
        int currentIndex = childKey >= 0 ? childKey - removedKeys.headSet(childKey).size() : -1;
        if (currentIndex >= 0 && currentIndex < propertyList.size()) {
            propertyList.remove(currentIndex);
            // Added only when something was actually removed, so an ignored key never shifts later
            // indices.
            removedKeys.add(childKey);
        }
    }

    /**
     * Reordering leaves the list unchanged.
     */
    @Override
    public void onChildMoved(DataSnapshot dataSnapshot, String previousChildKey) {
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        // The property name and error code fill the template, then the message and exception text
        // follow, separated by colons.
        String errorMessage = String.format(DEFAULT_ERROR_MESSAGE_TEMPLATE, this.propertyName, databaseError.getCode());
        errorMessage = errorMessage + ":" + databaseError.getMessage() + ":" + databaseError.toException().toString();
        Log.e(TAG, errorMessage);
    }

    /**
     * Null maps to the first position; a numeric key maps to the next one. A parse failure keeps
     * -1, and the largest int wraps negative, so both make the caller skip the change.
     */
    protected int getCurrentIndexForChildChanged(String previousChildKey) {
        int currentIndex = -1;
        if (null == previousChildKey) {
            currentIndex = 0;
        } else {
            try {
                currentIndex = Integer.parseInt(previousChildKey) + 1;
            } catch (Exception e) {
            }
        }
        return currentIndex;
    }

    /**
     * Null or non-numeric keys give -1, which makes onChildRemoved skip the deletion.
     */
    protected int getCurrentIndexForChildDelete(String childKey) {
        int currentIndex = -1;
        if (null == childKey) {
            currentIndex = -1;
        } else {
            try {
                currentIndex = Integer.parseInt(childKey);
            } catch (Exception e) {
            }
        }
        return currentIndex;
    }
}
