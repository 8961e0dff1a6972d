/*
 * Supplies content for the empty-search or not-found page. reloadData picks a cached content
 * response by the fragment's PAGE_TYPE, keeps it if it is non-null, and passes it to the
 * fragment's chargeViews. goToHome first calls the fragment's getLastPositionScroll, then asks
 * BaseController to navigate to home.
 */
package mx.com.zaltavan.shoppingapp.browse.plp.controller;

import com.google.common.base.Strings;

import java.util.ArrayList;

import mx.com.zaltavan.atgadapterclient.dto.browse.home.EndecaHomeDto;
import mx.com.zaltavan.shoppingapp.browse.plp.view.PlpNullSearchFragment;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;

public class PlpNullSearchController extends BaseController {

    private final PlpNullSearchFragment view;
    private final ArrayList<String> mboxName = new ArrayList<>();
    private int response = 0;
    private EndecaHomeDto endecaHomeDto;

    public PlpNullSearchController(PlpNullSearchFragment view) {
        this.view = view;
    }

    public void reloadData() {
        // With a null or empty page type nothing is fetched, but updateViews still runs with
        // whatever response was kept earlier, which may be null.
        if (!Strings.isNullOrEmpty(view.PAGE_TYPE)) {
            if (view.PAGE_TYPE.equals("404")) {
                EndecaHomeDto response = AppContext.getContentResponse("nf_404_response");
                parseNullSearchResponse(response);
            } else {
                EndecaHomeDto response = AppContext.getNullSearchResponse();
                parseNullSearchResponse(response);
            }
        }
        updateViews();
    }

    private void parseNullSearchResponse(EndecaHomeDto response) {
        // A null response leaves the earlier kept response in place instead of clearing it.
        if (response == null) return;

        this.endecaHomeDto = response;
    }

    private void updateViews() {
        view.chargeViews(endecaHomeDto);
    }

    public void goToHome(String registryId, String eventName, String eventDate, String title) {
        // The four-argument overload passes "home" as the registry store id.
        goToHome(registryId, eventName, eventDate, title, "home");
    }

    public void goToHome(String registryId, String eventName, String eventDate, String title, String registryStoreId) {
        view.getLastPositionScroll();
        requestGoTo(registryId, eventName, eventDate, registryStoreId, title, "home","","");
    }

}
