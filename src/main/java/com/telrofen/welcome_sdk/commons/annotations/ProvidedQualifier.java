/*
 * Member-less marker annotation, retained at runtime so reflection can read it.
 */
package com.telrofen.welcome_sdk.commons.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ProvidedQualifier {
}
