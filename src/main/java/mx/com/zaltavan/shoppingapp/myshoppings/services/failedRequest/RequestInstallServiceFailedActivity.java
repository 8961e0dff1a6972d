/*
 * Shows a modal explaining why an installation service could not be requested, with its image,
 * texts and contact details chosen by an integer screen code passed in the launch intent. A
 * fragment starts it through newInstance, which packs the code, company, telephone and shopping
 * model into extras that onCreate reads back under the same keys. onCreate binds the views, fills
 * them through loadData, and creates the presenter, which publishes an analytics tag whose phase
 * text comes from getPhase for the same code. The close icon finishes the current activity with a
 * slide-down transition.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.services.failedRequest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.myshoppings.services.BaseStepsFragment;
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.MyShoppingModel;

public class RequestInstallServiceFailedActivity extends BaseActivity implements RequestInstallServiceFailedView {

    private ImageView closeButton;
    private Button btnWhats;
    private ImageView imageView;
    private TextView tvTitle;
    private TextView tvSubtitle;
    private ConstraintLayout box;
    private TextView tvCompany;
    private TextView tvTelephone;
    /**
     * Shopping model read from the extras and passed to every analytics tag this screen publishes.
     */
    private MyShoppingModel model;
    /**
     * Created only in onCreate, and only when the intent carries extras.
     */
    private RequestInstallServiceFailedPresenter presenter;

    /**
     * Only screen codes 0, 1 and 2 make loadData and getPhase fill anything; any other code leaves
     * the layout's defaults and an empty phase. The request code is the ordinal of
     * ScreenManager.Screens.TRANSFER, so that value comes back to the launching fragment's
     * onActivityResult.
     */
    public static void newInstance(BaseFragment fragment, int screen, String company, String telephone, MyShoppingModel model) {
        Bundle bundle = new Bundle();
        bundle.putInt("ARG_REQUEST_FAILED_SCREEN", screen);
        bundle.putString("ARG_REQUEST_FAILED_COMPANY", company);
        bundle.putString("ARG_REQUEST_FAILED_TELEPHONE", telephone);
        bundle.putParcelable(BaseStepsFragment.ARG_SHOPPING_MODEL, model);

        Intent intent = new Intent(AppContext.getInstance().getCurrentActivity(), RequestInstallServiceFailedActivity.class);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, ScreenManager.Screens.TRANSFER.ordinal());
        // The enter animation is applied to the activity AppContext reports as current.
        AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.push_up_in, R.anim.hold);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_install_service_failed);
        closeButton = findViewById(R.id.image_close_modal_service);
        closeButton.setOnClickListener(closeModal());
        btnWhats = findViewById(R.id.btn_whatsapp);
        imageView = findViewById(R.id.img_request_service_failed);
        tvTitle = findViewById(R.id.tv_title_request_service_failed);
        tvSubtitle = findViewById(R.id.tv_subtitle_request_service_failed);
        box = findViewById(R.id.box_request_service_failed);
        tvCompany = findViewById(R.id.box_tv_title_request_service_failed);
        tvTelephone = findViewById(R.id.box_tv_subtitle_request_service_failed);
        // Without extras nothing is loaded, the WhatsApp button gets no listener and no presenter
        // is created.
        if(getIntent().getExtras()!=null){
            int screen = getIntent().getExtras().getInt("ARG_REQUEST_FAILED_SCREEN", 0);
            model = getIntent().getExtras().getParcelable(BaseStepsFragment.ARG_SHOPPING_MODEL);
            // getString with a default returns "" when the key is missing or maps to null, so
            // company and telephone are never null here, which the presenter's isEmpty check on
            // the supplier needs.
            String company = getIntent().getExtras().getString("ARG_REQUEST_FAILED_COMPANY", "");
            String telephone = getIntent().getExtras().getString("ARG_REQUEST_FAILED_TELEPHONE", "");
            loadData(screen, company, telephone);
            // The lambda reads presenter at click time, by which point the block below has
            // assigned it. Each tap publishes the same tag as on creation, again with isSupplier
            // false.
            btnWhats.setOnClickListener(view -> {
                presenter.tagNewServiceFailed(model, company, getPhase(screen), false);
            });

            // The null check keeps one presenter per instance, and the tag below fires once when
            // it is created.
            if (presenter == null) {
                presenter = new RequestInstallServiceFailedPresenter(this);
                presenter.tagNewServiceFailed(model, company, getPhase(screen), false);

            }

        }
    }


    /**
     * The IView callbacks in this activity are no-ops.
     */
    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showProgressDialog(String message) {

    }

    @Override
    public void showDoneAlertNotification(String message, int labelRes) {

    }

    @Override
    public void goBack() {

    }

    // Screen codes: 0 combo, 1 can not, 2 time out
    private void loadData(int screen, String company, String telephone) {
        // Code 0 hides the company box and shows the WhatsApp button; codes 1 and 2 do the reverse
        // and fill the box with company and telephone.
        switch (screen) {
            case 0:
                imageView.setImageDrawable(getDrawable(R.drawable.ic_request_service_failed_combo));
                box.setVisibility(View.GONE);
                tvTitle.setText(getString(R.string.my_shoppings_services_title_service_failed_combo));
                tvSubtitle.setText(getString(R.string.my_shoppings_services_subtitle_service_failed_combo));
                btnWhats.setVisibility(View.VISIBLE);
                break;
            case 1:
                imageView.setImageDrawable(getDrawable(R.drawable.ic_request_service_failed_can_not));
                box.setVisibility(View.VISIBLE);
                tvTitle.setText(getString(R.string.my_shoppings_services_title_service_failed_can_not));
                tvSubtitle.setText(getString(R.string.my_shoppings_services_subtitle_service_failed_can_not));
                btnWhats.setVisibility(View.GONE);
                tvCompany.setText(company);
                tvTelephone.setText(telephone);
                break;
            case 2:
                imageView.setImageDrawable(getDrawable(R.drawable.ic_request_service_failed_time_out));
                box.setVisibility(View.VISIBLE);
                tvTitle.setText(getString(R.string.my_shoppings_services_title_service_failed_time_out));
                tvSubtitle.setText(getString(R.string.my_shoppings_services_subtitle_service_failed_combo));
                btnWhats.setVisibility(View.GONE);
                tvCompany.setText(company);
                tvTelephone.setText(telephone);
                break;
        }
    }

    @Override
    public void bagAnimationUpdate() {

    }
    /**
     * Maps the same codes to the Spanish phase label sent with the analytics tag. For example,
     * screen 1 yields the supplier-contact label, and any code outside 0 to 2 yields an empty
     * string.
     */
    private String getPhase(int screen) {
        String phase = "";
        switch (screen){
            case 0:
                phase ="Sin solicitud por este medio - Centro de atención";
                break;
            case 1:
                phase ="Sin solicitud por este medio - Contacto a proveedor";
                break;
            case 2:
                phase ="Sin solicitud por este medio - Contacto a proveedor +Garantía";
                break;
        }
        return phase;
    }
    /**
     * Finishes the activity AppContext reports as current rather than calling finish on this
     * instance, then plays the slide-down exit.
     */
    private View.OnClickListener closeModal() {
        return view -> {
            AppContext.getInstance().getCurrentActivity().finish();
            AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.hold, R.anim.pop_down_out);
        };
    }
}
