/*
 * Lists the registry's guest groups in a RecyclerView and opens EditGroupDialog either to edit a
 * tapped group or to create a new one. onCreateView calls setGiftRegistry(true), reads the
 * guest-list DTO from the arguments and calls initView, which finds the views and fills the list
 * from the DTO. Both dialog paths set this fragment as target with request code 1.
 * onActivityResult pops this screen when that request comes back with RESULT_OK. onResume sets the
 * header title "Lista de invitados" through the base class's interactionListener.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.guestlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.guest_list.Groupinfo;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.guest_list.GuestListDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model.GuestGroupModel;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.guestlist.adapter.RVGuestGroupAdapter;

public class GroupsOfGuestsFragment extends BaseFragment implements View.OnClickListener, TabStacker.TabStackInterface {

    private View view;
    private LinearLayout linearlayoutGroups;
    private RecyclerView recyclerGroups;
    private TextView textviewCreateNewGroups;
    private TextView textviewNumber;
    private GuestListDto dtoObj;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setGiftRegistry(true);
        view = inflater.inflate(R.layout.fragment_groups_of_guests, container, false);
        Bundle bundle = getArguments();

        if (bundle != null) {
            if (bundle.getSerializable("OBJLISTGuest") != null) {
                // Stays null when the DTO argument is missing, in which case showDummyData leaves
                // the list and the count empty.
                dtoObj = (GuestListDto) bundle.getSerializable("OBJLISTGuest");
            }
        }
        initView(view);
        return view;
    }

    private void initView(View view) {
        linearlayoutGroups = view.findViewById(R.id.linearlayout_groups);
        recyclerGroups = view.findViewById(R.id.recycler_groups);
        textviewCreateNewGroups = view.findViewById(R.id.textview_create_new_groups);
        textviewNumber = view.findViewById(R.id.textview_number_groups);
        textviewCreateNewGroups.setOnClickListener(this);
        // Must run after the DTO is read in onCreateView, since it builds the list from dtoObj.
        showDummyData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the header is set again each time the screen returns to the
        // front, for example after the dialog closes.
        interactionListener.initCustomHeader(false, false, false, false, false, "Lista de invitados", false, false, "");
    }

    private void showDummyData() {
        if (dtoObj != null) {
            if (dtoObj.getGroupinfo() != null) {

                final List<GuestGroupModel> list = new ArrayList<>();
                //Construcción de información por lista
                for (Groupinfo item: dtoObj.getGroupinfo().getGroupInfo()) {
                    // Uses the same Groupinfo to GuestGroupModel mapping as FilterGroupFragment; a
                    // group with a null guest count would throw at intValue().
                    list.add(new GuestGroupModel(item.getGroupid(), item.getGroupname(), item.getGuestcount().intValue()));
                }

                // The shown count comes from the DTO's own group count field, not from the number
                // of models built above, so the two can differ if the DTO's fields disagree.
                this.textviewNumber.setText(String.valueOf(dtoObj.getGroupinfo().getGroupCount()));

                RVGuestGroupAdapter adapter = new RVGuestGroupAdapter(list, view -> {
                    // Relies on the adapter tagging each row view with its GuestGroupModel. The
                    // model travels to the dialog as a Parcelable under "GROUP_MODEL".
                    GuestGroupModel selGuest = (GuestGroupModel) view.getTag();
                    final EditGroupDialog dialogFragment = new EditGroupDialog();

                    Bundle args = new Bundle();
                    args.putParcelable("GROUP_MODEL", selGuest);
                    dialogFragment.setArguments(args);

                    // Request code 1 ties this dialog to the check in onActivityResult.
                    dialogFragment.setTargetFragment(this, 1);
                    // The dialog is shown through the support FragmentManager of the current
                    // activity held by AppContext, not through this fragment's own manager.
                    final FragmentManager fragmentManager = AppContext.getInstance().getCurrentActivity().getSupportFragmentManager();
                    dialogFragment.show(fragmentManager, "EditGroupFragment");
                });
                recyclerGroups.setAdapter(adapter);
                // setHasFixedSize lets RecyclerView skip re-measuring itself when the adapter's
                // items change.
                recyclerGroups.setHasFixedSize(true);
                recyclerGroups.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                DividerItemDecoration itemDecor = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
                // showDummyData runs once per onCreateView, so each new view hierarchy gets
                // exactly one divider decoration.
                recyclerGroups.addItemDecoration(itemDecor);
            }
        }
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
        if (textviewCreateNewGroups.getId() == view.getId()) {
            // Opened without arguments, unlike the row-tap path, which passes the tapped group
            // under "GROUP_MODEL".
            final EditGroupDialog myFragment = new EditGroupDialog();
            myFragment.setTargetFragment(this, 1);
            final FragmentManager fragmentManager = AppContext.getInstance().getCurrentActivity().getSupportFragmentManager();
            myFragment.show(fragmentManager, "EditGroupFragment");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK pops the screen; a cancelled dialog or any other code
        // leaves it in place.
        if (requestCode == 1) {
            if(resultCode == Activity.RESULT_OK){
                ScreenManager.getInstance().popFragment();
            }
        }
    }
}
