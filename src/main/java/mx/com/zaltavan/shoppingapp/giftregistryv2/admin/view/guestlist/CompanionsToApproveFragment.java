/*
 * Lets the registry owner approve or reject, one by one, the companions that guests have asked to
 * bring, using the not-approved list passed in the arguments. showDataDummy flattens that list
 * into rows for RVCompanionAdapter, and each change in the adapter shows or hides the accept bar.
 * Pressing accept asks for confirmation, collects every decided companion into listSend and calls
 * sendService. sendService sends one request, and the controller's callback calls it again until
 * listSend is empty. Then a success alert is shown and the screen goes back.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.guestlist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.guest_list.GetListNotApprovedDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller.CompanionsToApproveController;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model.CompanionModel;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.guestlist.adapter.RVCompanionAdapter;

public class CompanionsToApproveFragment extends BaseFragment implements TabStacker.TabStackInterface {

	private View view;
	private RelativeLayout relativeAccept;
	private Button buttonAccept;
	private RecyclerView recyclerListCompanions;
	private LinearLayout linearlayoutCompanions;
	private ImageView imageSelectedAll;
	private CompanionsToApproveController controller;
	/**
	 * Flat rows: each guest row (isCompanion false, null status) is followed by its companion rows
	 * (isCompanion true), whose status starts as "PENDING".
	 */
	private List<CompanionModel> list = new ArrayList<>();
	/**
	 * Queue of decided companions not yet sent; sendService takes items from its head, and the
	 * controller callback reads its size to decide whether to go on.
	 */
	private List<CompanionModel> listSend = new ArrayList<>();
	private EventInfoDto mEvent = null;
	private GetListNotApprovedDto dtoApp;

	/**
	 * Without arguments nothing is built and the fragment pops itself; the inflated view is still
	 * returned.
	 */
	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
		view = inflater.inflate(R.layout.fragment_companions_to_approve, container, false);
		if (getArguments() != null) {
			mEvent = AppContext.getCurrentEvent();
			dtoApp = getArguments().getParcelable("DTOApproved");
			initView(view);
		} else {
			ScreenManager.getInstance().popFragment();
		}
		return view;
	}

	@Override
	public View onSaveTabFragmentInstance( Bundle outState ) {
		return view;
	}

	@Override
	public void onRestoreTabFragmentInstance( Bundle bundle ) {

	}

	@Override
	public void onTabFragmentPresented( TabStacker.PresentReason presentReason ) {

	}

	@Override
	public void onTabFragmentDismissed( TabStacker.DismissReason dismissReason ) {

	}

	/**
	 * Runs on each resume, so the header title is set again and the mega menu is turned off again
	 * on every return to this screen.
	 */
	@Override
	public void onResume() {
		super.onResume();
		interactionListener.initCustomHeader(false, false, false,
				false, false, "Acompañantes por aprobar", false);
		interactionListener.enableMegaMenu(false);
	}

	private void initView( View view ) {
		this.linearlayoutCompanions = view
				.findViewById(R.id.linearlayout_companions);
		this.imageSelectedAll = view.findViewById(R.id.image_selected_all);
		this.recyclerListCompanions = view.findViewById(R.id.recycler_list_companions);
		this.relativeAccept = view.findViewById(R.id.relative_accept);
		TextView textPendingCompanions = view.findViewById(R.id.tv_pending_companions);
		this.buttonAccept = view.findViewById(R.id.button_accept);
		// Counts only companion rows. Guest rows carry a null status and are skipped by the
		// isCompanion check before the status is read. A status other than PENDING, ACCEPTED or
		// REJECTED is counted in neither total.
		this.buttonAccept.setOnClickListener(v -> {
			int approve = 0, reject = 0;
			for (CompanionModel model : list) {
				if (model.isCompanion()) {
					if (!model.getInvitationStatus().equalsIgnoreCase("PENDING")) {
						if (model.getInvitationStatus().equalsIgnoreCase("ACCEPTED")) {
							approve++;
						} else if (model.getInvitationStatus().equalsIgnoreCase("REJECTED")) {
							reject++;
						}
					}
				}
			}
			// For example, 2 accepted and 1 rejected gives the message with (2, 1). With nothing
			// decided, an alert asks the user to mark companions first.
			if (approve > 0 || reject > 0) {
				String message = getString(R.string.alert_companion_pending_message, approve, reject);

				AppContext.getInstance().getCurrentActivity().showAlert(false,
						Utilities.getString(R.string.aviso), message,
						Utilities.getString(R.string.button_ok),
						( dialog, which ) -> {
							// Rebuilt from scratch on confirm, so decisions changed after an
							// earlier attempt are picked up and no companion is queued twice.
							listSend.clear();
							for (CompanionModel model : list) {
								if (model.isCompanion()) {
									if (!model.getInvitationStatus().equalsIgnoreCase("PENDING")) {
										listSend.add(model);
									}
								}
							}
							ScreenManager.getInstance().showProgressDialog(
									getContext().getString(R.string.progress_text_loading_info),
									R.id.fragment_container);
							// Starts the chain; each later request is sent from dataLoadListener
							// after the previous one answers.
							sendService();
						}, Utilities.getString(R.string.button_cancel),
						( dialog, which ) -> {

						});
			} else {
				AppContext.getInstance().getCurrentActivity().showAlert(true, "",
						Utilities.getString(R.string.alert_companion_mark_message),
						Utilities.getString(R.string.button_ok),
						( dialog, which ) -> {
						});
			}
		});

		// Falls back to 0 when the DTO or its pending count is null.
		textPendingCompanions.setText(getString(R.string.acompa_antes_pendientes_por_aprobar,
				dtoApp != null && dtoApp.getPendingcompanionscount() != null
						? dtoApp.getPendingcompanionscount() : 0));
		showDataDummy();
		controller = new CompanionsToApproveController();
		// Approve and reject answers move the queue forward. The progress dialog is removed only
		// when the queue is empty or for any other operation. Confirming the success alert goes
		// back to the previous screen.
		controller.dataLoadListener = ( dto, operation ) -> {
			if (operation == AtgAdapterClient.Operation.ApproveCompanion ||
					operation == AtgAdapterClient.Operation.RejectCompanion) {
				if (listSend.size() > 0) {
					sendService();
				} else {
					ScreenManager.getInstance().deleteProgressDialog();
					AppContext.getInstance().getCurrentActivity().showAlert(
							false, "",
							"Se ha enviado exitosamente tu respuesta a los invitados", "Aceptar",
							( dialog, which ) -> {
								getActivity().onBackPressed();
							});
				}
			} else {
				ScreenManager.getInstance().deleteProgressDialog();
			}
		};
	}

	/**
	 * Names join the first name with the last name only when the last name is not empty:
	 * "Ana"/"López" gives "Ana López", "Ana"/"" gives "Ana".
	 */
	private void showDataDummy() {
		list.clear();
		for(GetListNotApprovedDto.Guestinfo guest : dtoApp.getGuestinfo()){
			String nameUser = guest.getFirstname()
					+ (TextUtils.isEmpty(guest.getLastname()) ? "" : " " + guest.getLastname());
			list.add(new CompanionModel(nameUser,false, null, ""));
			for(GetListNotApprovedDto.Companioninfo companioninfo : guest.getCompanioninfo()){
				String companionName = companioninfo.getFirstname()
						+ (TextUtils.isEmpty(companioninfo.getLastname()) ? "" : " " + companioninfo
						.getLastname());
				list.add(new CompanionModel(companionName,true,"PENDING", companioninfo
						.getCompanionid()));
			}
		}
		RVCompanionAdapter adapter = new RVCompanionAdapter(list);
		// Recomputes the flag over all rows on every adapter change, so the bar stays visible
		// while at least one companion is decided.
		adapter.setListener(() -> {
			boolean anySelected = false;
			for (CompanionModel model : list) {
				if (model.isCompanion()) {
					if (!model.getInvitationStatus().equalsIgnoreCase("PENDING")) {
						anySelected = true;
					}
				}
			}
			relativeAccept.setVisibility(anySelected ? View.VISIBLE : View.GONE);
		});
		// Toggles the select-all icon and shows or hides the bar directly from the new state, then
		// hands the same state to the adapter.
		imageSelectedAll.setOnClickListener(v -> {
			imageSelectedAll.setSelected(!imageSelectedAll.isSelected());
			relativeAccept.setVisibility(imageSelectedAll.isSelected() ? View.VISIBLE : View.GONE);
			adapter.selectedAll(imageSelectedAll.isSelected());
		});
		recyclerListCompanions.setAdapter(adapter);
		recyclerListCompanions.setLayoutManager(new LinearLayoutManager(getContext(),
				LinearLayoutManager.VERTICAL, false));
		recyclerListCompanions.setHasFixedSize(true);
	}

	/**
	 * Only ACCEPTED and REJECTED send a request; any other status is dropped without a call, and
	 * then no callback arrives to continue the chain.
	 */
	private void sendService(){
		if(list.size() > 0 ){
			CompanionModel model = listSend.get(0);
			if(model.getInvitationStatus().equalsIgnoreCase("ACCEPTED")){
				controller.approveCompanion(mEvent.getEventId(),model.getIdCompanion());
			}else if(model.getInvitationStatus().equalsIgnoreCase("REJECTED")){
				controller.rejectCompanion(mEvent.getEventId(),model.getIdCompanion());
			}
			// Removed right after the call is made, so when the callback checks listSend it sees
			// only the companions still waiting.
			listSend.remove(model);
		}
	}
}
