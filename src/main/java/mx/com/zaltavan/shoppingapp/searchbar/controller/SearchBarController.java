/*
 * Routes search-bar actions to navigation. A typed suggestion goes to gotoTypeAhead, and a scanned
 * code is stripped of its edge zeros and sent to "plp" with "scanner" and its code type.
 */
package mx.com.zaltavan.shoppingapp.searchbar.controller;

import mx.com.zaltavan.atgadapterclient.dto.browse.typeahead.TypeAheadSuggestions;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;

public class SearchBarController extends BaseController {


    public void search(TypeAheadSuggestions suggestion, String query){
        gotoTypeAhead(suggestion, query,false);
    }

    public void onReadCodeFinish(String code, String type) {
        ScreenManager.getInstance().deleteGiftRegistryNavigation();
        ScreenManager.getInstance().deleteProgressDialog();
        requestGoTo(cleanCode(code), "plp", "", "scanner", "","","", "", "",type,"","","");
    }

    /**
     * Zeros become spaces so trim drops only the leading and trailing ones, then spaces revert to
     * zeros; e.g. "0012030" becomes "  12 3 ", then "12 3", then "1203".
     */
    public String cleanCode(String code){
        return code.replace("0"," ")
                .trim()
                .replace(" ","0");
    }

}
