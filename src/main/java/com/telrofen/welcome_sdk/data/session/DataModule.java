/*
 * Empty class with no fields or methods; it only declares the type.
 */
package com.telrofen.welcome_sdk.data.session;

public class DataModule {
}
