package com.zaltavan.turntoadapterclient;

public final class R {
    private R(){}
}
