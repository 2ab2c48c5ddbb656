/* Stand-in for Permissions4M (com.joker.api, obfuscated as com.e.a / com.e.b): a small working replacement written for this app; only the members the app calls. */
package com.e.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks the method called when the permission with request code {@link #a()} is granted. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface c_2 {
    int a();
}
