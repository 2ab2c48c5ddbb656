/* Stand-in for RongCloud IMLib's @MessageTag (io.rong.imlib): a small working replacement written for this app; only the members the app calls. */
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Names a MessageContent type on the wire and says whether it is stored and counted as unread. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {

    /** Neither stored nor counted. */
    int NONE = 0;
    /** Stored in the conversation. */
    int ISPERSISTED = 1;
    /** Stored and counted as unread when it comes in (implies ISPERSISTED). */
    int ISCOUNTED = 3;

    /** The object name, e.g. "RC:TxtMsg". */
    String value();

    int flag() default ISCOUNTED;
}
