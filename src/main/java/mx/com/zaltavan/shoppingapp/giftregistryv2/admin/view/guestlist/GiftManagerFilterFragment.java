/*
 * Acts as the entry menu for guest-list filters: rows for group, age and assistance each open
 * their own filter screen, and an erase button broadcasts a cleared filter. onCreate builds a
 * GiftManagerFilterController and copies the DTO and the three current filter strings out of the
 * arguments. onViewCreated finds the rows and registers this fragment as their click listener.
 * onClick packs the DTO and the matching current filter into a new bundle and passes it to the
 * controller's requestGoTo with a destination key and "gift_filter_manager".
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.guestlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import fr.arnaudguyon.tabstacker.TabStacker;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.guest_list.GuestListDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller.GiftManagerFilterController;

public class GiftManagerFilterFragment extends Fragment implements View.OnClickListener, TabStacker.TabStackInterface {

    private View view;
    private RelativeLayout group;
    private RelativeLayout age;
    private RelativeLayout assistance;
    private Button btnErase;
    private GuestListDto dto;
    private GiftManagerFilterController controller;
    /**
     * These three start empty but are overwritten together once the DTO argument is present, and
     * each becomes null if its key is missing from the arguments.
     */
    private String filterAge = "";
    private String filterAssistance = "";
    private String filterGroup = "";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, before any view or click listener exists, so onClick always finds
        // it set.
        this.controller = new GiftManagerFilterController();

        if (getArguments() != null) {
            if (getArguments().getSerializable("OBJLISTGuest") != null) {
                dto = (GuestListDto) getArguments().getSerializable("OBJLISTGuest");
                filterAge = getArguments().getString("filter_age");
                filterAssistance = getArguments().getString("filter_assistance");
                filterGroup = getArguments().getString("filter_group");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_gift_manager_filter, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.group = view.findViewById(R.id.group);
        // All three rows share this fragment as click listener, and onClick separates them by view
        // id.
        this.group.setOnClickListener(this);

        this.age = view.findViewById(R.id.age);
        this.age.setOnClickListener(this);

        this.assistance = view.findViewById(R.id.assistance);
        this.assistance.setOnClickListener(this);

        this.btnErase = view.findViewById(R.id.btn_erase_filters);
        this.btnErase.setOnClickListener(v -> {
            Intent intent = new Intent("filters");
            Bundle bundle = new Bundle();
            bundle.putString("type", "filter_age");
            bundle.putString("value", "");
            intent.putExtras(bundle);
            // This screen pops with argument 1, while the group and assistance screens opened from
            // it pass 2 to the same call.
            ScreenManager.getInstance().popFragment(1);
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        });
    }


    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason reason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason reason) {

    }

    @Override
    public View onSaveTabFragmentInstance(Bundle outState) {
        return view;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();

        // The DTO goes into every bundle so the chosen filter screen can build its options from
        // it, as FilterGroupFragment does with its group list.
        bundle.putSerializable("OBJLISTGuest", this.dto);
        // Each destination key matches the argument key holding its current filter; for example,
        // tapping age sends destination "filter_age" with the stored age filter under
        // "filter_age". An id outside the three rows leaves the bundle unused.
        switch (view.getId()) {
            case R.id.group:
                bundle.putString("filter_group", this.filterGroup);
                bundle.putSerializable("OBJLISTGuest", this.dto);
                this.controller.requestGoTo(bundle, "filter_group", "gift_filter_manager");
                break;
            case R.id.age:
                bundle.putString("filter_age", this.filterAge);
                this.controller.requestGoTo(bundle, "filter_age", "gift_filter_manager");
                break;
            case R.id.assistance:
                bundle.putString("filter_assistance", this.filterAssistance);
                this.controller.requestGoTo(bundle, "filter_assistance", "gift_filter_manager");
                break;
        }
    }
}
