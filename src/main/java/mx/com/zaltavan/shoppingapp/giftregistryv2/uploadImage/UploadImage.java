/*
 * Uploads a bitmap as an image media entry to a Kaltura server through a chain of four AsyncTasks,
 * then reports the resulting data URL to a listener. getToken stores the inputs and starts the
 * first task, and each task's onPostExecute starts the next one on success: get a session and
 * upload token, upload the JPEG file to that token, create the media entry, then attach the
 * token's content to the entry. The tasks share state through the outer fields client,
 * uploadTokenId and entryId, which earlier steps set and later steps read, so each step depends on
 * the ones before it. A failure at any step ends the chain, and the listener receives null.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.uploadImage;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import com.kaltura.client.KalturaApiException;
import com.kaltura.client.KalturaClient;
import com.kaltura.client.KalturaConfiguration;
import com.kaltura.client.enums.KalturaMediaType;
import com.kaltura.client.enums.KalturaSessionType;
import com.kaltura.client.types.KalturaBaseEntry;
import com.kaltura.client.types.KalturaMediaEntry;
import com.kaltura.client.types.KalturaUploadToken;
import com.kaltura.client.types.KalturaUploadedFileTokenResource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Objects;
import java.util.Random;

import mx.com.zaltavan.shoppingapp.common.Constants;

public class UploadImage {

    public interface DataLoadListener {
        void onDataLoadFinished(String urlMedia);
    }

    Context context = null;
    String uploadTokenId = "";
    String entryId = "";
    KalturaClient client = null;
    Bitmap bitmap = null;
    String name = null;
    String description = null;

    /**
     * Builds a client for Constants.endpointKaltura and starts a USER session with the configured
     * secret, user id and partner id. The returned session string is set on the client so later
     * service calls are authenticated, and API errors propagate to the caller.
     */
    private static KalturaClient generateKalturaClient() throws KalturaApiException {
        KalturaClient client;
        KalturaConfiguration config = new KalturaConfiguration();
        config.setEndpoint(Constants.endpointKaltura);

        client = new KalturaClient(config);

        String ks = client.getSessionService().start(Constants.secret, Constants.userId, KalturaSessionType.USER, Constants.partnerId);
        client.setKs(ks);

        return client;
    }

    public DataLoadListener dataLoadListener;

    /**
     * Must be called first, because it sets the listener, context, bitmap, name and description
     * that the later tasks read. The listener must be non-null, since every step's exit path calls
     * it.
     */
    public void getToken(Context context, Bitmap bitmap, DataLoadListener dataLoadListener, String name, String description) {
        this.dataLoadListener = dataLoadListener;
        this.context = context;
        this.bitmap = bitmap;
        this.name = name;
        this.description = description;
        new getTokenTask().execute();
    }

    /**
     * This method, createEntry and addContent each start one step and rely on fields filled by the
     * step before it. They are chained from the preceding task's onPostExecute.
     */
    public void upload() {
        new uploadPhotoTask().execute();
    }

    public void createEntry() {
        new createEntryTask(description, name).execute();
    }

    public void addContent() {
        new addContentTask().execute();
    }

    class getTokenTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {

            try {
                client = generateKalturaClient();
                KalturaUploadToken kToken = new KalturaUploadToken();
                kToken = client.getUploadTokenService().add(kToken);
                // The token id created on the server is what both the file upload and the final
                // addContent step refer to.
                uploadTokenId = kToken.id;
            } catch (KalturaApiException e) {
                e.printStackTrace();
                // An empty string marks failure, and onPostExecute treats both null and empty as
                // failure.
                return "";
            }

            return uploadTokenId;

        }

        @Override
        protected void onPostExecute(String uploadToken) {
            if (uploadToken == null || uploadToken.isEmpty()) {
                dataLoadListener.onDataLoadFinished(null);
                return;
            }
            upload();
        }
    }

    class uploadPhotoTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            KalturaUploadToken result = null;
            File imageFile = null;

            try {
                // The bitmap is first written to a JPEG file because the upload call takes a File.
                // The finally block deletes that file whether or not the upload succeeded.
                imageFile = saveImageToExternalStorage(bitmap);
                if (imageFile == null) {
                    return null;
                }
                result = client.getUploadTokenService().upload(uploadTokenId, imageFile, false, true, -1);
            } catch (KalturaApiException e) {
                e.printStackTrace();
            } finally {
                if (imageFile != null) {
                    imageFile.delete();
                }
            }
            // A null id, whether from a failed save or an API exception, makes onPostExecute
            // report null to the listener.
            return result == null ? null : result.id;
        }

        @Override
        protected void onPostExecute(String result) {
            if (result == null) {
                dataLoadListener.onDataLoadFinished(null);
                return;
            }
            createEntry();
        }
    }

    class createEntryTask extends AsyncTask<String, Void, String> {

        /**
         * The name and description are copied at construction, so the entry uses the values the
         * outer object held when createEntry was called.
         */
        private String description;
        private String name;

        public createEntryTask(String description, String name) {
            this.description = description;
            this.name = name;
        }

        @Override
        protected String doInBackground(String... strings) {

            try {
                KalturaMediaEntry entry = new KalturaMediaEntry();
                entry.mediaType = KalturaMediaType.IMAGE;
                entry.name = name;
                entry.description = description;
                KalturaBaseEntry resultEntry = client.getMediaService().add(entry);
                // The id is stored on the outer object because addContentTask needs it together
                // with uploadTokenId.
                entryId = resultEntry.id;
            } catch (KalturaApiException e) {
                e.printStackTrace();
                return null;
            }
            return entryId;
        }

        @Override
        protected void onPostExecute(String s) {
            if (s == null || s.isEmpty()) {
                dataLoadListener.onDataLoadFinished(null);
                return;
            }
            addContent();
        }
    }

    class addContentTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            KalturaMediaEntry result = null;

            try {
                KalturaUploadedFileTokenResource resource = new KalturaUploadedFileTokenResource();
                // Wrapping the token id in a resource links the already uploaded file to the entry
                // created in the previous step.
                resource.token = uploadTokenId;
                result = client.getMediaService().addContent(entryId, resource);
                System.out.println(result);
            } catch (KalturaApiException e) {
                e.printStackTrace();
            }
            // dataUrl is the value the listener finally receives. It is null after an API error.
            return result == null ? null : result.dataUrl;
        }

        @Override
        protected void onPostExecute(String result) {
            // Unlike the earlier steps, nothing is checked here, so success and failure both go
            // straight to the listener.
            dataLoadListener.onDataLoadFinished(result);
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 90 into the saved_images folder under the public
     * Pictures directory. It returns null, after deleting the file, if encoding or writing fails.
     */
    private File saveImageToExternalStorage(Bitmap image) {

        //Target directory under the public Pictures folder
        String fullPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        File dir = new File(fullPath + "/saved_images");
        //IN CASE THE FOLDER "saved_images" DOESN'T EXIST
        dir.mkdirs();

        Random random = new Random();

        //Create the File, under a random name not yet taken in the folder
        File pictureFile;
        do {
            // Names run from Image-0.jpg to Image-9999.jpg. For example, if Image-42.jpg already
            // exists, the loop draws another number.
            pictureFile = new File(dir, "Image-" + random.nextInt(10000) + ".jpg");
        } while (pictureFile.exists());

        try {
            //Save the file in the dir folder
            FileOutputStream fos = new FileOutputStream(pictureFile);
            boolean written = image.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
            // compress returns false when encoding fails, and the file is removed so no broken
            // image is left behind.
            if (!written) {
                pictureFile.delete();
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            pictureFile.delete();
            return null;
        }

        //Let the media scanner register the new file
        MediaScannerConnection.scanFile(context, new String[] { pictureFile.toString() }, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Objects.toString(uri);
                    }
                });
        return (pictureFile);
    }
}
