/*
 * Declares an empty class with no members, state or behavior.
 */
package com.telrofen.welcome_sdk.commons.utils

class Placeholder
