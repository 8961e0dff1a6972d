/*
 * Member-less marker annotation kept at runtime, so reflection can detect it.
 */
package com.telrofen.welcome_sdk.commons.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ProvidedScope {
}
