/* Stand-in for RongCloud IMKit's RongContext (io.rong.imkit): a small working replacement written for this app; only the members the app calls. */
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.imlib.model.MessageContent;

/** The application context IMKit works in, and the table of message item providers. */
public class RongContext extends ContextWrapper {

    private static RongContext instance;

    private final Map<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider> templates =
            new HashMap<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider>();

    private RongContext(Context base) {
        super(base);
        registerMessageTemplate(new TextMessageItemProvider());
    }

    static void init(Context context) {
        if (instance == null) {
            instance = new RongContext(context.getApplicationContext());
        }
    }

    /** Null until RongIM.init has run. */
    public static RongContext getInstance() {
        return instance;
    }

    /** Uses provider for the content class named by its @ProviderTag, replacing any earlier one. */
    public void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(provider.getClass().getName() + " has no @ProviderTag");
        }
        templates.put(tag.messageContent(), provider);
    }

    /** The provider for a content class, or null when none is registered. */
    public IContainerItemProvider.MessageProvider getMessageTemplate(Class<? extends MessageContent> type) {
        return templates.get(type);
    }
}
