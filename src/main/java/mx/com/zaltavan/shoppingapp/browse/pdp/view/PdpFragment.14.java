package mx.com.zaltavan.shoppingapp.browse.pdp.view;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import androidx.core.content.ContextCompat;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.fitanalytics.webwidget.FITAWebWidget;
import com.fitanalytics.webwidget.FITAWebWidgetHandler;

import fr.arnaudguyon.tabstacker.TabStacker;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductDetailDto;
import mx.com.zaltavan.atgadapterclient.dto.common.MinPiecesObject;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.interfaces.ChangeStoreSelectedInterface;
import mx.com.zaltavan.shoppingapp.browse.interfaces.CustomPdpInterface;
import mx.com.zaltavan.shoppingapp.browse.interfaces.DeliveryDateInterface;
import mx.com.zaltavan.shoppingapp.browse.pdp.controller.ProductDetailController;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.DataCustomProduct;
import mx.com.zaltavan.shoppingapp.browse.pdp.servicesInstall.ServicesInstallActivity;
import mx.com.zaltavan.shoppingapp.browse.ratingandreviews.view.ProductReviewFragment;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.firebase.RatingsAndReviewsParam;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import org.json.JSONObject;

public class PdpFragment extends BaseFragment implements ProductDetailController.DataLoadListener, View.OnClickListener,
		ViewPagerEx.OnPageChangeListener, RatingsAndReviewsParam, ProductReviewFragment.ReviewAlreadySendedListener, DataCustomProduct,
		TabStacker.TabStackInterface, FITAWebWidgetHandler, CustomPdpInterface.View, DeliveryDateInterface,
		ChangeStoreSelectedInterface {

	public ProductDetailDto data;
	private MinPiecesObject minPiecesObject;
	private ImageButton btn_quantity_less;
	private ImageButton btn_quantity_plus;


	private boolean isCitasEnabled() {
		return FirebaseManager.getInstance().isCitasEnabled();
	}

	private void goToInstallServices(){
		// Each text is sent as "" when null or empty, so none of these extras is null. Requires
		// data and its product info to be set.
		String policies = !TextUtils.isEmpty(data.getProductInfo().getPolicies()) ? data.getProductInfo().getPolicies() : "";
		// "no aplica" in any letter case counts as no comfort service and is sent as "".
		String comfortService = !TextUtils.isEmpty(data.getProductInfo().getComfortService()) &&
				!data.getProductInfo().getComfortService().toLowerCase().equals("no aplica") ?
				data.getProductInfo().getComfortService() : "";
		String warrantyPolicies = !TextUtils.isEmpty(data.getProductInfo().getWarrantyPolicies()) ?
				data.getProductInfo().getWarrantyPolicies() : "";
		String deliveryPolicy = !TextUtils.isEmpty(data.getProductInfo().getDeliveryPolicy()) ?
				data.getProductInfo().getDeliveryPolicy() : "";
		Intent intent = new Intent(getActivity(), ServicesInstallActivity.class);
		intent.putExtra("ARG_CONFORT_POLICIES", policies);
		intent.putExtra("ARG_CONFORT_TITLE", comfortService);
		intent.putExtra("ARG_WARRANTY_POLICIES", warrantyPolicies);
		intent.putExtra("ARG_DELIVERY_POLICIES", deliveryPolicy);
		// Started from the current activity, so the result reaches that activity's
		// onActivityResult, with the screen's ordinal as the request code.
		AppContext.getInstance().getCurrentActivity().startActivityForResult(intent, ScreenManager.Screens.MODAL_SERVICES_INSTALL.ordinal());
		// Must run right after the start call for the push-up transition to apply.
		AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.push_up_in, R.anim.hold);
	}

	// Enables the quantity buttons according to the minimum and maximum pieces allowed
	private void configureButtonsByQuantity(int quantiy){
		// Minus is off at 1 and at a positive minimum. With a minimum of 3, quantity 3 turns it
		// off and 4 turns it on. A missing minimum, or one of zero or less, sets no extra floor.
		btn_quantity_less.setEnabled((quantiy != 1)
				? (minPiecesObject == null || minPiecesObject.getMinimunAmount() <= 0 || quantiy != minPiecesObject.getMinimunAmount())
					: false);
		// The drawables are picked from isEnabled(), so they must come after setEnabled or they
		// would show the previous state.
		btn_quantity_less.setBackground(ContextCompat.getDrawable(AppContext.getInstance().getCurrentActivity(),
				btn_quantity_less.isEnabled() ? R.drawable.bg_btn_gray_quantity : R.drawable.bg_btn_gray_quantity_disabled));
		btn_quantity_less.setImageDrawable(ContextCompat.getDrawable(AppContext.getInstance().getCurrentActivity(),
				btn_quantity_less.isEnabled() ? R.drawable.ic_quantity_minus : R.drawable.ic_quantity_minus_off));

		// 999 caps the quantity in every case. A missing maximum, or one of zero or less, is taken
		// as no product limit.
		btn_quantity_plus.setEnabled(( quantiy < 999)
				? (minPiecesObject == null || minPiecesObject.getMaxPieces() <= 0 || quantiy <= minPiecesObject.getMaxPieces())
				: false);
		btn_quantity_plus.setBackground(ContextCompat.getDrawable(AppContext.getInstance().getCurrentActivity(),
				btn_quantity_plus.isEnabled() ? R.drawable.bg_btn_gray_quantity : R.drawable.bg_btn_gray_quantity_disabled));
		btn_quantity_plus.setImageDrawable(ContextCompat.getDrawable(AppContext.getInstance().getCurrentActivity(),
				btn_quantity_plus.isEnabled() ? R.drawable.ic_quantity_plus : R.drawable.ic_quantity_plus_off));
	}

	@Override
	public void hideShareButton() {}

	@Override
	public void onPageScrollStateChanged(int state) {}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public void onPageSelected(int position) {}

	@Override
	public void onRestoreTabFragmentInstance(Bundle bundle) {}

	@Override
	public void onTabFragmentDismissed(TabStacker.DismissReason reason) {}

	@Override
	public void onTabFragmentPresented(TabStacker.PresentReason reason) {}

	@Override
	public void onWebWidgetAddToCart(FITAWebWidget widget, String productSerial, String size, JSONObject details) {}

	@Override
	public void onWebWidgetClose(FITAWebWidget widget, String productSerial, String size, JSONObject details) {}

	@Override
	public void onWebWidgetOpen(FITAWebWidget widget, String productSerial) {}

}
