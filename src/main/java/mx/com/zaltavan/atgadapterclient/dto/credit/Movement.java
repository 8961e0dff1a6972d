package mx.com.zaltavan.atgadapterclient.dto.credit;

public class Movement {
}
