package com.talmetec.liverpoolanalytics.utils;

import java.util.Date;

public class Utils {
    public static Date addMillisecondsToDate(Date date, int milliseconds) {
        return new Date(date.getTime() + milliseconds);
    }
}
