package com.telrofen.welcome_sdk.ui.results.common;

/**
 * Gives the icon of each page for PersistentIconsTabLayout's tabs.
 */
public interface PageIconProvider {
    int getPageIcon(int position);
}
