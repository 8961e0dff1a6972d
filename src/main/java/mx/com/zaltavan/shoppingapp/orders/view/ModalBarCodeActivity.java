/*
 * Shows a barcode full screen. onCreate reads the code text, a layout type and an optional format
 * index from the intent extras before it inflates the layout, because initViews uses layoutType to
 * choose which texts are visible. The barcode bitmap is built off the UI thread by
 * AsyncLoadBarcode, which hides the image and shows a progress view until the bitmap arrives. In
 * layout 0 it then also shows the code text in an asset font. onResume marks the window
 * FLAG_SECURE so its content is kept out of screenshots and non-secure displays.
 */
package mx.com.zaltavan.shoppingapp.orders.view;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;

public class ModalBarCodeActivity extends BaseActivity {


    private ImageView btnClose;
    private ImageView imageBarCode;
    private String stringBarcode;
    private TextView textBarCode;
    private TextView textViewIndications1;
    private TextView textViewIndications2;
    private int layoutType;

    /**
     * Used when the intent has no "barCode" extra, no "barCodeFormat" extra, or an index outside
     * the enum's range.
     */
    private BarcodeFormat barcodeFormat = BarcodeFormat.CODE_128;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before initViews and perfomBarCode, which read layoutType and stringBarcode;
        // without the "barCode" extra both keep their defaults (0 and null).
        getExtras();

        setContentView(R.layout.activity_modal_barcode);
        initViews();

        perfomBarCode(stringBarcode);
    }

    private void perfomBarCode(String codeVoucher) {
        View progress = findViewById(R.id.progress_barcode_image);
        if (progress != null) {
            // onPreExecute makes this view visible again as soon as the task starts.
            progress.setVisibility(View.GONE);
        }
        // onPreExecute runs on the UI thread before doInBackground, so the image is hidden before
        // rendering begins.
        new AsyncLoadBarcode(progress, codeVoucher).execute();
    }

    @Override
    protected void onResume() {
        // Set before super.onResume on every resume, so the secure flag is in place whenever the
        // window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void getExtras(){
        if( getIntent() != null && getIntent().getExtras() != null){
            if(getIntent().getExtras().containsKey("barCode")){
                stringBarcode = getIntent().getExtras().getString("barCode");
                // getInt returns 0 when "layoutType" is absent, so layout 0 is the default.
                layoutType = getIntent().getExtras().getInt("layoutType");
                // For example " 12 34null " becomes " 12 34 " after removing "null", then "12 34"
                // after trim, then "1234" once inner spaces are removed.
                stringBarcode = stringBarcode.replaceAll("null", "").trim().replace(" ", "");

                //Get BarCode Format
                int formatBarCodeIndex = getIntent().getExtras().getInt("barCodeFormat", -1);
                // The extra is a BarcodeFormat ordinal; the default -1 and any value of
                // values().length or more leave CODE_128 in place.
                if(formatBarCodeIndex > -1 && formatBarCodeIndex < BarcodeFormat.values().length) {
                    barcodeFormat = BarcodeFormat.values()[formatBarCodeIndex];
                }
            }
        }
    }


    private void initViews(){
        btnClose = findViewById(R.id.btnClose);
        imageBarCode = findViewById(R.id.image_barcode);
        textBarCode = findViewById(R.id.txt_bar_code);
        textViewIndications1 = findViewById(R.id.textView_indications1);
        textViewIndications2 = findViewById(R.id.textView_indications2);

        // Any layoutType other than 0 or 1 leaves the visibilities as the layout XML sets them.
        if(layoutType == 0){
            textBarCode.setVisibility(View.VISIBLE);
            textViewIndications1.setVisibility(View.GONE);
            textViewIndications2.setVisibility(View.VISIBLE);
        }else if(layoutType == 1){
            textBarCode.setVisibility(View.GONE);
            textViewIndications1.setVisibility(View.VISIBLE);
            textViewIndications2.setVisibility(View.GONE);
        }

        btnClose.setOnClickListener(v -> ModalBarCodeActivity.this.finish());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the menu has no items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Reports every item as handled without acting on it.
        return true;
    }

    private void setBarCode(Bitmap bitmap){
        if(imageBarCode != null){
            BitmapDrawable ob = new BitmapDrawable(getResources(), bitmap);
            imageBarCode.setImageDrawable(ob);
            imageBarCode.setAdjustViewBounds(true);
            // FIT_XY stretches the bitmap to the view's bounds on each axis independently.
            imageBarCode.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }

    @Override
    public void bagAnimationUpdate() {

    }

    /**
     * Inner class that reads the activity's barcodeFormat, layoutType and views; its own
     * stringBarcode field shadows the activity's.
     */
    private class AsyncLoadBarcode extends AsyncTask<Void, Void, Bitmap> {
        private String stringBarcode;
        private View progress;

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
            imageBarCode.setVisibility(View.GONE);
        }

        @Override
        protected Bitmap doInBackground(Void... values) {
            Bitmap response = null;
            try {
                // Any exception thrown while rendering is dropped and leaves response null.
                response = Utilities.createBarcode(stringBarcode, barcodeFormat);
            } catch (Exception ignored) {
                //ignored exception
            }
            return response;
        }

        @Override
        protected void onPostExecute(Bitmap responseBarCode) {
            super.onPostExecute(responseBarCode);
            // On a null bitmap nothing changes: the progress view stays visible and the image
            // stays hidden.
            if (responseBarCode != null) {
                if (progress != null) {
                    progress.setVisibility(View.GONE);
                }

                if(layoutType == 0){
                    // The font is loaded from the assets of AppContext's current activity, and a
                    // new Typeface is created each time the task finishes.
                    Typeface tf = Typeface.createFromAsset(AppContext.getInstance().getCurrentActivity().getAssets(), "font/courier.ttf");
                    textBarCode.setTypeface(tf);
                    textBarCode.setText(stringBarcode);
                }

                imageBarCode.setVisibility(View.VISIBLE);
                setBarCode(responseBarCode);
            }
        }
    }

}
