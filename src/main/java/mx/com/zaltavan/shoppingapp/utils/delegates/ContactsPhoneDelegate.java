/*
 * Reads the device's contacts on a background thread and delivers them as GuestForImportModel
 * records. doInBackground calls getContacts, which walks name, phone and email data rows from the
 * contacts provider and folds the rows of one contact id into one record. onPostExecute then hands
 * the list to the OnContactsResult listener on the main thread.
 */
package mx.com.zaltavan.shoppingapp.utils.delegates;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model.GuestForImportModel;

public class ContactsPhoneDelegate extends AsyncTask<Void, Void, List<GuestForImportModel>> {

    private Context mContext = null;
    /**
     * Optional; when null, the loaded list is discarded in onPostExecute.
     */
    private OnContactsResult mResult = null;

    public ContactsPhoneDelegate(Context context, OnContactsResult result) {
        this.mContext = context;
        this.mResult = result;
    }

    @Override
    protected List<GuestForImportModel> doInBackground(Void... voids) {
        return getContacts();
    }

    @Override
    protected void onPostExecute(List<GuestForImportModel> contacts) {
        super.onPostExecute(contacts);
        if (this.mResult != null) this.mResult.onContactsResults(contacts);
    }

    /**
     * A contact appears as several data rows, one per name, phone or email item. Its record is
     * built from the first row seen, and later rows only add an email. The rows arrive sorted by
     * display name, so the list keeps that order.
     */
    private List<GuestForImportModel> getContacts() {
        List<GuestForImportModel> contacts = new ArrayList<>();
        ContentResolver cr = mContext.getContentResolver();
        String[] PROJECTION = new String[] {
                ContactsContract.Data.CONTACT_ID,
                ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
                ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME,
                ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Email.MIMETYPE,
                ContactsContract.CommonDataKinds.Email.ADDRESS};
        String sort = ContactsContract.Contacts.DISPLAY_NAME + " ASC";
        // Limits the rows to these three kinds, so mime in the loop is one of these values.
        String selection = ContactsContract.CommonDataKinds.Email.MIMETYPE + " IN ('"
                + ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE + "', '"
                + ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE + "', '"
                + ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE + "')";

        Cursor c = cr.query(
                ContactsContract.Data.CONTENT_URI,
                PROJECTION,
                selection,
                null,
                sort);

        // A null cursor yields an empty list, so the listener still gets a non-null result.
        if(c == null)  return new ArrayList<>();

        if (c.moveToFirst()) {
            do {
                // Columns are read by position, so these indexes must follow the PROJECTION order.
                int contactId = c.getInt(0);
                String first = c.getString(1);
                String last = c.getString(2);
                String name = c.getString(3);
                String mime = c.getString(4);
                String email = c.getString(5);

                // Use the display name when there is no usable given/family name
                boolean swap = (first == null && last == null || (first != null && first.length() == 1)) && name != null;
                boolean added = true;
                boolean saved = true;

                // Linear search of the records built so far. A match on an email row copies the
                // address, and any match stops a second record for the same id.
                if(!contacts.isEmpty()) {
                    for (GuestForImportModel record : contacts) {
                        if (record.getId() == contactId) {
                            if(mime.equalsIgnoreCase(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)) {
                                record.setEmail(email);
                            }
                            added = false;
                            break;
                        }
                    }
                }

                if(added) {
                    GuestForImportModel newCon = new GuestForImportModel();
                    if(swap) {
                        newCon.setName(name);
                    } else {
                        newCon.setName(first);
                        newCon.setLastname(last);
                    }
                    newCon.setId(contactId);
                    if(mime.equalsIgnoreCase(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)) {
                        newCon.setEmail(email);
                    }
                    // A record whose chosen name is empty is dropped. Because it is not in the
                    // list, the next row of that contact is tried again as a new record.
                    saved = !TextUtils.isEmpty(newCon.getName());
                    if(saved) contacts.add(newCon);
                }
            } while (c.moveToNext());
        }

        c.close();

        return contacts;
    }

    public interface OnContactsResult {
        void onContactsResults(List<GuestForImportModel> contacts);
    }
}
