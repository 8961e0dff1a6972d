/*
 * Holds a list of MinPiecesObject entries on top of the shared adapter DTO base, read and written
 * through a plain getter and setter.
 */
package mx.com.zaltavan.atgadapterclient.dto.common;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class MinPiecesDto extends AtgAdapterDto {

    private List<MinPiecesObject> minPieces;

    public List<MinPiecesObject> getMinPieces() {
        return minPieces;
    }

    public void setMinPieces(List<MinPiecesObject> minPieces) {
        this.minPieces = minPieces;
    }

}
