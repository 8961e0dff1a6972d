/*
 * Shows the table organizer screen for the current gift-registry event: totals of tables, seats
 * and unassigned seats, plus a web-rendered table map and a table list that two tabs switch
 * between. Table statistics first come from the fragment arguments and are later refreshed through
 * the controller, while the map URL and the table list are requested each time the view is
 * created. Every controller response goes through one listener, which dispatches on the operation
 * to refresh the totals, rebuild the list or open a PDF viewer. The edit button opens a remotely
 * configured URL with the event id, and the download and share icons first check storage
 * permission.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.managetable;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.io.File;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.FetchTableListDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.PDFGiftRegistryDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.TableInfo;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.TableStatistics;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.TableStatisticsDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller.ManageTableController;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.adapter.ManagerTableGuestAdapter;
import mx.com.zaltavan.shoppingapp.showPDF.view.ShowPdfFragment;

/**
 * Serves as click listener for the button and icons, as the table dialog's callback through
 * onSuccess, and as a TabStacker tab whose view is kept in a field.
 */
public class ManageTableFragment extends BaseFragment implements View.OnClickListener, AddOrEditTableDialog.ActionOnTable, TabStacker.TabStackInterface {


    /**
     * Created in onCreate; every data request goes through it, and its results are delivered to
     * dataLoadListener.
     */
    private ManageTableController mController = null;
    private WebView imageMap;
    private View line;
    private RecyclerView recyclerGuest;
    private TabLayout tabs;
    /**
     * Header totals; must be non-null by the time onCreateView runs, since customizeViews reads it
     * directly.
     */
    private TableStatistics mTable = null;
    private Button addTable;
    private TextView textTotalTable, textTotalAsientos, textTotalDisponibles;
    /**
     * Root view kept so onSaveTabFragmentInstance can hand the same view back.
     */
    private View view;
    /**
     * The given bundle becomes the arguments; onCreate reads mTable back from its
     * "keyTablestatistics" entry.
     */
    public static ManageTableFragment newInstance( Bundle bundle ) {
        ManageTableFragment manageTableFragment = new ManageTableFragment();
        manageTableFragment.setArguments(bundle);
        return manageTableFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGiftRegistry(true);
        mController = new ManageTableController(ManageTableFragment.this);
        // dataLoadListener is a field initializer, so it is already assigned when the constructor
        // finishes and can be registered here before any view exists.
        mController.loadDataOnBackground(dataLoadListener);
        // Without this key mTable stays null and customizeViews fails once the view is created.
        if(getArguments()!= null && getArguments().containsKey("keyTablestatistics") ){
            mTable = getArguments().getParcelable("keyTablestatistics");

        }
    }

    private ImageView imageviewDownload;
    private ImageView imageviewShare;

    /**
     * Set by shareImage when the image file isn't on disk yet and a download is started instead.
     */
    private boolean flagToShareAfterDownload = false;
    private TextView txtMessageInfo;
    /**
     * Filled in onCreateView; saveImageDownload reads its id, date and type.
     */
    private EventInfoDto mEvent = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_manage_table, container, false);
        // initView must run first because customizeViews writes to the text views and icons it
        // looks up.
        initView(view);
        customizeViews();
        mEvent =  AppContext.getInstance().getCurrentEvent();  /// obtenemos la informacion actual del evento
        return view;

    }

    private void customizeViews(){
        // Each total is shown as plain text, e.g. a table count of 12 becomes "12".
        this.textTotalTable.setText(String.valueOf(mTable.getTableCount()));
        this.textTotalAsientos.setText(String.valueOf(mTable.getSeatCount()));
        this.textTotalDisponibles.setText(String.valueOf(mTable.getUnassignedSeatCount()));
        // setOnClickListener replaces any earlier listener, so calling this again from the
        // statistics callback adds no duplicates.
        imageviewDownload.setOnClickListener(this);
        imageviewShare.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the organizer title and the disabled mega menu are applied
        // again whenever this screen returns.
        this.interactionListener.initCustomHeader(true, false, true, true, true, "",false, true, getString(R.string.organizador_de_mesas_title));
        this.interactionListener.enableMegaMenu(false);
    }

    /**
     * Becomes false after the first onViewCreated of this instance; a later call means the view
     * was rebuilt.
     */
    private boolean isFirstTime=true;
    @Override
    public void onViewCreated( View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // statistics come with the arguments on the first creation; reload them when the view is recreated
        if(isFirstTime){
            isFirstTime=false;
        }else{
            this.getController().requestTableStatistics(AppContext.getCurrentEvent().getEventId());
        }
        // Unlike the statistics, the map and the table list reload on every view creation.
        fillMap();
        this.getController().requestFetchTableList( AppContext.getCurrentEvent().getEventId());
    }

    private void fillMap(){
        if(this.imageMap != null) {
            // Any exception while building or loading the URL, such as a missing current event, is
            // swallowed and leaves the map empty.
            try {
                EventInfoDto eventInfo   =  AppContext.getCurrentEvent();
                String profileId = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId);
                String url = this.getController().getUrlMapTableOrganizer(eventInfo.getEventId(),profileId);
                this.imageMap.loadUrl(url);
                // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
                this.imageMap.getSettings().setBuiltInZoomControls(true);     // activar zoom
                this.imageMap.getSettings().setDisplayZoomControls(false);  // desactivar botónes de zoom

            }catch (Exception e){}
        }


    }
    private void initView(View view){
        imageviewDownload = view.findViewById(R.id.imageview_download);
        imageviewShare = view.findViewById(R.id.imageview_share);
        imageMap = view.findViewById(R.id.image_table_map);
        line = view.findViewById(R.id.line);
        recyclerGuest = view.findViewById(R.id.recycler_guest);
        tabs = view.findViewById(R.id.tabs);
        addTable = view.findViewById(R.id.buton_add_table);
        txtMessageInfo = view.findViewById(R.id.txtMessageInfo);
        addTable.setOnClickListener(this);
        // setUpTabs touches imageMap, recyclerGuest and addTable, so it must run after they are
        // looked up above.
        setUpTabs();
        textTotalTable = view.findViewById(R.id.text_total_table);
        textTotalAsientos = view.findViewById(R.id.text_total_asientos);
        textTotalDisponibles = view.findViewById(R.id.text_total_disponibles);
    }

    /**
     * Runs for each successful table list and builds a new adapter over it, passing the controller
     * along.
     */
    private void showData(List<TableInfo> listTables){
        recyclerGuest.setNestedScrollingEnabled(false);
        final ManagerTableGuestAdapter adapter = new ManagerTableGuestAdapter(listTables,getController());
        recyclerGuest.setAdapter(adapter);
        recyclerGuest.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerGuest.setLayoutManager(layoutManager);
        // showData runs on every refresh; without this check each reload would stack another
        // divider.
        if (recyclerGuest.getItemDecorationCount() == 0) {
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            recyclerGuest.addItemDecoration(dividerItemDecoration);
        }
    }

    private void setUpTabs(){

        // Tab positions are fixed, 0 for the map and 1 for the list, and onTabSelected relies on
        // these indexes.
        this.tabs.addTab(tabs.newTab().setText(R.string.tab_tools_map_table), 0);
        this.tabs.addTab(tabs.newTab().setText(R.string.tab_tools_list_table), 1);
        this.tabs.setSelectedTabIndicatorColor(ContextCompat.getColor(getContext(),R.color.moradoZaltavan));
        this.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Besides swapping whether the map or the list is visible, the button label
                // changes to match the tab.
                if(tab.getPosition() == 0){
                    ManageTableFragment.this.addTable.setText(R.string.btn_edit_map_table);
                    ManageTableFragment.this.imageMap.setVisibility(View.VISIBLE);
                    ManageTableFragment.this.recyclerGuest.setVisibility(View.GONE);
                }else{
                    ManageTableFragment.this.addTable.setText(R.string.btn_edit_list_table);
                    ManageTableFragment.this.imageMap.setVisibility(View.GONE);
                    ManageTableFragment.this.recyclerGuest.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The first added tab is selected before the listener exists, so select() below only
        // reports a reselect; these lines set the map state directly.
        addTable.setText(R.string.btn_edit_map_table);
        imageMap.setVisibility(View.VISIBLE);
        recyclerGuest.setVisibility(View.GONE);
        this.tabs.getTabAt(0).select();

    }



    @Override
    public void onClick(View view) {
        // The base class sees every click before the ids below are handled.
        super.onClick(view);
        switch (view.getId()){
            case R.id.buton_add_table:
                EventInfoDto eventInfo   =  AppContext.getCurrentEvent();
                // The configured base string with the event id appended.
                String urlString = getUrlEditTable(eventInfo.getEventId());
                if(urlString != null){
                    Uri uri = Uri.parse(urlString);
                    if(!urlString.startsWith("http://") && !urlString.startsWith("https://")){
                        uri = Uri.parse("http://"+urlString);
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    AppContext.getInstance().getContext().startActivity(intent);
                }
                break;
            case R.id.imageview_download:
                // When permission is missing it is requested and nothing runs now; the user taps
                // again after granting.
                if(isStoragePermissionGranted())
                    saveImageDownload();
                break;
            case R.id.imageview_share:
                if(isStoragePermissionGranted())
                    shareImage();
                break;
        }
    }


    /**
     * Shares a previously downloaded image if it exists; otherwise starts the download instead.
     */
    private void shareImage(){
        EventInfoDto eventInfo   =  AppContext.getCurrentEvent();
        if(eventInfo==null)return;


        // The name comes from the save_image_formater string with the event id, inside the public
        // DCIM directory.
        File fileImageToSave = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString(), getString(R.string.save_image_formater,eventInfo.getEventId()));
        if(fileImageToSave.exists()){
            Uri bmpUri = Uri.fromFile(fileImageToSave);
            // A failure to launch the chooser is ignored.
            try {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                shareIntent.setType("image/jpeg");
                startActivity(Intent.createChooser(shareIntent, getString(R.string.msg_send_image)));
            } catch (Exception e) {

            }
        }else{
            flagToShareAfterDownload = true;
            saveImageDownload();
        }


    }

    /**
     * Sends the stored profile and email ids with the event's id, date and type; a PDF answer is
     * handled in the TablesMap branch of dataLoadListener.
     */
    private void saveImageDownload(){
        String profileId = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId);
        String emailId = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.EmailId);

        mController.postTablesMapPDF(profileId, emailId, mEvent.getEventId(), mEvent.getEventSummaryDto().getEventdate(), mEvent.getEventType());

    }

    //*************************************************************************************
    //******************************* Callback  ***********************************
    //*************************************************************************************
    private ManageTableController.DataLoadListener dataLoadListener = (dto, operation) -> {

        // Responses without an operation are dropped.
        if(operation == null){
            return;
        }

        switch (operation){
            case FetchTableList:
                // The cast relies on this operation always carrying a FetchTableListDto.
                final FetchTableListDto fetchedTables = (FetchTableListDto) dto;
                handleGuestsFetchResponse(fetchedTables);
                break;
            case TablesMap:
                // Only a PDF dto with non-empty base64 data opens the viewer; anything else is
                // ignored.
                if(dto instanceof PDFGiftRegistryDto){
                    PDFGiftRegistryDto dtoPDF = (PDFGiftRegistryDto) dto;
                    if(!TextUtils.isEmpty(dtoPDF.getPdfData())) {
                        Fragment nextFragment = new ShowPdfFragment();
                        Bundle args = new Bundle();
                        args.putString("base64_pdf", dtoPDF.getPdfData());
                        // An empty file name is passed along with the PDF data.
                        args.putString("base64_pdf_file_name", "");
                        nextFragment.setArguments(args);
                        ScreenManager.getInstance().showFragmentAnimation(nextFragment, "ShowPdfFragment");
                    }
                }

                break;
            case GetTableStatistics:
                final TableStatisticsDto tableStatisticsDto = (TableStatisticsDto) dto;
                handleTableStatisticsResponse(tableStatisticsDto);
                break;
        }


    };

    /**
     * Null or unsuccessful responses keep the previous totals; otherwise the new statistics
     * replace mTable and the header is rewritten.
     */
    private void handleTableStatisticsResponse(TableStatisticsDto tableStatisticsDto){

        if(tableStatisticsDto == null || !tableStatisticsDto.isSuccessful()){
            return;
        }

        mTable = tableStatisticsDto.getTableStatistics();
        customizeViews();
    }

    /**
     * Null or unsuccessful responses leave the current list untouched.
     */
    private void handleGuestsFetchResponse(FetchTableListDto fetchedTables){

        if(fetchedTables == null || !fetchedTables.isSuccessful())
            return;

        showData(fetchedTables.getTableInfo());


    }


    @Override
    public void onSuccess() {
        this.getController().requestTableStatistics( AppContext.getCurrentEvent().getEventId());
        this.getController().requestFetchTableList( AppContext.getCurrentEvent().getEventId());
    }


    private ManageTableController getController(){
        return mController;
    }


    @Override
    public View onSaveTabFragmentInstance(Bundle tabBundle) {
        return view;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle tabBundle) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason reason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason reason) {

    }

    /**
     * Returns true only if WRITE_EXTERNAL_STORAGE is already granted; otherwise fires the system
     * request with code 1 and returns false before the user answers.
     */
    public boolean isStoragePermissionGranted() {
        if (AppContext.getInstance().getCurrentActivity().checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions(AppContext.getInstance().getCurrentActivity(), new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return false;
        }
    }

    private String getUrlEditTable( String event){
        // Plain concatenation of the configured base and the event id, with no separator added.
        return FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.UrlEditTableOrganizer)+event;
    }

}
