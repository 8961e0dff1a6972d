/*
 * Shows an enrolled card's barcode and regenerates it on a timer. onCreate reads the card from the
 * intent, binds the views, then draws a pie indicator and requests the first barcode. updatePie
 * reposts itself every 3 seconds, adding 10 to the pie level, and requests a new barcode when the
 * level reaches 100. Each request finds the card's OATH token, runs AsyncOtpTask, and in its
 * callback renders a CODE_128 bitmap of the padded profile id, card token and password through
 * AsyncLoadBarcode. onDestroy removes the pending tick to end the loop.
 */
package mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.modal;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.welrotec.idp.mobile.authentication.mode.pin.PinAuthInput;
import com.welrotec.idp.mobile.core.IdpStorageException;
import com.google.zxing.BarcodeFormat;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.core.CoreEzioSingleton;
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.core.model.EnrolledCardModel;
import mx.com.zaltavan.shoppingapp.utils.customviews.PieProgressDrawable;

public class ModalWalletActivity extends BaseActivity {

    private PieProgressDrawable pieProgressDrawable = new PieProgressDrawable();
    private EnrolledCardModel card;
    private ImageView progressBar;
    private ImageView imageBarcodeCard;
    private Handler handler = new Handler();
    private TextView textQaBarcode;
    private String stringBarcode;
    private CoreEzioSingleton mCore;
    /**
     * Held in a field so that the same instance is both posted and later removed in onDestroy.
     */
    private Runnable runnable = this::updatePie;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCore = ShoppingAppApplication.getEzioInstance();
        // Runs before any barcode request; if the extra is absent, card stays null.
        getExtras();
        setContentView(R.layout.activity_modal_wallet);
        initViews();
        setupToolbar(findViewById(R.id.toolbar_modal_wallet));
        // Must follow initViews, because the barcode callbacks write into the views bound there.
        setupProgress();

    }

    @Override
    protected void onResume() {
        // Applied on every resume; FLAG_SECURE blocks screenshots and display on non-secure
        // screens while the barcode is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending 3-second tick so that updatePie stops reposting itself.
        handler.removeCallbacks(runnable);
    }

    private void getExtras() {
        if (getIntent() != null && getIntent().getExtras() != null
                && getIntent().getExtras().containsKey("arg_enrolledCard")) {
            card = (EnrolledCardModel) getIntent().getExtras().getParcelable("arg_enrolledCard");
        }
    }

    private void initViews() {
        imageBarcodeCard = findViewById(R.id.image_barcode_card);
        textQaBarcode = findViewById(R.id.text_qa_barcode);
        textQaBarcode.setVisibility(View.GONE);
        if (AppContext.ApplicationEnvironment.PRODUCTION.getIdentifier().equalsIgnoreCase("PRO")) {
            textQaBarcode.setVisibility(View.GONE);
        }
    }

    private void setupProgress() {
        progressBar = findViewById(R.id.progress_status_barcode);
        pieProgressDrawable.setBorderWidth(2f, getResources().getDisplayMetrics());
        pieProgressDrawable.setColor(ContextCompat.getColor(this, R.color.gray1));
        progressBar.setImageDrawable(pieProgressDrawable);
        startGenerateBarcode();
        updatePie();
    }

    private void startGenerateBarcode() {
        // Level 0 starts the pie cycle alongside the first barcode request.
        pieProgressDrawable.setLevel(0);
        consultBarcode();
    }

    private void updatePie() {

        runOnUiThread(() -> {
            // Trace: the call at start sets the level to 10, and each 3-second tick adds 10, so it
            // reads 100 at 27 s. The tick at 30 s requests a new barcode and resets to 0, which
            // gives a refresh every 33 seconds after that.
            if (pieProgressDrawable.getLevel() == 100) {
                consultBarcode();
            }
            pieProgressDrawable.setLevel(pieProgressDrawable.getLevel() < 100 ? pieProgressDrawable.getLevel() + 10 : 0);
            progressBar.invalidate();
        });


        // Each call schedules the next one, so the single call in setupProgress keeps the loop
        // running.
        handler.postDelayed(runnable, 3000);
    }

    private void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu_add_to_wallet, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.toolbar_menu_close) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void perfomBarCode(String stringBarcode) {
        // This local view is the image spinner, not the pie field. It is hidden here, and
        // AsyncLoadBarcode.onPreExecute shows it again.
        View progressBar = findViewById(R.id.progress_barcode_image);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        new AsyncLoadBarcode(progressBar, stringBarcode).execute();
    }

    private void setBarCodeInCard(Bitmap barcodeCode) {
        if (imageBarcodeCard != null) {
            BitmapDrawable drawable = new BitmapDrawable(getResources(), barcodeCode);
            imageBarcodeCard.setImageDrawable(drawable);
            imageBarcodeCard.setAdjustViewBounds(true);
            imageBarcodeCard.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }

    @Override
    public void bagAnimationUpdate() {

    }

    @Override
    public int setIdAlertNotificationContainer() {
        return R.id.linear_notifications_container;
    }

    private void consultBarcode() {
        // Looks up the token by the encrypted card number first, then by the card id. If neither
        // matches, no password is generated and the current barcode stays.
        String formedName = getCardName(card.getEncryptedCardNumber());
        if (formedName == null) {
            formedName = getCardName(card.getCardId());
            if (formedName == null) {
                return;
            }
        }

        PinAuthInput input = mCore.getPinAuthService().createAuthInput(card.getPinNumber());

        // Runs from AsyncOtpTask.onPostExecute on the UI thread, only when a password exists.
        AsyncOtpTask otpTask = new AsyncOtpTask(mCore.getOathService(), formedName, input, stringBarcode -> {
            this.stringBarcode = stringBarcode;
            perfomBarCode(stringBarcode);
        });

        otpTask.execute();

    }


    private String getCardName(String maskedPan) {

        if (maskedPan != null) {
            try {
                for (String name : mCore.getOathService().getTokenManager().getTokenNames()) {
                    // Compares each token name, ignoring case, with the mask stored for the raw
                    // value and then for its URL-encoded form under the current profile. The first
                    // match wins, and a storage exception ends the search with null.
                    if (name.equalsIgnoreCase(mCore.getStorageHandler().getEnrolledMask(maskedPan, getProfileId()))) {
                        return name;
                    } else if (name.equalsIgnoreCase(mCore.getStorageHandler().getEnrolledMask(getEncryptedEncode(maskedPan), getProfileId()))) {
                        return name;
                    }
                }
            } catch (IdpStorageException e) {
                e.printStackTrace();
            }
        }

        return null;
    }


    private String getEncryptedEncode(String strEncode) {
        String strConvertion;
        try {
            // UTF-8 URL encoding; for example "a/b c" becomes "a%2Fb+c". If encoding fails, the
            // raw input is used.
            strConvertion = URLEncoder.encode(strEncode, StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            strConvertion = strEncode;
            Log.e("NO CONVERSION", "NO CONVERSION: " + e.getMessage());
        }

        return strConvertion;
    }

    /**
     * Renders the barcode bitmap in the background and swaps the spinner for the card image when
     * it is ready.
     */
    private class AsyncLoadBarcode extends AsyncTask<Void, Void, Bitmap> {

        private View progress;
        private String stringBarcode;

        AsyncLoadBarcode(View progress, String stringBarcode) {
            this.progress = progress;
            this.stringBarcode = stringBarcode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (progress != null) {
                progress.setVisibility(View.VISIBLE);
            }
            // The old barcode stays hidden while the new one renders.
            imageBarcodeCard.setVisibility(View.GONE);
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            Bitmap bitmap = null;
            try {
                // Any exception leaves the bitmap null. onPostExecute then does nothing, so the
                // spinner stays visible and the image stays hidden.
                bitmap = Utilities.createBarcode(concatHash(stringBarcode), BarcodeFormat.CODE_128);
            } catch (Exception e) {
            }

            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap != null) {
                if (progress != null) {
                    progress.setVisibility(View.GONE);
                }
                imageBarcodeCard.setVisibility(View.VISIBLE);
                setBarCodeInCard(bitmap);
            }
        }
    }

    private String concatHash(String stringBarcode) {
        setDebugText(completeProfileAtg(), card.getToken(), stringBarcode);
        // Profile id padded to 12 characters, then card token, then password. For example,
        // "12345", "T" and "87654321" give "000000012345T87654321".
        String token = String.format("%s%s%s", completeProfileAtg(), card.getToken(), stringBarcode);

        return token;
    }

    private void setDebugText(String profileId, String token, String otp) {
        if (!AppContext.ApplicationEnvironment.PRODUCTION.getIdentifier().equalsIgnoreCase("PRO")) {
            // Posted to the UI thread because concatHash runs inside doInBackground.
            runOnUiThread(() -> textQaBarcode.setText(getString(R.string.text_debug_barcode, profileId, token, otp, profileId + token + otp)));
        }

    }

    private String completeProfileAtg() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getProfileId());

        // An id of exactly 12 characters is returned as is. A longer id also comes back unchanged,
        // since the loop below never runs.
        if (getProfileId().length() == 12) {
            return getProfileId();
        }

        // Left-pad the profile id with zeros up to 12 characters
        for (int i = getProfileId().length(); i < 12; i++) {
            // For "12345" the loop runs seven times, giving "000000012345".
            stringBuilder.insert(0, "0");
        }
        return stringBuilder.toString();
    }

    public String getProfileId() {
        // Read from stored properties on every call rather than cached.
        return PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId);
    }
}
