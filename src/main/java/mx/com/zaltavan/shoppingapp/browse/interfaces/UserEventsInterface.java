/*
 * Callback that receives a user events result object from the gift registry client.
 */
package mx.com.zaltavan.shoppingapp.browse.interfaces;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetUserEventsDto;

    public interface UserEventsInterface {
        public void GetObjectEvents(GetUserEventsDto getUserEventsDto);
    }
