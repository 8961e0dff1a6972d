package mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation;

public class EDDRegisterDto {
}
