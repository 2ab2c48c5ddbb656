/* Stand-in for Permissions4M (com.joker.api, obfuscated as com.e.a / com.e.b): a small working replacement written for this app; only the members the app calls. */
package com.e.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a class whose permission {@link #b()} is asked for under request code {@link #a()}. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface f {
    int a();

    String b();
}
