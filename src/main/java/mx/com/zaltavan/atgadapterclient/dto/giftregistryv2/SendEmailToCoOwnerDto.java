package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Dto for send email to co owner service response.
 */
public class SendEmailToCoOwnerDto extends AtgAdapterDto {
}
