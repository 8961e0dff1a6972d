/*
 * Lists the predetermined gift lists for the current event's type and lets the user open one in
 * detail or add it to the event. onViewCreated asks DynamicKeyController to validate the heading
 * keys and asks the controller to load the lists. The controller answers through showList, and the
 * key controller answers through showDynamicKeys. Tapping add stores the row's model in
 * currentList before calling the controller, so addProductListSuccess can pass it to the result
 * modal, whose reply may navigate to the event home screen.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.AddPredeterminatedListDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.PredeterminedItemInfo;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.controller.DynamicKeyController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.EventStatus;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller.DefaultListController;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model.ListArticleModel;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.adapter.RVDefaultListAdapter;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.defaultlist.ModalResultDefaultListActivity;

public class DefaultListFragment extends BaseFragment implements DefaultListController.DefaultView,
        DynamicKeyController.DynamicKeyListener, TabStacker.TabStackInterface {
    private View view;
    private RecyclerView recyclerlistArticle;
    private DefaultListController controller;
    /**
     * Last list whose add button was tapped; addProductListSuccess reads it because the success
     * DTO is not used to identify the list.
     */
    private ListArticleModel currentList;
    private TextView txtInfoMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGiftRegistry(true);
        controller = new DefaultListController(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_default_list, container, false);
        recyclerlistArticle = view.findViewById(R.id.recycler_list_article);
        txtInfoMessage = view.findViewById(R.id.txt_message_label);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // This fragment is the listener, and showDynamicKeys then reads the heading from the same
        // gift_table_predetermine key group.
        DynamicKeyController.getInstance(getContext()).validateVersionAndKeys("gift_table_predetermine", this);
        // getCurrentEvent() must be non-null here; its event type selects which lists the
        // controller fetches.
        EventInfoDto eventInfoDto = AppContext.getCurrentEvent();
        controller.getList(eventInfoDto.getEventType());
    }

    @Override
    public void showList(List<PredeterminedItemInfo> data) {
        List<ListArticleModel> listArticleModels = getArticlesFromPredeterminate(data);
        // Each call builds a new adapter from the mapped models; every row carries its
        // ListArticleModel as view tag, which both click listeners cast back.
        RVDefaultListAdapter adapter = new RVDefaultListAdapter(listArticleModels);
        adapter.setShowDetailListener(v -> controller.showDetail((ListArticleModel) v.getTag()));
        // Here view is the clicked row, not the fragment's root field.
        adapter.setAddListToPurchase(view -> {
            currentList = (ListArticleModel) view.getTag();
            controller.requestAddProductList(AppContext.getInstance().getCurrentEvent().getEventId(), currentList.getId());
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerlistArticle.setHasFixedSize(true);
        recyclerlistArticle.setLayoutManager(layoutManager);
        recyclerlistArticle.setAdapter(adapter);
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(getContext(), layoutManager.getOrientation());
        mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.linear_divider_gray));
        recyclerlistArticle.addItemDecoration(mDividerItemDecoration);
    }

    private List<ListArticleModel> getArticlesFromPredeterminate(List<PredeterminedItemInfo> data) {
        List<ListArticleModel> articles = new ArrayList<>();
        // Maps each item through ListArticleModel.bindData in order; null or empty data yields an
        // empty list, so the recycler shows no rows.
        if (data != null && !data.isEmpty()) {
            for (PredeterminedItemInfo article : data) {
                articles.add(ListArticleModel.bindData(article));
            }
        }
        return articles;
    }

    @Override
    public void addProductListSuccess(AddPredeterminatedListDto dto) {
        Intent intent = new Intent(getActivity(), ModalResultDefaultListActivity.class);
        // currentList was set by the add click just before the request, so it names the list that
        // was added.
        intent.putExtra("keyListArticle", currentList);
        mGetContent.launch(intent);
    }

    /**
     * Registered as a field initializer because registerForActivityResult has to be called before
     * the fragment is created.
     */
    ActivityResultLauncher<Intent> mGetContent = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    Bundle b = result.getData().getExtras();
                    // Navigation happens only for RESULT_OK with a keyGoTo extra equal to
                    // HomeAdminGiftRegistryFragment's simple name and a current event. A status
                    // matching SuspendedForTime, ignoring case, opens the suspended screen under
                    // the home tag.
                    if (b != null && b.containsKey("keyGoTo") && AppContext.getCurrentEvent() != null) {
                        if (HomeAdminGiftRegistryFragment.class.getSimpleName().equals(result.getData().getExtras().getString("keyGoTo"))) {
                            ScreenManager.getInstance().showFragmentAnimation(AppContext.getCurrentEvent().getEventStatus().equalsIgnoreCase(EventStatus.SuspendedForTime.getStatus()) ? SuspendedGiftRegistryFragment.newInstance() :  new HomeAdminGiftRegistryFragment(), HomeAdminGiftRegistryFragment.class.getSimpleName());
                        }
                    }
                }
            });

    @Override
    public void onStart() {
        super.onStart();
        setHasOptionsMenu(true);
    }

    @Override
    public void showDynamicKeys() {
        // Heading text comes from the predetermine.heading.text key of the group validated in
        // onViewCreated.
        txtInfoMessage.setText(DynamicKeyController.getInstance(getContext()).getString("gift_table_predetermine", "predetermine.heading.text"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header gets the add-gift-table title, and the mega menu stays disabled while this
        // screen is shown.
        interactionListener.initCustomHeader(true, false, true, true,true,"", false,true, getString(R.string.add_gift_table_title));
        interactionListener.enableMegaMenu(false);
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle outState) {
        // Gives TabStacker the current inflated view; nothing is written to outState.
        return view;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle savedInstanceState) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }
}
