/*
 * Loads menu-level data through WebServicesManager and reports the result once to a
 * DataLoadListener. loadDataOnBackground stores the listener, clears the finished flag, starts the
 * request and stores the params. A success marks the work finished and passes the DTO on. An error
 * re-sends the same params after 500 ms until the FirebaseManager limit is reached, then reports
 * null. goTo forwards navigation to the base controller with a fixed origin label.
 */
package mx.com.zaltavan.shoppingapp.menulevel.controller;

import android.os.Handler;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.menulevel.MenuLevelDto;
import mx.com.zaltavan.atgadapterclient.params.browse.MenuLevelParams;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;

public class MenuLevelController extends BaseController {

    /**
     * Incremented on each retried error and compared with the remote limit; with a limit of 2, the
     * first two errors retry and the third reports null.
     */
    private int retryCount = 0;
    /**
     * Both response paths set this to true before calling onDataLoadWorkFinished.
     */
    private boolean backgroundWorkFinished = false;
    public DataLoadListener dataLoadListener;
    private MenuLevelParams params;

    public MenuLevelController() {
    }

    public void getMenuLevel(MenuLevelParams params) {
        WebServicesManager.getInstance().requestMenuLevel(this, params);
    }

    public void loadDataOnBackground(DataLoadListener dataLoadListener, MenuLevelParams params)
    {
        this.dataLoadListener = dataLoadListener;
        this.backgroundWorkFinished = false;
        this.getMenuLevel(params);
        // Retries read this field rather than the argument, so they reuse the params of the most
        // recent load.
        this.params = params;
    }

    private void onDataLoadWorkFinished(MenuLevelDto data)
    {
        // When the flag is set the listener receives the data; otherwise it receives null. Without
        // a listener nothing is reported.
        if (this.dataLoadListener != null && this.backgroundWorkFinished) {
            this.dataLoadListener.onDataLoadFinished(data);
        } else if (this.dataLoadListener != null) {
            this.dataLoadListener.onDataLoadFinished(null);
        }
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
        super.onSuccessResponse(operation, atgAdapterDto);
        this.backgroundWorkFinished = true;
        // The cast assumes the response for this request is a MenuLevelDto.
        this.onDataLoadWorkFinished((MenuLevelDto) atgAdapterDto);
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
        super.onErrorResponse(operation, atgAdapterDto);
        if (this.retryCount < FirebaseManager.getInstance().getMenuLevelRetryCount()) {
            this.retryCount++;
            // The no-argument Handler posts to the calling thread's looper and sends the same
            // request again after 500 ms.
            new Handler().postDelayed(() -> {
                WebServicesManager.getInstance().requestMenuLevel(this, this.params);
            }, 500);
        } else {
            this.backgroundWorkFinished = true;
            this.onDataLoadWorkFinished(null);
        }
    }

    public void goTo(String id, String typePage, String webCode, boolean applyCLPRedirect, String categoryName) {
        // Fills the remaining requestGoTo arguments with a fixed origin label, nulls and an empty
        // string.
        super.requestGoTo(id, typePage, webCode, "Menu_Departamentos", null, "", null, null, applyCLPRedirect, categoryName);
    }

    public interface DataLoadListener {
        void onDataLoadFinished(MenuLevelDto dto);
    }
}
