/*
 * Shows the management tools of the current gift-registry event as used cards or as unused grid
 * tiles, and sends taps on either to the matching tool. onCreate builds the controller and the
 * grid adapter around the shared tools list, and onViewCreated asks the controller for the event's
 * tools. The controller's reply comes back through loadListener, and
 * handleEventManagementToolsResponse sorts each of the three tools by whether it has data. The
 * table organizer opens only after a second request for table statistics succeeds, the guest list
 * opens by navigation, and the virtual invitation opens a remote-configured URL in a browser.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.tools;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventManagementToolsDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GuestList;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.TableOrganizer;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.TableStatisticsDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.VirtualInvitation;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model.ToolsForEventModel;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.tools.adapter.RVToolsUnusedAdpater;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.tools.controller.ToolForMyEventController;

/**
 * A simple {@link Fragment} subclass.
 */
public class ToolForMyEventFragment extends BaseFragment implements TabStacker.TabStackInterface {

    /**
     * Current event, read from AppContext in onCreate; its id keys every controller request and is
     * appended to both invitation URLs, so onViewCreated and the click handlers rely on onCreate
     * having run first.
     */
    private EventInfoDto mEvent = null;

    /**
     * Kept so onSaveTabFragmentInstance can hand the same inflated layout back to the tab stack.
     */
    private View view;

    private RecyclerView recyclerViewToolsUnused;
    /**
     * Backing list shared by reference with mAdapter; it is only changed in place (clear/add), so
     * the adapter sees the changes after notifyDataSetChanged.
     */
    private List<ToolsForEventModel> tools =  new ArrayList<>();
    private RVToolsUnusedAdpater mAdapter = null;
    private LinearLayout linearLayoutToolsUsed;

    /**
     * Latest successful tools response, read by the text builders when they build a used card's
     * details.
     */
    private EventManagementToolsDto eventManagementTools = null;
    /**
     * Set when at least one tool went to the used section; read by handleVisibilityOfViews.
     */
    private boolean showUsedView = false;
    /**
     * Set when at least one tool went to the unused grid.
     */
    private boolean showUnUsedView = false;

    private ToolForMyEventController controller;

    public ToolForMyEventFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the inflated layout in the view field before returning it, so the tab-stack save
     * callback returns this same instance.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_tool_for_my_event, container, false);
        setGiftRegistry(true);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the header title and the disabled mega menu are set again each
        // time the fragment comes back to the front.
        interactionListener.initCustomHeader(true, false, true, true, true, "", false, true,
                getString(R.string.tool_for_my_event_title) );
        interactionListener.enableMegaMenu(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The event must be set before the controller requests below and before any click handler
        // reads its id.
        mEvent = AppContext.getCurrentEvent();
        controller = new ToolForMyEventController(this);
        // loadListener is a field initializer, so it is already assigned when onCreate runs and
        // can be passed to the controller here.
        controller.loadDataOnBackground(loadListener);
        // One listener serves every unused tile: it reads the tapped view's tag as a String and
        // switches on the tool's display title, so the case labels must match the titles the
        // adapter puts in the tag; an unmatched title does nothing.
        mAdapter = new RVToolsUnusedAdpater(tools, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 String nameTool = (String) v.getTag();
                switch (nameTool){
                    case "Organizador de mesas":
                        // The table organizer is not opened directly; the statistics request goes
                        // out first and handleTableStatistics navigates only if it succeeds.
                        controller.requestTableStatistics(mEvent.getEventId());
                        break;
                    case "Lista de invitados":
                       controller.goTo("guest_list_principal");
                        break;
                    case "Invitación virtual": {
                        // The unused tile opens the inactive-invitation URL, while the used card
                        // opens the active one.
                        String urlInvitation = getUrlVirtualInvitationInactive();
                        if (urlInvitation != null) {
                            Uri uri = Uri.parse(urlInvitation);
                            if (!urlInvitation.startsWith("http://") && !urlInvitation.startsWith("https://")){
                                uri = Uri.parse("http://" + urlInvitation);
                            }
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(uri);
                            // Started from the context held by AppContext rather than the
                            // fragment.
                            AppContext.getInstance().getContext().startActivity(intent);
                        }
                    }
                        break;

                }
            }
        });
        // The list starts empty; tiles are added only when the tools response arrives.
        tools.clear();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        linearLayoutToolsUsed = view.findViewById(R.id.linearLayout_tools_used);

        recyclerViewToolsUnused = view.findViewById(R.id.recycler_tools_unused);
        // The recycler is wired to the adapter before the tools request goes out, so the adapter
        // is in place when tiles are added.
        initRecycler(recyclerViewToolsUnused);
        // Starts the request whose answer fills both sections through loadListener.
        controller.requestEventTools(mEvent.getEventId());
    }

    private void initRecycler(RecyclerView recyclerView) {
        if (recyclerView != null) {
            recyclerView.setHasFixedSize(true);
            // Two-column vertical grid; with nested scrolling off, the grid scrolls together with
            // the layout around it.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(mAdapter);
            recyclerView.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Dispatches controller results by request identifier and casts the data to the type that
     * request returns; a null identifier or any other request is ignored.
     */
    ToolForMyEventController.DataLoadListener loadListener = (data, requestIdentifier) -> {
        if (requestIdentifier != null) {
            switch (requestIdentifier) {
                case GetEventManagementTools:
                    handleEventManagementToolsResponse((EventManagementToolsDto) data);
                    break;
                case GetTableStatistics:
                    handleTableStatistics((TableStatisticsDto) data);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Navigates to the table organizer only on a successful response, passing the inner statistics
     * object as a parcelable under the key the destination reads; a failed or null response leaves
     * the user on this screen.
     */
    private void handleTableStatistics(TableStatisticsDto tableStatistics) {
        if (tableStatistics != null && tableStatistics.isSuccessful()) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("keyTablestatistics", tableStatistics.getTableStatistics());
            controller.goTo("organizador_mesa", bundle);
        }
    }

    /**
     * Each of the three tools, in the order table organizer, guest list, virtual invitation, goes
     * to one of two places: a used card added to the used section, or an unused tile in the grid.
     * A null or unsuccessful response changes nothing.
     */
    private void handleEventManagementToolsResponse(EventManagementToolsDto response) {
        if (response != null && response.isSuccessful()) {
            // Emptying the list first keeps a repeated response from adding the unused tiles
            // twice.
            if (!tools.isEmpty()) {
                tools.clear();
            }
            // Saved before the text builders run, because they read the counts from this field,
            // not from the parameter.
            eventManagementTools = response;

            if (isUsedTableOrganizer(response.getTableOrganizer())) {
                // The flag is set even when no view exists and no card is added.
                showUsedView = true;
                TextView titleUsed;
                if (getView() != null) {
                    ImageView icon;
                    TextView taskUsed;
                    // Card is inflated without a parent and then added to the used section.
                    View component_tool_used = LayoutInflater.from(getContext()).inflate(R.layout.item_tool_used, null, false);
                    titleUsed = component_tool_used.findViewById(R.id.textview_title_tool_used);
                    taskUsed = component_tool_used.findViewById(R.id.text_task_details);
                    taskUsed.setText(getTextTasksTable());
                    icon = component_tool_used.findViewById(R.id.imageview_logo_item);
                    titleUsed.setText(R.string.text_title_tools_table_organizer);
                    icon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_org_mesa));
                    // The used card takes the same statistics-then-navigate path as the unused
                    // tile.
                    component_tool_used.setOnClickListener(view -> {
                        controller.requestTableStatistics(mEvent.getEventId());
                    });
                    linearLayoutToolsUsed.addView(component_tool_used);
                }
            } else {
                showUnUsedView = true;
                tools.add(new ToolsForEventModel(getString(R.string.text_title_tools_table_organizer), R.drawable.ic_org_mesa));
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }

            // A guest list counts as used only with a tool name and at least one invited guest;
            // for example, a named list with 0 invited becomes an unused tile.
            if (isUsedGuestList(response.getGuestList())) {
                showUsedView = true;
                TextView titleUsed;
                if (getView() != null) {
                    ImageView icon;
                    View component_tool_used = LayoutInflater.from(getContext()).inflate(R.layout.item_tool_used, null, false);
                    titleUsed = component_tool_used.findViewById(R.id.textview_title_tool_used);
                    icon = component_tool_used.findViewById(R.id.imageview_logo_item);
                    TextView taskUsed = component_tool_used.findViewById(R.id.text_task_details);
                    taskUsed.setText(getTasksGuestList());
                    titleUsed.setText(R.string.text_title_tools_guest_list);
                    icon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_org_list));
                    component_tool_used.setOnClickListener(view -> {
                        // Opens the guest list directly, with no extra request.
                        controller.goTo("guest_list_principal");
                    });
                    linearLayoutToolsUsed.addView(component_tool_used);
                }
            } else {
                showUnUsedView = true;
                tools.add(new ToolsForEventModel(getString(R.string.text_title_tools_guest_list), R.drawable.ic_org_list));
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }

            // Sent invitations above zero decide used versus unused, as the other two tools do
            // with their counts.
            if (isUsedVirtualInvitation(response.getVirtualInvitation())) {
                showUsedView = true;
                TextView titleUsed;
                if (getView() != null) {
                    ImageView icon;
                    View component_tool_used = LayoutInflater.from(getContext()).inflate(R.layout.item_tool_used, null, false);
                    titleUsed = component_tool_used.findViewById(R.id.textview_title_tool_used);
                    icon = component_tool_used.findViewById(R.id.imageview_logo_item);
                    TextView taskUsed = component_tool_used.findViewById(R.id.text_task_details);
                    taskUsed.setText(getTasksVirtualInvitation());
                    titleUsed.setText(R.string.text_title_tools_virtual_invitation);
                    icon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_org_invitacion));
                    component_tool_used.setOnClickListener(v -> {
                        // The used card builds its link from the active-invitation setting, with
                        // the same scheme check as the unused tile.
                        String urlInvitation = getUrlVirtualInvitation();
                        if (urlInvitation != null) {
                            Uri uri = Uri.parse(urlInvitation);
                            if (!urlInvitation.startsWith("http://") && !urlInvitation.startsWith("https://")){
                                uri = Uri.parse("http://" + urlInvitation);
                            }
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(uri);
                            AppContext.getInstance().getContext().startActivity(intent);
                        }
                    });
                    linearLayoutToolsUsed.addView(component_tool_used);
                }
            } else {
                showUnUsedView = true;
                tools.add(new ToolsForEventModel(getString(R.string.text_title_tools_virtual_invitation), R.drawable.ic_org_invitacion));
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }

            // Runs once after all three tools are placed, so each section's visibility matches
            // what it received.
            handleVisibilityOfViews();
        }
    }

    /**
     * Bolds the last N characters, where N is the number of digits in the sent count; for example,
     * with 12 sent the final 2 characters are bold, which covers only the number when the
     * formatted resource ends with it. Returns null without tools data.
     */
    private SpannableString getTasksVirtualInvitation() {
        SpannableString question = null;
        if (eventManagementTools != null && eventManagementTools.getVirtualInvitation() != null) {
            String replace = getString(R.string.text_total_invitation, eventManagementTools.getVirtualInvitation().getInvitationSent());
            question = new SpannableString(replace);
            question.setSpan(new StyleSpan(Typeface.BOLD),
                    question.length() - String.valueOf(eventManagementTools.getVirtualInvitation().getInvitationSent()).length(), question.length(), 0);
        }
        return question;
    }

    /**
     * Builds three lines (total tables, tables assigned, available), each bolding its trailing
     * digits with the same length rule, joined with newlines; returns null when there is no
     * table-organizer data.
     */
    private CharSequence getTextTasksTable() {
        SpannableString stringInvitados = null;
        SpannableString stringAsientos = null;
        SpannableString stringAsientosDisponibles = null;
        if (eventManagementTools != null && eventManagementTools.getTableOrganizer() != null) {
            String replace = getString(R.string.text_total_tables, eventManagementTools.getTableOrganizer().getTotalTableCount());
            stringInvitados = new SpannableString(replace);
            stringInvitados.setSpan(new StyleSpan(Typeface.BOLD),
                    stringInvitados.length() - String.valueOf(eventManagementTools.getTableOrganizer().getTotalTableCount()).length(), stringInvitados.length(), 0);

            replace = getString(R.string.text_total_asientos, eventManagementTools.getTableOrganizer().getTablesAssignedToGuest());
            stringAsientos = new SpannableString(replace);
            stringAsientos.setSpan(new StyleSpan(Typeface.BOLD),
                    stringAsientos.length() - String.valueOf(eventManagementTools.getTableOrganizer().getTablesAssignedToGuest()).length(), stringAsientos.length(), 0);

            replace = getString(R.string.text_asientos_disponibles, eventManagementTools.getTableOrganizer().getAvailableTables());
            stringAsientosDisponibles = new SpannableString(replace);
            stringAsientosDisponibles.setSpan(new StyleSpan(Typeface.BOLD),
                    stringAsientosDisponibles.length() - String.valueOf(eventManagementTools.getTableOrganizer().getAvailableTables()).length(), stringAsientosDisponibles.length(), 0);
            return TextUtils.concat(stringInvitados, "\n", stringAsientos, "\n", stringAsientosDisponibles);
        }
        return null;
    }

    /**
     * Same three-line pattern for invited, confirmed and pending guests; TextUtils.concat keeps
     * each line's bold span in the joined text.
     */
    private CharSequence getTasksGuestList() {
        SpannableString stringInvitados = null;
        SpannableString stringConfirmados = null;
        SpannableString stringPendientes = null;
        if (eventManagementTools != null && eventManagementTools.getGuestList() != null) {
            String replace = getString(R.string.text_guest, eventManagementTools.getGuestList().getInvitedGuest());
            stringInvitados = new SpannableString(replace);
            stringInvitados.setSpan(new StyleSpan(Typeface.BOLD),
                    stringInvitados.length() - String.valueOf(eventManagementTools.getGuestList().getInvitedGuest()).length(), stringInvitados.length(), 0);

            replace = getString(R.string.text_confirmed, eventManagementTools.getGuestList().getConfirmedGuest());
            stringConfirmados = new SpannableString(replace);
            stringConfirmados.setSpan(new StyleSpan(Typeface.BOLD),
                    stringConfirmados.length() - String.valueOf(eventManagementTools.getGuestList().getConfirmedGuest()).length(), stringConfirmados.length(), 0);

            replace = getString(R.string.text_pending, eventManagementTools.getGuestList().getPendingGuest());
            stringPendientes = new SpannableString(replace);
            stringPendientes.setSpan(new StyleSpan(Typeface.BOLD),
                    stringPendientes.length() - String.valueOf(eventManagementTools.getGuestList().getPendingGuest()).length(), stringPendientes.length(), 0);
            return TextUtils.concat(stringInvitados, "\n", stringConfirmados, "\n", stringPendientes);
        }
        return null;
    }

    /**
     * Hides a section that received nothing. The flags are only ever set to true, so once shown a
     * section stays shown for this instance. This needs the recycler to exist; the used section is
     * updated only while the fragment view exists.
     */
    private void handleVisibilityOfViews() {
        // Called only after onViewCreated has set the recycler field.
        recyclerViewToolsUnused.setVisibility(showUnUsedView ? View.VISIBLE : View.GONE);
        if (getView() != null) {
            getView().findViewById(R.id.linear_content_tools).setVisibility(showUsedView ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * All three usage tests share one rule: the tool object exists, has a non-empty name and a
     * count above zero.
     */
    private boolean isUsedGuestList(GuestList guestList) {
        return guestList != null && !TextUtils.isEmpty(guestList.getToolName()) && guestList.getInvitedGuest() > 0;
    }

    private boolean isUsedTableOrganizer(TableOrganizer tableOrganizer) {
        return tableOrganizer != null && !TextUtils.isEmpty(tableOrganizer.getToolName()) && tableOrganizer.getTablesAssignedToGuest() > 0;
    }

    private boolean isUsedVirtualInvitation(VirtualInvitation virtualInvitation) {
        return virtualInvitation != null && !TextUtils.isEmpty(virtualInvitation.getToolName()) && virtualInvitation.getInvitationSent() > 0;
    }

    /**
     * Appends the event id to the remote-configured base for the active invitation.
     */
    private String getUrlVirtualInvitation() {
        FirebaseManager firebaseManager = FirebaseManager.getInstance();
        String urlInvitation = firebaseManager.getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.UrlVirtualInvitation);
        return  urlInvitation + mEvent.getEventId();
    }

    /**
     * Same as getUrlVirtualInvitation but reads the setting for a not-yet-used invitation.
     */
    private String getUrlVirtualInvitationInactive() {
        FirebaseManager firebaseManager = FirebaseManager.getInstance();
        String urlInvitation = firebaseManager.getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.UrlVirtualInvitationInactive);
        return  urlInvitation + mEvent.getEventId();
    }

    /**
     * Returns the layout kept by onCreateView.
     */
    @Override
    public View onSaveTabFragmentInstance(Bundle savedInstanceState) {
        return view;
    }

    /**
     * Nothing is restored here; the screen's data comes from the requests made in onCreate and
     * onViewCreated.
     */
    @Override
    public void onRestoreTabFragmentInstance(Bundle savedInstanceState) {

    }

    /**
     * No action is taken when the tab is presented; the header is set in onResume instead.
     */
    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason reason) {

    }

    /**
     * No cleanup is done when the tab is dismissed.
     */
    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason reason) {

    }

}
