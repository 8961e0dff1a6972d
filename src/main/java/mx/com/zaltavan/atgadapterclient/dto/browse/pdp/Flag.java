package mx.com.zaltavan.atgadapterclient.dto.browse.pdp;

public class Flag {
}
