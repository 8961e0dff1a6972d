/*
 * Copies the date-time and time-zone values of a DTO into a new DateTimeModel; a null DTO throws
 * before anything is copied.
 */
package mx.com.zaltavan.shoppingapp.home.model;

import mx.com.zaltavan.atgadapterclient.dto.common.DateTimeDto;

public class DateTimeDtoMapper {
    public static DateTimeModel mapToDomainModel(DateTimeDto dateTime){
        DateTimeModel dateTimeModel = new DateTimeModel();

        dateTimeModel.setDateTime(dateTime.getDateTime());
        dateTimeModel.setTimeZone(dateTime.getTimeZone());

        return dateTimeModel;
    }
}
