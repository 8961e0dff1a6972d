/*
 * Shows an approximate gift-registry bonus summary split by purchase category, and opens a detail
 * screen for a tapped category. newInstance packs the bonus details and three amounts into the
 * fragment arguments. onCreate unpacks them and reads the current event, then onCreateView
 * inflates the layout, binds the widgets, fills in the amounts and registers clicks, in that
 * order. A click on a category container requests that category's purchased-item summary for the
 * event, with a progress dialog shown until the reply. A usable reply opens
 * AccountStatementOptionsFragment, which receives the same amounts.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dynatrace.android.callback.Callback;

import java.util.Objects;

import fr.arnaudguyon.tabstacker.TabStacker;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.BonusDetails;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.ElectronicItemsBonusInfo;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetPurchasedItemSummaryInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.PersonalItemsBonusInfo;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.PhysicalItemsBonusInfo;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.controller.DynamicKeyController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller.ApproximateBonusController;
import mx.com.zaltavan.shoppingapp.utils.UiUtils;

/**
 * Clicks from the three category containers reach this fragment's own onClick, registered in
 * listeners(); the DynamicKeyListener and TabStacker callbacks do little or nothing here.
 */
public class ApproximateBonusFragment extends BaseFragment implements DynamicKeyController.DynamicKeyListener,
    TabStacker.TabStackInterface {

  //DECLARACION DE VARIABLES LAYOUT
  private LinearLayout linearPersonal, linearPhysical, linearElectronic, lnEmployee;
  private TextView txtMessageInfo;
  private TextView textMountValidPhysical, textMountInvalidPhysical, textMountBonusPhysical, textMountValidPersonal,
      textMountInvalidPersonal, textMountBonusPersonal, textMountValidElectronic, textMountBonusElectronic,
      textMountTotalValidBonus, textMountApproximateBonus, textMountMaxToReceive;
  //DECLARACION DE VARIABLES GLOBALES
  private Boolean isEmployee = Boolean.FALSE;
  /**
   * Bonus breakdown read from the arguments; it stays null when the key is absent, and then
   * customizeFindViews writes no amounts.
   */
  private BonusDetails mModel = null;
  /**
   * Event read from AppContext in onCreate; its id picks which event's item summary is requested
   * on a category click.
   */
  private EventInfoDto mEvent;
  private View rootView;
  private ApproximateBonusController controller;
  /**
   * These three amounts are not displayed by this screen; they are only forwarded unchanged to
   * AccountStatementOptionsFragment.
   */
  private double disponibleRetiro;
  private double retirado;
  private double inTransit;

  /**
   * The value passed as pair is stored under keyRetirado and ends up in retirado; inTransit and
   * disponibleRetiro keep their own keys.
   */
  public static ApproximateBonusFragment newInstance(BonusDetails bonusDetails, double inTransit,
      double disponibleRetiro, double pair, boolean isEmployee) {

    Bundle args = new Bundle();
    args.putSerializable("bonusEventInfo", bonusDetails);
    args.putDouble("keyDisponibleRetiro", disponibleRetiro);
    args.putDouble("keyRetirado", pair);
    args.putDouble("keyInTransit", inTransit);
    args.putBoolean("keyIsEmployee", isEmployee);
    ApproximateBonusFragment fragment = new ApproximateBonusFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setGiftRegistry(true);
    // Each value is read only when its key is present, so a missing key leaves the field at its
    // default (null model, 0.0 amounts).
    if (getArguments() != null) {
      if (getArguments().containsKey("bonusEventInfo")) {
        mModel = (BonusDetails) getArguments().getSerializable("bonusEventInfo");
      }
      if (getArguments().containsKey("keyDisponibleRetiro")) {
        disponibleRetiro = getArguments().getDouble("keyDisponibleRetiro");
      }
      if (getArguments().containsKey("keyRetirado")) {
        retirado = getArguments().getDouble("keyRetirado");
      }
      // The flag is copied only when it is true; otherwise isEmployee keeps its Boolean.FALSE
      // initializer, which matches a false argument.
      if ((getArguments().getBoolean("keyIsEmployee"))) {
        isEmployee = getArguments().getBoolean("keyIsEmployee", false);
      }
      if (getArguments().containsKey("keyInTransit")) {
        inTransit = getArguments().getDouble("keyInTransit");
      }
    }

    // The controller is created only when null, so an existing instance is kept if onCreate runs
    // again on the same object.
    if (Objects.isNull(controller)) {
      this.controller = new ApproximateBonusController();
    }
    mEvent = AppContext.getCurrentEvent();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    setHasOptionsMenu(true);
    // rootView must be assigned before findViews looks up every widget in it; customizeFindViews
    // and listeners then rely on those fields, so the three calls must keep this order.
    rootView = inflater.inflate(R.layout.fragment_approximate_bonus, container, false);
    findViews();
    customizeFindViews();
    listeners();

    return rootView;
  }

  @Override
  public void onResume() {
    super.onResume();
    // The header is set on every resume, so coming back from the detail screen restores this
    // screen's title and hides the mega menu again.
    this.interactionListener
        .initCustomHeader(true, false, true, true, true, "", false, true, "Aproximado de bono");
    this.interactionListener.enableMegaMenu(false);
  }

  //LISTENER DE LOS BOTONES (CATEGORIAS)
  @Override
  public void onClick(View view) {
    // The enter and exit calls wrap the handler in try/finally, so the exit is recorded even if
    // the handler throws.
    Callback.onClick_enter(view);
    try {
      super.onClick(view);
      // Each container id maps to the category string sent in the request; for example, tapping
      // the physical container requests "physical" for the current event. Any other id makes no
      // request.
      switch (view.getId()) {
        case R.id.linear_container_personal_purchase:
          getGiftInfo("personal", mEvent.getEventId());
          break;
        case R.id.linear_container_physical:
          getGiftInfo("physical", mEvent.getEventId());
          break;
        case R.id.linear_container_electronic:
          getGiftInfo("electronic", mEvent.getEventId());
          break;
        default:
          break;
      }
    } finally {
      Callback.onClick_exit();
    }
  }

  private void getGiftInfo(String type, String eventId) {
    // The dialog is shown before the request and removed in both callbacks; on success it is
    // removed before the response is examined.
    ScreenManager
        .getInstance().showProgressDialog(getString(R.string.progress_text_loading_info),
        R.id.fragment_container);
    controller.requestPurchasedItemSummaryInfo(eventId, type, new AtgAdapterClientController.AtgAdapterClientListener() {

      @Override
      public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {
        ScreenManager.getInstance().deleteProgressDialog();
        // A response of any other DTO type is ignored once the dialog is gone.
        if (dto instanceof GetPurchasedItemSummaryInfoDto) {
          handlePurchasedItemInfoResponse((GetPurchasedItemSummaryInfoDto) dto, type);
        }
      }

      @Override
      public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {
        // The error text comes from the response status and is shown in an alert on the current
        // activity.
        AppContext.getInstance().getCurrentActivity()
            .showAlert(false, "", dto.getStatus().getErrorDescription());
        ScreenManager.getInstance().deleteProgressDialog();
      }
    });
  }

  private void handlePurchasedItemInfoResponse(GetPurchasedItemSummaryInfoDto dto, String type) {
    // Navigation happens only for a successful response with a non-null item summary; otherwise
    // the user stays on this screen and sees no message.
    if (Objects.nonNull(dto) && dto.isSuccessful() && Objects.nonNull(dto.getItemSummary())) {
      // The category type and the three amounts from the arguments are passed on unchanged,
      // together with the item summary.
      ScreenManager.getInstance().showFragmentAnimation(
          AccountStatementOptionsFragment
              .newInstance(type, dto.getItemSummary(), inTransit, disponibleRetiro, retirado), "", true,
              null);
    }
  }

  //METODO PARA DECLARAR LOS VIEWS
  public void findViews() {
    //LAYOUTS
    linearPersonal = rootView.findViewById(R.id.linear_container_personal_purchase);
    linearPhysical = rootView.findViewById(R.id.linear_container_physical);
    linearElectronic = rootView.findViewById(R.id.linear_container_electronic);
    lnEmployee = rootView.findViewById(R.id.lnEmployee);
    //TEXTVIEW
    txtMessageInfo = rootView.findViewById(R.id.txtMessageInfo);
    //RESUMEN COMPRA FISICA
    textMountValidPhysical = rootView.findViewById(R.id.text_mount_valid_physical);
    textMountInvalidPhysical = rootView.findViewById(R.id.text_mount_invalid_physical);
    textMountBonusPhysical = rootView.findViewById(R.id.text_mount_bonus_physical);
    //RESUMEN COMPRA PERSONAL
    textMountValidPersonal = rootView.findViewById(R.id.text_mount_valid_personal);
    textMountInvalidPersonal = rootView.findViewById(R.id.text_mount_invalid_personal);
    textMountBonusPersonal = rootView.findViewById(R.id.text_mount_bonus_personal);
    //RESUMEN COMPRA ELECTRONICO
    textMountValidElectronic = rootView.findViewById(R.id.text_mount_valid_electronic);
    textMountBonusElectronic = rootView.findViewById(R.id.text_mount_bonus_electronic);
    //RESUMEN TOTALES
    textMountTotalValidBonus = rootView.findViewById(R.id.text_mount_total_bonus);
    textMountApproximateBonus = rootView.findViewById(R.id.text_mount_approximate_bonus);
    textMountMaxToReceive = rootView.findViewById(R.id.text_mount_max_to_receive);
  }

  public void customizeFindViews() {
    // The employee section shows only when the employee flag arrived as true.
    if (isEmployee) {
      lnEmployee.setVisibility(View.VISIBLE);
    } else {
      lnEmployee.setVisibility(View.GONE);
    }
    // Each category block is filled only when its info object is present; a missing block keeps
    // the layout's initial text.
    if (Objects.nonNull(mModel)) {
      PhysicalItemsBonusInfo physicalItemsBonusInfo = mModel.getPhysicalItemsBonusInfo();
      PersonalItemsBonusInfo personalItemsBonusInfo = mModel.getPersonalItemsBonusInfo();
      ElectronicItemsBonusInfo electronicItemsBonusInfo = mModel.getElectronicItemsBonusInfo();
      if (Objects.nonNull(physicalItemsBonusInfo)) {

        textMountValidPhysical.setText(UiUtils.cashFormat(physicalItemsBonusInfo.getTotalBonusEligibleAmont()));
        textMountInvalidPhysical.setText(UiUtils.cashFormat(physicalItemsBonusInfo.getTotalAmountNotEligibleForBonus()));
        textMountBonusPhysical.setText(UiUtils.cashFormat(physicalItemsBonusInfo.getTotalBonusAccumulated()));

      }
      if (Objects.nonNull(personalItemsBonusInfo)) {
        textMountValidPersonal.setText(UiUtils.cashFormat(personalItemsBonusInfo.getTotalBonusEligibleAmont()));
        textMountInvalidPersonal.setText(UiUtils.cashFormat(personalItemsBonusInfo.getTotalAmountNotEligibleForBonus()));
        textMountBonusPersonal.setText(UiUtils.cashFormat(personalItemsBonusInfo.getTotalBonusAccumulated()));

      }
      if (Objects.nonNull(electronicItemsBonusInfo)) {

        // The electronic block has no not-eligible field, so only the eligible and accumulated
        // amounts are written.
        textMountValidElectronic.setText(UiUtils.cashFormat(electronicItemsBonusInfo.getTotalBonusEligibleAmont()));
        textMountBonusElectronic.setText(UiUtils.cashFormat(electronicItemsBonusInfo.getTotalBonusAccumulated()));
      }
      // The total-valid and maximum-to-receive fields both show getTotalBonusEligibleAmount, while
      // the approximate bonus shows getTotalBonusAmount.
      textMountTotalValidBonus.setText(UiUtils.cashFormat(mModel.getTotalBonusEligibleAmount()));
      textMountApproximateBonus.setText(UiUtils.cashFormat(mModel.getTotalBonusAmount()));
      textMountMaxToReceive.setText(UiUtils.cashFormat(mModel.getTotalBonusEligibleAmount()));
    }
  }

  //METODO PARA DECLARAR LOS LISTENER
  public void listeners() {
    // Passing this sends all three containers to onClick, which tells them apart by view id.
    linearElectronic.setOnClickListener(this);
    linearPhysical.setOnClickListener(this);
    linearPersonal.setOnClickListener(this);
  }

  /*
   * Interface to inflate dynamics keys to megaMenu header
   */
  @Override
  public void showDynamicKeys() {
  }

  /**
   * Returns the existing root view so TabStacker can keep it across tab switches; outState is not
   * written.
   */
  @Override
  public View onSaveTabFragmentInstance(@Nullable Bundle outState) {
    return rootView;
  }

  @Override
  public void onRestoreTabFragmentInstance(@Nullable Bundle inState) {

  }

  @Override
  public void onTabFragmentPresented(@NonNull TabStacker.PresentReason reason) {

  }

  @Override
  public void onTabFragmentDismissed(@NonNull TabStacker.DismissReason reason) {

  }
}
