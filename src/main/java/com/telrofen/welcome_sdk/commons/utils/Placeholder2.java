/*
 * Declares an empty class with no fields or methods.
 */
package com.telrofen.welcome_sdk.commons.utils;

public class Placeholder2 {
}
