/*
 * Displays a gift table SKU passed in the launching intent, with its description as the title and
 * a picture chosen by SKU id. Four fixed ids map straight to bundled certificate drawables. Any
 * other id shows a placeholder first. Then every candidate URL from AkamaiImagesCalculator is
 * probed with an asynchronous HEAD request, and each one that answers successfully is loaded into
 * the same ImageView on the UI thread. The close listener finishes the activity with a slide-down
 * animation.
 */
package mx.com.zaltavan.shoppingapp.gifttable.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.dynatrace.android.callback.Callback;
import com.dynatrace.android.callback.OkCallback;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.squareup.picasso.Picasso;

import java.io.IOException;

import mx.com.zaltavan.atgadapterclient.dto.gifttable.GrSku;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AkamaiImagesCalculator;
import mx.com.zaltavan.shoppingapp.common.AkamaiImagesCalculatorParams;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Toolbox;
import mx.com.zaltavan.shoppingapp.common.Utilities;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * This class shows the picture and description of a gift table SKU
 */
public class ViewerPictureActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //loading intent data
        Bundle parametros = this.getIntent().getExtras();
        GrSku sku = null;
        // When the extra is absent, sku stays null and only the empty layout with its close button
        // is shown.
        if (parametros.getSerializable("GiftTableSku") != null){
            sku = ((GrSku) parametros.getSerializable("GiftTableSku"));
        }

        // Must run before any findViewById call, which would otherwise return null.
        setContentView(R.layout.activity_viewer_picture);

        //Buttons definitions and interactions
        LinearLayout btnCloseGT = findViewById(R.id.btnCloseGT);
        // closeModal is a field, so it is already initialized here because field initializers run
        // at construction.
        btnCloseGT.setOnClickListener(closeModal);

        //Text and image definition and interactions
        /** Certificate Image name*/
        TextView txtGTtittle = findViewById(R.id.txtGTtittle);
        /** Certificate Image */
        ImageView imgGTDetail = findViewById(R.id.imgGTDetail);

        if(sku != null){
            txtGTtittle.setText(sku.getDescription());

            // String switch matches with equals, so only these exact ids use local drawables with
            // no network call.
            switch (sku.getSkuId()) {
                case "790000002501":
                    Picasso.get().load(R.drawable.cert_250_high).into(imgGTDetail);
                    break;
                case "790000005003":
                    Picasso.get().load(R.drawable.cert_500_high).into(imgGTDetail);
                    break;
                case "790000007502":
                    Picasso.get().load(R.drawable.cert_750_high).into(imgGTDetail);
                    break;
                case "790000010007":
                    Picasso.get().load(R.drawable.cert_1000_high).into(imgGTDetail);
                    break;
                default:
                    OkHttpClient client = new OkHttpClient();
                    // The placeholder appears at once and stays if every probe fails or no URL
                    // exists.
                    imgGTDetail.setImageDrawable(Utilities.getDrawable(R.drawable.gift_cart_product));

                    // Each returned URL is a candidate location for the extra-large image of this
                    // SKU.
                    String[] url = AkamaiImagesCalculator.getAllUrls(new AkamaiImagesCalculatorParams(AkamaiImagesCalculatorParams.ImageSize.ExtraLarge, sku.getSkuId()));

                    // Probe every candidate URL and load the ones that exist
                    for (final String s : url) {
                        // HEAD returns only status and headers, so existence is checked without
                        // downloading the image; Picasso does the real download later.
                        Request request = new Request.Builder()
                                .url(s)
                                .head()
                                .build();
                        // The call runs on OkHttp's background threads, so these callbacks are not
                        // on the main thread.
                        FirebasePerfOkHttpClient.enqueue(client.newCall(request), new okhttp3.Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                // A network failure leaves the ImageView unchanged.
                                OkCallback.onFailure_enter(call, e);
                                OkCallback.onFailure_exit();
                            }

                            @Override
                            public void onResponse(Call call, Response response) {
                                OkCallback.onResponse_enter(call, response);
                                try {
                                    // Taken from the call itself, so it is the URL this request
                                    // probed.
                                    final String urlFinal = call.request().url().toString();
                                    if (response.isSuccessful()) {
                                        if (!Toolbox.isNullOrEmptyOrWhiteSpace(urlFinal)){
                                            // Picasso must target the view from the main thread.
                                            // When several URLs succeed, each loads in turn, and
                                            // the last to finish is the one shown.
                                            AppContext.getInstance().getCurrentActivity().runOnUiThread(() -> {
                                                Picasso.get()
                                                        .load(urlFinal)
                                                        .placeholder(ContextCompat.getDrawable(AppContext.getInstance().getContext(), R.drawable.gift_cart_product))
                                                        .into(imgGTDetail);
                                            });
                                        }
                                    }
                                } finally {
                                    // In finally so the exit call always pairs with the enter
                                    // call, even if the body throws.
                                    OkCallback.onResponse_exit();
                                }
                            }
                        });
                    }
                    break;
            }
        }
    }

    /* Event definitions */

    /**
     * Hide an modal and back to last activity window
     */
    View.OnClickListener closeModal = view -> {
        Callback.onClick_enter(view);
        try {
            finish();
            // Called right after finish so the hold and pop-down animations replace the default
            // close transition.
            overridePendingTransition(R.anim.hold, R.anim.pop_down_out);
        } finally {
            Callback.onClick_exit();
        }
    };
}
