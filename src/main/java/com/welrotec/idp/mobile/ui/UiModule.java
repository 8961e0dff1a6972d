package com.welrotec.idp.mobile.ui;

/**
 * The UI module the secure input service is created from.
 */
public class UiModule {

    public static UiModule create() {
        return new UiModule();
    }

    private UiModule() {
    }
}
