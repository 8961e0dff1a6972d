package mx.com.zaltavan.atgadapterclient.dto.services;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class Targeter {
    private List<Servicio> servicios = new ArrayList<>();

    public List<Servicio> getServicios() {
        return servicios;
    }
}
