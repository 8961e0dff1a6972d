/*
 * Empty class in the SDK's base package, with no members.
 */
package com.telrofen.welcome_sdk

class WelcomeSdkMarker
