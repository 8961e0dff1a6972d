/*
 * Builds one radio button per guest group from the guest-list DTO and broadcasts the chosen
 * group's name as a "filter_group" filter. onCreateView inflates the layout. Only when the
 * arguments carry the DTO does it wire the erase button and call setUpGroups; otherwise it asks
 * ScreenManager to pop and still returns the inflated view. setUpGroups turns each Groupinfo into
 * a GuestGroupModel and stores it in the shared list and as the tag of its button. The radio
 * group's change listener then reads that tag back to build the broadcast.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.guestlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.guest_list.Groupinfo;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.guest_list.GuestListDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model.GuestGroupModel;

public class FilterGroupFragment  extends Fragment implements TabStacker.TabStackInterface {

    private View contentView;
    private GuestListDto dto;

    private RadioGroup radiogroupGroups;
    /**
     * Rebuilt from the DTO on each setUpGroups call; its entries are the same objects that the
     * checked-change listener reads back from the button tags.
     */
    final List<GuestGroupModel> list = new ArrayList<>();
    private Button btnErase;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_filter_group, container, false);
        radiogroupGroups = contentView.findViewById(R.id.radios);

        if (getArguments() != null && getArguments().getSerializable("OBJLISTGuest") != null) {
            dto = (GuestListDto) getArguments().getSerializable("OBJLISTGuest");
            this.btnErase = contentView.findViewById(R.id.btn_erase_filters);
            this.btnErase.setOnClickListener(view -> {
                Intent intent = new Intent("filters");
                Bundle bundle = new Bundle();
                bundle.putString("type", "filter_age");
                bundle.putString("value", "");
                intent.putExtras(bundle);
                ScreenManager.getInstance().popFragment(2);
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
            });
            setUpGroups();
        } else {
            // Without a DTO nothing is wired, so the returned view holds an empty radio group and
            // an erase button with no listener.
            ScreenManager.getInstance().popFragment();
        }

        return contentView;
    }

    private void setUpGroups() {
        if (dto != null) {
            if (dto.getGroupinfo() != null) {
                // Clearing first keeps a repeated call from appending a second copy of every
                // group.
                list.clear();
                //Construcción de información por lista
                for (Groupinfo item: dto.getGroupinfo().getGroupInfo()) {
                    // Each group must carry a guest count, since intValue() is called on it
                    // directly and a null count would throw.
                    list.add(new GuestGroupModel(item.getGroupid(), item.getGroupname(), item.getGuestcount().intValue()));
                }

                // Old buttons are removed and any check is cleared before the new set is added, so
                // the group shows exactly the buttons built from this list.
                radiogroupGroups.removeAllViews();
                radiogroupGroups.clearCheck();
                for (int i = 0; i < list.size(); i++) {
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.item_radio_guest_group, radiogroupGroups, false);
                    radioButton.setText(list.get(i).getName());
                    // The model rides along as the tag so the listener can recover the group from
                    // the checked button without an index lookup.
                    radioButton.setTag(list.get(i));
                    radiogroupGroups.addView(radioButton);
                }
                radiogroupGroups.setOnCheckedChangeListener((group, checkedId) -> {
                    // Looks up the checked button by id inside the group, then casts its tag back
                    // to the GuestGroupModel set above.
                    RadioButton radioButtonSelected = group.findViewById(group.getCheckedRadioButtonId());
                    GuestGroupModel r = (GuestGroupModel) radioButtonSelected.getTag();
                    Intent intent = new Intent("filters");
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "filter_group");
                    // The group's name, not its id, is sent as the value; for example, a group
                    // named "Familia" yields type "filter_group" and value "Familia".
                    bundle.putString("value", r.getName());
                    intent.putExtras(bundle);
                    ScreenManager.getInstance().popFragment(2);
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                });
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
        return contentView;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle savedInstanceState) {

    }
}
