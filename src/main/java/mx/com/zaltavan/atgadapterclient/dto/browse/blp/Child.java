package mx.com.zaltavan.atgadapterclient.dto.browse.blp;

public class Child {
}
