/*
 * Shows a choice of three attendance states and reports the picked one through a local broadcast
 * with action "filters". onCreateView reads the guest-list DTO and any current attendance filter
 * from the arguments, then inflates the layout. onViewCreated finds the three radio buttons and
 * the erase button and attaches their listeners. Each pick or erase asks ScreenManager to pop,
 * then sends a bundle whose "type" is "filter_assistance" and whose "value" is either a code or
 * empty.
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

public class FilterAssistanceFragment  extends Fragment implements CompoundButton.OnCheckedChangeListener, TabStacker.TabStackInterface {

    private View view;
    private RadioButton confirmado;
    private RadioButton noAsiste;
    private RadioButton pendiente;
    private Button btnErase;
    private GuestListDto dto;
    /**
     * Starts empty and is replaced by the "filter_assistance" argument only when the DTO argument
     * is present; Bundle.getString returns null if that key is absent.
     */
    private String filterAssistance = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Both fields are read only when the DTO is in the arguments, so a bundle with a
            // filter but no DTO leaves them at their defaults.
            if (getArguments().getSerializable("OBJLISTGuest") != null) {
                dto = (GuestListDto) getArguments().getSerializable("OBJLISTGuest");
                filterAssistance = getArguments().getString("filter_assistance");
            }
        }

        view = inflater.inflate(R.layout.fragment_filter_assistance, container, false);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.confirmado = view.findViewById(R.id.confirmado);
        this.noAsiste = view.findViewById(R.id.no_asiste);
        this.pendiente = view.findViewById(R.id.pendiente);
        this.btnErase = view.findViewById(R.id.btn_erase_filters);
        // Erasing sends the same "filter_assistance" type with an empty value, which a receiver
        // can tell apart from the "0", "1" and "2" codes sent on selection.
        this.btnErase.setOnClickListener(v -> {
            Intent intent = new Intent("filters");
            Bundle bundle = new Bundle();
            bundle.putString("type", "filter_assistance");
            bundle.putString("value", "");
            intent.putExtras(bundle);
            ScreenManager.getInstance().popFragment(2);
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        });

        // All three buttons share this fragment as listener, and onCheckedChanged tells them apart
        // by view id.
        this.confirmado.setOnCheckedChangeListener(this);
        this.noAsiste.setOnCheckedChangeListener(this);
        this.pendiente.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        Intent intent = new Intent("filters");
        Bundle bundle = new Bundle();
        bundle.putString("type", "filter_assistance");

        // Maps the button's view id to a string code: confirmado gives "0", no_asiste gives "1"
        // and pendiente gives "2". There is no default branch, so an id outside these three sends
        // a bundle holding only "type".
        switch (compoundButton.getId()){
            case R.id.confirmado:
                bundle.putString("value", "0");
                break;
            case R.id.no_asiste:
                bundle.putString("value", "1");
                break;
            case R.id.pendiente:
                bundle.putString("value", "2");
                break;
        }
        intent.putExtras(bundle);
        // Selection makes the same popFragment(2) call as the erase button, so both paths leave
        // the stack the same way before broadcasting.
        ScreenManager.getInstance().popFragment(2);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason reason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason reason) {

    }

    @Override
    public View onSaveTabFragmentInstance(Bundle outState) {
        // Hands back the root view inflated in onCreateView, or null if the view was never
        // created.
        return view;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle savedInstanceState) {

    }
}
