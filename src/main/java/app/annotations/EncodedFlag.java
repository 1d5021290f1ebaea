/*
 * Declares an annotation carrying one boolean flag, readable through reflection at runtime.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EncodedFlag {
	/**
	 * Stays false unless a use sets it.
	 */
	boolean encoded() default false;
}
