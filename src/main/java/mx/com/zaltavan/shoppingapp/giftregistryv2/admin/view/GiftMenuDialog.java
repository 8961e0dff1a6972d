/*
 * Shows the gift registry menu as an overlay fragment holding a list of entries, and picks one of
 * three entry sets when its view is built. onCreate decides whether the short default set applies
 * and wires a GiftMenuController to this dialog. onCreateView inflates the layout and calls
 * setMenu, which builds GiftMenuModel entries whose listeners navigate, open a browser or call the
 * controller. reloadIconNotif later puts a notification count on the first entry through the
 * adapter that setMenu created. Several entries remove this fragment and pop the current
 * activity's back stack before leaving, and an enter animation fades in a backdrop color.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.NotificationCountDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.ModalNotificationGiftsActivity;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller.GiftMenuController;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model.GiftMenuModel;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.adapter.GiftMenuAdapter;
import mx.com.zaltavan.shoppingapp.giftregistryv2.view.GiftRegistryFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.view.eventsearch.view.EventSearchGiftRegistryFragment;

/**
 * Implements the TabStacker callbacks so the stacker can keep the inflated view; only
 * onSaveTabFragmentInstance has a body.
 */
public class GiftMenuDialog extends BaseFragment implements TabStacker.TabStackInterface {
    private View view;
    private Context context;
    private ListView listView;
    private FrameLayout frameLayout;
    private GiftMenuAdapter adapter;
    /**
     * Entries currently shown; setMenu swaps in a new list, while reloadIconNotif edits this list
     * in place by index.
     */
    private List<GiftMenuModel> menuModelList = new ArrayList<>();
    private GiftMenuController controller;
    /**
     * True selects the short default menu whatever the login state; it is decided once, in
     * onCreate.
     */
    private Boolean isDefault = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGiftRegistry(true);

        // The default menu is forced when the fragment on screen is OwnGiftRegistryFragment or
        // when no event is selected.
        if(ScreenManager.getInstance().getCurrentFragment() instanceof OwnGiftRegistryFragment
                || AppContext.getCurrentEvent() == null){
            isDefault = true;
        }else {
            try {
                // Otherwise the caller's arguments decide; getArguments() is null when none were
                // set, and the resulting exception falls back to false.
                isDefault = getArguments().getBoolean("giftDefault", false);
            } catch (Exception ex) {
                isDefault = false;
            }
        }
        // Created here, before onCreateView, because showMenuLogged calls the controller while the
        // menu is being built.
        controller = new GiftMenuController();
        controller.setDialog(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_gift_menu, container, false);
        listView = view.findViewById(R.id.listview_gift_menu);
        frameLayout = view.findViewById(R.id.frame_dialog_menu);
        // Tapping the frame dismisses the menu through ScreenManager.
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScreenManager.getInstance().removeFragment(GiftMenuDialog.this);
            }
        });
        // Relies on listView, found above, and on isDefault, set in onCreate.
        setMenu();
        return view;
    }

    /**
     * Picks the entry set: isDefault wins, and otherwise login state chooses between the logged
     * and anonymous sets; each call makes a new adapter.
     */
    private void setMenu(){
        menuModelList.clear();
        if(isDefault){
            menuModelList = showMenuDefault();
        }else {
            if(AppContext.getInstance().isLoggedIn()){
                menuModelList = showMenuLogged();
            }else{
                menuModelList = showMenuNoLogged();
            }
        }
        adapter = new GiftMenuAdapter(menuModelList);
        listView.setAdapter(adapter);
    }

    private List<GiftMenuModel> showMenuNoLogged(){
        List<GiftMenuModel> menuModelList = new ArrayList<>();
        // This entry and the table-type entry are built with a null click listener.
        menuModelList.add( new GiftMenuModel( R.string.gift_login_session, R.drawable.ic_profile_gift, 0, false, null, null));
        // Navigation goes through ScreenManager.showFragmentAnimation with a tag string, without
        // removing this menu first.
        menuModelList.add( new GiftMenuModel( R.string.gift_search_giftable, 0, 0,false, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventSearchGiftRegistryFragment fragment = new EventSearchGiftRegistryFragment();
                ScreenManager.getInstance().showFragmentAnimation(fragment,"EventSearchGiftRegistryFragment");
            }
        } ));
        menuModelList.add( new GiftMenuModel( R.string.gift_create_table, 0, 0,false, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenManager.getInstance().showFragmentAnimation(new GiftRegistryFragment(),"gift");
            }
        } ));
        menuModelList.add( new GiftMenuModel( R.string.gift_table_type, 0, 0,false, null, null));
        menuModelList.add( new GiftMenuModel( R.string.gift_help, R.drawable.menu_ayuda, 0, false, null,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goHelp();
            }
        }));
        return menuModelList;
    }

    private List<GiftMenuModel> showMenuLogged(){
        // The notification count request goes out only when an event is selected; reloadIconNotif
        // is the method that puts a count on entry zero.
        if(AppContext.getCurrentEvent() != null) {
            controller.getNewNotifications(AppContext.getCurrentEvent().getEventId(),
                    PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId));
        }

        List<GiftMenuModel> menuModelList = new ArrayList<>();
        // Must stay first in the list, because reloadIconNotif writes the count into index 0.
        menuModelList.add( new GiftMenuModel( R.string.gift_notifications, R.drawable.ic_no_element, 0, false, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes this fragment and pops the back stack of the current activity, then
                // opens the notifications screen for the current event with a slide-up transition.
                AppContext.getInstance().getCurrentActivity().getSupportFragmentManager().beginTransaction().remove(GiftMenuDialog.this).commit();
                AppContext.getInstance().getCurrentActivity().getSupportFragmentManager().popBackStack();

                Intent i = new Intent(AppContext.getInstance().getCurrentActivity(), ModalNotificationGiftsActivity.class);
                i.putExtra("EVENT_ID", AppContext.getCurrentEvent().getEventId());
                AppContext.getInstance().getCurrentActivity().startActivity(i);
                AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.push_up_in, R.anim.hold);
            }
        } ));
        menuModelList.add( new GiftMenuModel( R.string.gift_web_page, 0, 0, false, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppContext.getInstance().getCurrentActivity().getSupportFragmentManager().beginTransaction().remove(GiftMenuDialog.this).commit();
                AppContext.getInstance().getCurrentActivity().getSupportFragmentManager().popBackStack();
                // A null event URL shows the generic error message instead of starting a browser.
                String eventUrl = AppContext.getCurrentEvent().getEventSummaryDto().getEventUrl();
                if ( eventUrl != null ) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse( eventUrl ));
                    AppContext.getInstance().getCurrentActivity().startActivity(browserIntent);
                } else {
                    showMessage(getString(R.string.generic_error));
                }
            }
        } ));
        menuModelList.add( new GiftMenuModel( R.string.gift_event_tools, 0, 0, false, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppContext.getInstance().getCurrentActivity().getSupportFragmentManager().beginTransaction().remove(GiftMenuDialog.this).commit();
                AppContext.getInstance().getCurrentActivity().getSupportFragmentManager().popBackStack();
                // Navigation to the tools screen is handed to the controller under the key
                // gift_tools.
                controller.goTo("gift_tools");
            }
        } ));
        menuModelList.add( new GiftMenuModel( R.string.gift_create_table, 0, 0, true,  false, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the stored profile id when logged in and an empty string otherwise.
                controller.getEventCategories(AppContext.getInstance().isLoggedIn() ?
                        PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId) :
                        "");
            }
        } ));
        menuModelList.add( new GiftMenuModel( R.string.gift_search_giftable, 0, 0,true,  false, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventSearchGiftRegistryFragment fragment = new EventSearchGiftRegistryFragment();
                ScreenManager.getInstance().showFragmentAnimation(fragment,"EventSearchGiftRegistryFragment");
            }
        } ));
        menuModelList.add( new GiftMenuModel( R.string.gift_help, R.drawable.menu_ayuda, 0, true,  false, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goHelp();
            }
        }));
        return menuModelList;
    }

    /**
     * Shortest set (create, search and help), used when isDefault is true.
     */
    private List<GiftMenuModel> showMenuDefault(){
        List<GiftMenuModel> menuModelList = new ArrayList<>();
        menuModelList.add( new GiftMenuModel( R.string.gift_create_table, 0, 0,true,  false, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.getEventCategories(AppContext.getInstance().isLoggedIn() ?
                        PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId) :
                        "");
            }
        } ));
        menuModelList.add( new GiftMenuModel( R.string.gift_search_giftable, 0, 0, true, false, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventSearchGiftRegistryFragment fragment = new EventSearchGiftRegistryFragment();
                ScreenManager.getInstance().showFragmentAnimation(fragment,"EventSearchGiftRegistryFragment");
            }
        } ));
        menuModelList.add( new GiftMenuModel( R.string.gift_help, R.drawable.menu_ayuda, 0, true, false, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goHelp();
            }
        }));
        return menuModelList;
    }

    @Override
    @Nullable
    public Animation onCreateAnimation(int transit, final boolean enter, int nextAnim) {
        // Returns null when the fragment is not attached, so no animation is loaded without an
        // activity.
        if(!isAdded()){ return null;}
        // nextAnim is the animation resource id supplied by the fragment transaction.
        Animation animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
            if(enter) {
                animation.setAnimationListener( new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) { }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Two layers, from transparent to the transparent_android color;
                        // startTransition(350) cross-fades the backdrop over 350 ms after the
                        // slide-in ends.
                        ColorDrawable[] toColorArray = {
                                new ColorDrawable(Color.TRANSPARENT),
                                new ColorDrawable(ContextCompat.getColor(getContext(), R.color.transparent_android))
                        };

                        if(enter) {
                            TransitionDrawable transitionDrawable = new TransitionDrawable(toColorArray);
                            frameLayout.setBackground(transitionDrawable);
                            transitionDrawable.startTransition(350);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) { }
                });
                return animation;
            }

                // On exit the backdrop is cleared at once, before the exit animation plays.
                frameLayout.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                return animation;

    }

    /**
     * Writes the count into entry zero and shows the badge only for a count above zero; for
     * example 3 shows the badge and 0 hides it. setMenu must have run first, so that the adapter
     * exists and the list holds entries.
     */
    public void reloadIconNotif(NotificationCountDto notifications) {
        menuModelList.get(0).setNotification(notifications.getNotificationCount());

        menuModelList.get(0).setShowNotification(notifications.getNotificationCount()>0);
        // Hands the same list back to the adapter so it can redraw the entries.
        adapter.setMenuModelList(menuModelList);
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        return view;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle savedInstanceState) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason reason) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason reason) {

    }

    /**
     * Dismisses the menu as the other entries do, then opens the help URL from Firebase remote
     * config; with a null value no browser is started.
     */
    public void goHelp() {
        AppContext.getInstance().getCurrentActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .remove(GiftMenuDialog.this)
                .commit();
        AppContext.getInstance().getCurrentActivity()
                .getSupportFragmentManager()
                .popBackStack();
        String url = FirebaseManager.getInstance()
                .getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.UrlHelpGiftRegistry);

        if(url != null){
            Uri uri = Uri.parse(url);
            if (!url.startsWith("http://") && !url.startsWith("https://"))
                uri = Uri.parse("http://" + url);
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            AppContext.getInstance().getContext().startActivity(i);
        }
    }
}
