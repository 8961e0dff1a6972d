/*
 * Keeps a list of strings in step with the children of a realtime database location by storing
 * each child value in its string form. Additions append, changes drop one entry and append the new
 * value, removals drop the first equal string, moves are ignored and cancellation is only logged.
 * The list is the one handed to the constructor, so the caller sees every edit; if it was null,
 * the first addition creates a new list held only by this listener.
 */
package mx.com.zaltavan.shoppingapp.common.firebase;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

import java.util.ArrayList;

public class SimpleArrayChildEventListener implements ChildEventListener {
    private static final String TAG = "SimpleArrayChildEventL";
    private static final String DEFAULT_ERROR_MESSAGE_TEMPLATE = "Error updating the value of the %s property. Got the code %d";

    /**
     * onChildChanged treats a position as one more than the numeric key of the preceding child, so
     * entries are expected to arrive in key order.
     */
    private ArrayList<String> propertyList;

    private String propertyName;

    SimpleArrayChildEventListener(String propertyName, ArrayList<String> propertyList) {
        this.propertyName = propertyName;
        this.propertyList = propertyList;
    }

    @Override
    public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildKey) {
        // getValue(Object.class) gives the raw decoded value, such as a String, Long or Map, and
        // its toString() form is what gets stored.
        Object objectValue = snapshot.getValue(Object.class);

        if(propertyList == null){
            propertyList = new ArrayList<>();
        }

        propertyList.add(objectValue.toString());
    }

    @Override
    public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildKey) {

        Object objectValue = snapshot.getValue(Object.class);
        String value = objectValue.toString();

        // A null previous key means the changed child is first in order, so the first entry is
        // removed before the new value is added.
        if(previousChildKey == null){
            propertyList.remove(0);
        } else {
            try {
                // The entry after the preceding child is taken as the changed one: a previous key
                // of "2" removes index 3. A key that is not a number, or an index past the end,
                // throws here and is logged, and the new value is still appended.
                int lastIndex = Integer.parseInt(previousChildKey);

                propertyList.remove(lastIndex + 1);
            } catch (Exception ex) {
                Log.e(TAG, ex.getMessage(), ex);
            }
        }

        // The new value goes to the end of the list, not back into the removed position.
        if(value != null) {
            propertyList.add(value);
        }
    }

    @Override
    public void onChildRemoved(@NonNull DataSnapshot snapshot) {

        Object objectValue = snapshot.getValue(Object.class);
        String value = objectValue.toString();

        if(value != null) {
            // ArrayList.remove(Object) drops only the first equal string, so if two children share
            // a value, one entry stays.
            propertyList.remove(value);
        }
    }

    @Override
    public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildKey) {

    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
        String errorMessage = String.format(DEFAULT_ERROR_MESSAGE_TEMPLATE, propertyName, databaseError.getCode());
        String errorDetailedMessage = databaseError.getMessage();
        Exception exception = databaseError.toException();
        Log.e(TAG, errorMessage + ": " + errorDetailedMessage, exception);
    }
}
