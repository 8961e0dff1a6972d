/*
 * Declares an empty class with no members or behavior.
 */
package com.telrofen.welcome_sdk.commons.statsig

class StatsigHelper
