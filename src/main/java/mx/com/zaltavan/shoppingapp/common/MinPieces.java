package mx.com.zaltavan.shoppingapp.common;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.dto.common.MinPiecesObject;

/**
 * The minimum and maximum pieces rules loaded at start (MinPiecesGetList), keyed by SKU or
 * category id; null until they are loaded (MainActivity asks for them while it is null).
 */
public class MinPieces {

    private static final MinPieces instance = new MinPieces();

    private Map<String, MinPiecesObject> minimous;

    public static MinPieces getInstance() {
        return instance;
    }

    public Map<String, MinPiecesObject> getMinimous() {
        return minimous;
    }

    public void setMinimous(Map<String, MinPiecesObject> minimous) {
        this.minimous = minimous;
    }
}
