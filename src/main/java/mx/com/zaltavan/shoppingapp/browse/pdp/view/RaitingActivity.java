/*
 * Shows a product's rating summary from intent extras: an average label, and one bar and count per
 * star level from 5 down to 1, each bar scaled against the total. Logged-in users get a rating bar
 * that submits their score when the finger lifts. Others see a login button instead, and this is
 * rechecked on every onResume. A submission is tracked, sent in the background through
 * RaitingController, and on a non-null result the bar is locked and a confirmation shown.
 * ratingSubmitting blocks a second submission while one is pending.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.view;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.params.browse.ProductRatingParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.pdp.controller.RaitingController;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;

public class RaitingActivity extends BaseActivity{


    MaterialRatingBar raitingGeneral = null;
    TextView txtGeneralRaiting = null;

    ProgressBar progressBar5 = null;
    ProgressBar progressBar4 = null;
    ProgressBar progressBar3 = null;
    ProgressBar progressBar2 = null;
    ProgressBar progressBar1 = null;

    TextView txtRaiting5 = null;
    TextView txtRaiting4 = null;
    TextView txtRaiting3 = null;
    TextView txtRaiting2 = null;
    TextView txtRaiting1 = null;

    Button btnSession = null;

    /**
     * Filled from the PRODUCTID extra and sent with both tracking and the rating request. It
     * becomes null if the extra is missing.
     */
    String productId = "";
    String totalCount = "";

    private RaitingController controller;
    /**
     * Set when a release starts a submission and cleared in the controller callback. This keeps
     * repeated taps from sending duplicates.
     */
    private boolean ratingSubmitting = false;
    //intent extras
    public static String PRODUCTID = "productId";
    public static String AVGRATE = "avgRate";
    public static String RATETOTAL = "rateTotal";
    public static String RATE5 = "rate5";
    public static String RATE4 = "rate4";
    public static String RATE3 = "rate3";
    public static String RATE2 = "rate2";
    public static String RATE1 = "rate1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raiting);

        raitingGeneral = findViewById(R.id.raitingGeneral);
        txtGeneralRaiting = findViewById(R.id.txtGeneralRaiting);

        progressBar5 = findViewById(R.id.progressBar5);
        progressBar4 = findViewById(R.id.progressBar4);
        progressBar3 = findViewById(R.id.progressBar3);
        progressBar2 = findViewById(R.id.progressBar2);
        progressBar1 = findViewById(R.id.progressBar1);

        txtRaiting5 = findViewById(R.id.txtRaiting5);
        txtRaiting4 = findViewById(R.id.txtRaiting4);
        txtRaiting3 = findViewById(R.id.txtRaiting3);
        txtRaiting2 = findViewById(R.id.txtRaiting2);
        txtRaiting1 = findViewById(R.id.txtRaiting1);

        btnSession = findViewById(R.id.btnSession);

        productId = getIntent().getStringExtra(PRODUCTID);

        // The average is printed as a double followed by a localized suffix, for example "4.5 …".
        // A missing extra gives "0.0".
        txtGeneralRaiting.setText(getIntent().getDoubleExtra(AVGRATE, 0)+" "+Utilities.getString(R.string.raiting_msg_avg_second));

        // The int is turned into text here and parsed back below, a round trip that always
        // succeeds.
        totalCount = getIntent().getIntExtra(RATETOTAL, 0)+"";
        txtRaiting5.setText("("+getIntent().getIntExtra(RATE5, 0)+")");
        txtRaiting4.setText("("+getIntent().getIntExtra(RATE4, 0)+")");
        txtRaiting3.setText("("+getIntent().getIntExtra(RATE3, 0)+")");
        txtRaiting2.setText("("+getIntent().getIntExtra(RATE2, 0)+")");
        txtRaiting1.setText("("+getIntent().getIntExtra(RATE1, 0)+")");

        int valRate5 = getIntent().getIntExtra(RATE5, 0);
        int valRate4 = getIntent().getIntExtra(RATE4, 0);
        int valRate3 = getIntent().getIntExtra(RATE3, 0);
        int valRate2 = getIntent().getIntExtra(RATE2, 0);
        int valRate1 = getIntent().getIntExtra(RATE1, 0);

        int valRateTotal = Integer.parseInt(totalCount);

        // Every bar's maximum is the total, so each bar fills by its share. Example: a total of 20
        // with 5 five-star votes fills the top bar 25%.
        progressBar5.setMax(valRateTotal);
        progressBar4.setMax(valRateTotal);
        progressBar3.setMax(valRateTotal);
        progressBar2.setMax(valRateTotal);
        progressBar1.setMax(valRateTotal);

        progressBar5.setProgress(valRate5);
        progressBar4.setProgress(valRate4);
        progressBar3.setProgress(valRate3);
        progressBar2.setProgress(valRate2);
        progressBar1.setProgress(valRate1);
        controller = new RaitingController();

        raitingGeneral.setOnTouchListener(new View.OnTouchListener() {
                                              @Override
                                              public boolean onTouch(View v, MotionEvent event) {


                                                  // Down and move events return false so the bar's own
                                                  // handling sets the rating. The release is consumed
                                                  // here and submits the rating read at that moment.
                                                  switch (event.getAction()) {

                                                      case MotionEvent.ACTION_UP:

                                                          // Ignores releases once the bar is locked after a
                                                          // successful submission, or while a request is
                                                          // pending.
                                                          if (raitingGeneral.isIndicator() || ratingSubmitting) {
                                                              return true;
                                                          }
                                                          ratingSubmitting = true;

                                                          // The cast truncates half stars, for example 3.5
                                                          // becomes 3, both here and in the request below.
                                                          TrackingManager.getInstance().trackingPostScorePdp(String.valueOf((int) raitingGeneral.getRating()), null, null, productId);

                                                          ProductRatingParams raitingParams = new ProductRatingParams();

                                                          raitingParams.setProductId(productId);

                                                          raitingParams.setUpdatedRating((int) raitingGeneral.getRating());

                                                          RaitingActivity.this.controller.loadDataOnBackground(new RaitingController.DataLoadListener() {
                                                                                                                   public void onDataLoadFinished(AtgAdapterDto result, AtgAdapterClient.Operation operation) {
                                                                                                                       // The flag is cleared for null results too, so a
                                                                                                                       // failed submission can be retried. Only a non-null
                                                                                                                       // result locks the bar.
                                                                                                                       ratingSubmitting = false;
                                                                                                                       if (result != null) {
                                                                                                                           raitingGeneral.setIsIndicator(true);
                                                                                                                           // The alert goes to whatever activity AppContext
                                                                                                                           // reports as current when the callback runs.
                                                                                                                           AppContext.getInstance().getCurrentActivity().showAlert(true, "", Utilities.getString(R.string.raiting_msg_rate));
                                                                                                                       }
                                                                                                                   }
                                                                                                               },
                                                                  raitingParams);

                                                          return true;
                                                  }
                                                  return false;
                                              }
                                          });

        raitingGeneral.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {

            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on each resume, so coming back from the login screen swaps the button for the
        // rating bar.
        validarVisibles();

    }
    public void validarVisibles(){
        if(AppContext.getInstance().isLoggedIn()){
            raitingGeneral.setVisibility(View.VISIBLE);
            btnSession.setVisibility(View.GONE);
        }else{
            raitingGeneral.setVisibility(View.GONE);
            btnSession.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Closing and the back key both end the screen through ScreenManager's FINISH.
     */
    public void onCloseButtonTouch(View v) {
        ScreenManager.getInstance().showScreen(ScreenManager.Screens.FINISH);
    }

    public void startSession(View v){
        ScreenManager.getInstance().showScreen(ScreenManager.Screens.LOGIN);
    }

    @Override
    public void bagAnimationUpdate() {}

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling, so FINISH is requested in addition to it.
        ScreenManager.getInstance().showScreen(ScreenManager.Screens.FINISH);
    }
}
