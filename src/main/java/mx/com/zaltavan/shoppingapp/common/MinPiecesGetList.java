/*
 * Fetches the minimum-pieces list and stores it in the MinPieces singleton. The list comes from a
 * URL read from Firebase remote configuration. getMinimunPiecesList starts the request with this
 * object as listener, and onSuccessResponse builds a map keyed by SKU or category ID before
 * handing it over.
 */
package mx.com.zaltavan.shoppingapp.common;

import java.util.HashMap;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.common.MinPiecesDto;
import mx.com.zaltavan.atgadapterclient.dto.common.MinPiecesObject;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;

public class MinPiecesGetList implements AtgAdapterClientController.AtgAdapterClientListener{
    public void getMinimunPiecesList(){

        String minimunPiecUrl = FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.UrlMinimunAmount);
        WebServicesManager.getInstance().requestGetMinimunPieces(this, minimunPiecUrl);
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        MinPiecesDto minPiecesList = ((MinPiecesDto) response);
        HashMap<String, MinPiecesObject> aMinPieces = new HashMap<>();

        for (MinPiecesObject object: minPiecesList.getMinPieces()){
            if(object.getSku()!= null) {
                // SKU keys are trimmed, so " 123 " and "123" share one key and the later object
                // replaces the earlier one.
                aMinPieces.put(object.getSku().trim(), object);
            }else{
                // Category IDs are stored untrimmed and never overwrite an existing key, so the
                // first object for a category wins; objects with neither SKU nor category ID are
                // dropped.
                if(object.getCatId()!= null && !aMinPieces.containsKey(object.getCatId())){
                    aMinPieces.put(object.getCatId(), object);
                }
            }

        }

        MinPieces.getInstance().setMinimous(aMinPieces);
    }



    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        String aux = response.toString();
    }

}
