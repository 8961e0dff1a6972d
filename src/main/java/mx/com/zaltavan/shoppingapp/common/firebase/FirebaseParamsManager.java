/*
 * Reads a boolean flag once at a top-level Realtime Database key and passes it to a
 * RatingsAndReviewsParam callback. A missing or non-boolean value is reported as false, and a
 * cancelled read reports nothing.
 */
package mx.com.zaltavan.shoppingapp.common.firebase;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

public class FirebaseParamsManager {

    private static final String LOG_TAG = "FirebaseParamsManager";

    /**
     * The key for the ratings-and-reviews flag, to pass to getParameter; each instance has its own
     * copy.
     */
    public final String BLOCK_RATINGS_AND_REVIEWS_PARAM = "blockR&R";

    RatingsAndReviewsParam ratingsAndReviewsParamListener;

    public FirebaseParamsManager( RatingsAndReviewsParam ratingsAndReviewsParamListener){
        this.ratingsAndReviewsParamListener = ratingsAndReviewsParamListener;
    }

    public void getParameter(String parameterName){
        final Query query = FirebaseDatabase.getInstance().getReference().child(parameterName);
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if( null != dataSnapshot) {
                    boolean hasValue = false;
                    try {
                        // A missing key unboxes null and a non-boolean value fails the cast; both
                        // are caught and leave false.
                        hasValue = (boolean)dataSnapshot.getValue();
                    }catch(Exception e){}
                    // Called once per delivered snapshot, which a single-value listener delivers
                    // only once.
                    ratingsAndReviewsParamListener.paramHasChanged(hasValue);
                }
                query.removeEventListener(this);
            }

            // A cancelled read never calls the callback.
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });

    }
}
