/* Stand-in for RongCloud IMKit's @ProviderTag (io.rong.imkit.model): a small working replacement written for this app; only the members the app calls. */
package io.rong.imkit.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import io.rong.imlib.model.MessageContent;

/** Names the message content class a message item provider draws. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProviderTag {

    Class<? extends MessageContent> messageContent();

    /** Whether the item shows a read receipt. There are no receipts here, so it is only kept. */
    boolean showReadState() default false;
}
