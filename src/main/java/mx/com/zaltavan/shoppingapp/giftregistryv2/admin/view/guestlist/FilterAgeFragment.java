/*
 * Shows three radio buttons for an age filter. Checking one sends a local "filters" broadcast with
 * type "filter_age" and value "0", "1" or "2", and the erase button sends an empty value. Each
 * action first pops two fragments from ScreenManager and then sends the broadcast.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.guestlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import fr.arnaudguyon.tabstacker.TabStacker;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.guest_list.GuestListDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;

public class FilterAgeFragment extends Fragment implements CompoundButton.OnCheckedChangeListener,
		TabStacker.TabStackInterface {

	private View view;
	private Button btnErase;
	private GuestListDto dto;
	private RadioButton adulto;
	private RadioButton nino;
	private RadioButton bebe;
	/**
	 * Stays at the default empty string unless the arguments hold the guest list DTO.
	 */
	private String filterAge = "";

	/**
	 * The "filter_age" string is read only when the "OBJLISTGuest" serializable is present.
	 */
	@Nullable @Override public View onCreateView( final LayoutInflater inflater,
			@Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState ) {
		if (getArguments() != null) {
			if (getArguments().getSerializable("OBJLISTGuest") != null) {
				dto = (GuestListDto) getArguments().getSerializable("OBJLISTGuest");
				filterAge = getArguments().getString("filter_age");
			}
		}
		view = inflater.inflate(R.layout.fragment_filter_age, container, false);
		return view;
	}

	@Override public void onViewCreated( @NonNull final View view,
			@Nullable final Bundle savedInstanceState ) {
		super.onViewCreated(view, savedInstanceState);

		adulto = view.findViewById(R.id.adulto);
		nino = view.findViewById(R.id.nino);
		bebe = view.findViewById(R.id.bebe);
		btnErase = view.findViewById(R.id.btn_erase_filters);
		// An empty value in the broadcast marks the age filter as cleared.
		btnErase.setOnClickListener(v -> {
			Intent intent = new Intent("filters");
			Bundle bundle = new Bundle();
			bundle.putString("type", "filter_age");
			bundle.putString("value", "");
			intent.putExtras(bundle);
			ScreenManager.getInstance().popFragment(2);
			LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
		});

		adulto.setOnCheckedChangeListener(this);
		nino.setOnCheckedChangeListener(this);
		bebe.setOnCheckedChangeListener(this);
	}

	/**
	 * isChecked is not consulted, so any change of checked state sends a broadcast. An id outside
	 * the three buttons sends the intent without a "value" extra.
	 */
	@Override public void onCheckedChanged( final CompoundButton buttonView, final boolean isChecked ) {

		Intent intent = new Intent("filters");
		Bundle bundle = new Bundle();
		bundle.putString("type", "filter_age");
		switch (buttonView.getId()){
			case R.id.adulto:
				bundle.putString("value", "0");
				break;
			case R.id.nino:
				bundle.putString("value", "1");
				break;
			case R.id.bebe:
				bundle.putString("value", "2");
				break;
			default:
				break;
		}
		intent.putExtras(bundle);
		// Pops two levels before broadcasting, as the erase button does.
		ScreenManager.getInstance().popFragment(2);
		LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
	}
	/**
	 * Returns the view inflated in onCreateView for TabStacker; the other TabStacker callbacks do
	 * nothing.
	 */
	@Override public View onSaveTabFragmentInstance( final Bundle bundle ) {
		return view;
	}

	@Override public void onRestoreTabFragmentInstance( final Bundle bundle ) {

	}

	@Override public void onTabFragmentPresented( final TabStacker.PresentReason presentReason ) {

	}

	@Override public void onTabFragmentDismissed( final TabStacker.DismissReason dismissReason ) {

	}
}
