/*
 * Mirrors the children of a realtime database location into a list of TopicCatalogElement supplied
 * by the caller, decoding each child with a GenericTypeIndicator. A private key list runs parallel
 * to that list, so changes and removals find their entry by child key rather than by position.
 * Additions always append and ignore previousChildKey, moves are ignored and cancellation is only
 * logged. The two lists stay aligned only while nothing else edits propertyList.
 */
package mx.com.zaltavan.shoppingapp.common.firebase;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.GenericTypeIndicator;

import java.util.ArrayList;
import java.util.List;

public class TopicCatalogEventListener implements ChildEventListener {
    private static final String TAG = "TopicCatalogEventL";
    private static final String DEFAULT_ERROR_MESSAGE_TEMPLATE = "Error updating the value of the %s property. Got the code %d";

    /**
     * Shared with the caller and edited in place. It should start empty, because keyList starts
     * empty and index i in both lists must refer to the same child.
     */
    protected List<TopicCatalogElement> propertyList;
    protected String propertyName;

    /**
     * Keys of the children held in propertyList, kept at the same positions.
     */
    private final List<String> keyList = new ArrayList<>();

    /**
     * The anonymous subclass keeps the element type at run time, so the database client can map a
     * child to TopicCatalogElement.
     */
    private GenericTypeIndicator<TopicCatalogElement> childTypeIndicator = new GenericTypeIndicator<TopicCatalogElement>() {};

    public TopicCatalogEventListener(String propertyName, List<TopicCatalogElement> propertyList) {
        this.propertyName = propertyName;
        this.propertyList = propertyList;
    }

    @Override
    public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildKey) {
        TopicCatalogElement topicCatalogElement = snapshot.getValue(childTypeIndicator);

        // The key and the value are appended together so their indexes match.
        keyList.add(snapshot.getKey());
        propertyList.add(topicCatalogElement);
    }

    @Override
    public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildKey) {
        TopicCatalogElement topicCatalogElement = snapshot.getValue(childTypeIndicator);

        int currentIndex = keyList.indexOf(snapshot.getKey());

        // A key that is not held leaves the list unchanged instead of throwing.
        if(currentIndex >= 0 && currentIndex < propertyList.size()) {
            // The changed entry keeps its position; previousChildKey is not used.
            propertyList.set(currentIndex, topicCatalogElement);
        }
    }

    @Override
    public void onChildRemoved(@NonNull DataSnapshot snapshot) {
        int currentIndex = keyList.indexOf(snapshot.getKey());

        // A removal matches by the child's key, so later entries keep their own keys after it.
        if(currentIndex >= 0 && currentIndex < propertyList.size()) {
            keyList.remove(currentIndex);
            // Both lists drop the same index, which keeps them aligned.
            propertyList.remove(currentIndex);
        }
    }

    @Override
    public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildKey) {

    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
        String errorMessage = String.format(DEFAULT_ERROR_MESSAGE_TEMPLATE, propertyName, databaseError.getCode());
        String errorDetailedMessage = databaseError.getMessage();
        DatabaseException exception = databaseError.toException();
        Log.e(TAG, errorMessage + ": " + errorDetailedMessage, exception);
    }
}
