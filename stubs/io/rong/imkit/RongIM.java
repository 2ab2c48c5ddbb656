/* Stand-in for RongCloud IMKit's RongIM (io.rong.imkit): a small working replacement written for this app; only the members the app calls. There is no IM server: conversations and messages are kept in memory, per connected user, and only what this device sends or is handed through insertIncomingMessage ever appears. */
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.TextMessage;

/**
 * The IM entry point. All calls and callbacks run on the caller's thread, which must be the
 * main thread (the callbacks touch views).
 */
public class RongIM {

    private static final RongIM INSTANCE = new RongIM();

    private static final Set<Class<? extends MessageContent>> MESSAGE_TYPES =
            new HashSet<Class<? extends MessageContent>>(Arrays.<Class<? extends MessageContent>>asList(
                    TextMessage.class, ContactNotificationMessage.class));

    private static String appKey;
    private static UserInfoProvider userInfoProvider;
    private static boolean cacheProvidedUserInfo;
    private static RongIMClient.OnReceiveMessageListener receiveMessageListener;

    /** Per user id: conversations by "type/targetId", most recently created last. */
    private final Map<String, Map<String, Conversation>> conversationsByUser =
            new HashMap<String, Map<String, Conversation>>();
    /** Per user id: messages by "type/targetId", oldest first. */
    private final Map<String, Map<String, List<Message>>> messagesByUser =
            new HashMap<String, Map<String, List<Message>>>();
    private final Map<String, UserInfo> userInfoCache = new HashMap<String, UserInfo>();
    private final Map<IUnReadMessageObserver, Conversation.ConversationType[]> unreadObservers =
            new LinkedHashMap<IUnReadMessageObserver, Conversation.ConversationType[]>();
    private final List<RongIMClient.OnReceiveMessageListener> messageListeners =
            new ArrayList<RongIMClient.OnReceiveMessageListener>();

    private String currentUserId;
    private UserInfo currentUserInfo;
    private boolean attachUserInfo;
    private int nextMessageId = 1;

    public interface UserInfoProvider {
        /** The info for userId, or null when it is not known yet. */
        UserInfo getUserInfo(String userId);
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** Must run first, normally in Application.onCreate. */
    public static void init(Context context, String appKey) {
        RongContext.init(context);
        RongIM.appKey = appKey;
    }

    /**
     * Connects as the user the token stands for. The token is opaque except for one rule: the
     * user id is the part before the first ':' when there is one, otherwise the whole token.
     * An empty token gives onTokenIncorrect; connecting before init gives
     * onError(RC_CONN_NOT_AUTHRORIZED).
     */
    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        if (RongContext.getInstance() == null || appKey == null || appKey.isEmpty()) {
            callback.onError(RongIMClient.ErrorCode.RC_CONN_NOT_AUTHRORIZED);
            return;
        }
        if (token == null || token.trim().isEmpty()) {
            callback.onTokenIncorrect();
            return;
        }
        int colon = token.indexOf(':');
        String userId = colon > 0 ? token.substring(0, colon) : token;
        INSTANCE.currentUserId = userId;
        if (!INSTANCE.conversationsByUser.containsKey(userId)) {
            INSTANCE.conversationsByUser.put(userId, new LinkedHashMap<String, Conversation>());
            INSTANCE.messagesByUser.put(userId, new HashMap<String, List<Message>>());
        }
        callback.onSuccess(userId);
        INSTANCE.notifyUnreadObservers();
    }

    /** Where names and portraits come from when the cache has none; isCacheUserInfo keeps them. */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
        cacheProvidedUserInfo = isCacheUserInfo;
    }

    /** Allows sending and receiving content of this type; it needs a @MessageTag. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        if (type.getAnnotation(MessageTag.class) == null) {
            throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        }
        MESSAGE_TYPES.add(type);
    }

    /** Draws messages of the provider's @ProviderTag content class with it. Needs init first. */
    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        if (RongContext.getInstance() == null) {
            throw new IllegalStateException("RongIM.init must run first");
        }
        RongContext.getInstance().registerMessageTemplate(provider);
    }

    /** Told about every message that comes in from another user (not about the ones sent here). */
    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    public ConnectionStatus getCurrentConnectionStatus() {
        return currentUserId == null ? ConnectionStatus.DISCONNECTED : ConnectionStatus.CONNECTED;
    }

    /** Disconnects; the user's conversations stay in memory for the next connect as that user. */
    public void logout() {
        currentUserId = null;
        currentUserInfo = null;
        notifyUnreadObservers();
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
        if (userInfo != null) {
            userInfoCache.put(userInfo.getUserId(), userInfo);
        }
    }

    /** When on, messages sent from here carry the current user's info. */
    public void setMessageAttachedUserInfo(boolean state) {
        attachUserInfo = state;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        userInfoCache.put(userInfo.getUserId(), userInfo);
    }

    /** From the cache, else from the provider; null when neither knows the user. */
    public UserInfo getUserInfo(String userId) {
        UserInfo info = userInfoCache.get(userId);
        if (info == null && userInfoProvider != null) {
            info = userInfoProvider.getUserInfo(userId);
            if (info != null && cacheProvidedUserInfo) {
                userInfoCache.put(userId, info);
            }
        }
        return info;
    }

    /** Unread total over the given types (all types when none are given). */
    public void getUnreadCount(RongIMClient.ResultCallback<Integer> callback,
            Conversation.ConversationType... types) {
        if (currentUserId == null) {
            callback.onError(RongIMClient.ErrorCode.RC_NET_CHANNEL_INVALID);
            return;
        }
        callback.onSuccess(countUnread(types));
    }

    public void getUnreadCount(Conversation.ConversationType type, String targetId,
            RongIMClient.ResultCallback<Integer> callback) {
        if (currentUserId == null) {
            callback.onError(RongIMClient.ErrorCode.RC_NET_CHANNEL_INVALID);
            return;
        }
        Conversation conversation = conversations().get(key(type, targetId));
        callback.onSuccess(conversation == null ? 0 : conversation.getUnreadMessageCount());
    }

    /** Gives null to onSuccess when there is no such conversation. */
    public void getConversation(Conversation.ConversationType type, String targetId,
            RongIMClient.ResultCallback<Conversation> callback) {
        if (currentUserId == null) {
            callback.onError(RongIMClient.ErrorCode.RC_NET_CHANNEL_INVALID);
            return;
        }
        callback.onSuccess(conversations().get(key(type, targetId)));
    }

    /** The conversations of the given types (all when none are given), newest message first. */
    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback,
            Conversation.ConversationType... types) {
        if (currentUserId == null) {
            callback.onError(RongIMClient.ErrorCode.RC_NET_CHANNEL_INVALID);
            return;
        }
        List<Conversation> list = new ArrayList<Conversation>();
        for (Conversation conversation : conversations().values()) {
            if (matches(conversation, types)) {
                list.add(conversation);
            }
        }
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return Long.compare(b.getSentTime(), a.getSentTime());
            }
        });
        callback.onSuccess(list);
    }

    /** A conversation's stored messages, oldest first; empty when not connected. */
    public List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = currentUserId == null ? null
                : messagesByUser.get(currentUserId).get(key(type, targetId));
        return list == null ? new ArrayList<Message>() : new ArrayList<Message>(list);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        Conversation conversation = currentUserId == null ? null
                : conversations().get(key(type, targetId));
        if (conversation != null && conversation.getUnreadMessageCount() != 0) {
            conversation.setUnreadMessageCount(0);
            notifyUnreadObservers();
        }
    }

    /** Also tells the observer the present count right away. */
    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer,
            Conversation.ConversationType... types) {
        unreadObservers.put(observer, types);
        observer.onCountChanged(currentUserId == null ? 0 : countUnread(types));
    }

    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        unreadObservers.remove(observer);
    }

    /** Told about every message stored, sent or received (the stand-in's own views use it). */
    public void addMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        messageListeners.remove(listener);
    }

    /**
     * Stores the message as sent by the current user and reports it to the callback (which may be
     * null): PARAMETER_ERROR for a message without type, target or registered content,
     * RC_NET_CHANNEL_INVALID when not connected. Nothing goes anywhere else and no reply comes
     * back.
     */
    public void sendMessage(Message message, RongIMClient.ResultCallback<Message> callback) {
        RongIMClient.ErrorCode error = null;
        if (message == null || message.getConversationType() == null || message.getTargetId() == null
                || message.getContent() == null || !MESSAGE_TYPES.contains(message.getContent().getClass())) {
            error = RongIMClient.ErrorCode.PARAMETER_ERROR;
        } else if (currentUserId == null) {
            error = RongIMClient.ErrorCode.RC_NET_CHANNEL_INVALID;
        }
        if (error != null) {
            if (callback != null) {
                callback.onError(error);
            }
            return;
        }
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSenderUserId(currentUserId);
        if (attachUserInfo && currentUserInfo != null) {
            message.getContent().setUserInfo(currentUserInfo);
        }
        store(message, false);
        if (callback != null) {
            callback.onSuccess(message);
        }
    }

    /**
     * Stores a message that another user sent to the current one, counts it as unread when its
     * type is counted, and tells the listeners. The only way in for incoming messages, since no
     * server delivers any. Gives null when not connected, when type or targetId is missing, or
     * when the content type is not registered.
     */
    public Message insertIncomingMessage(Conversation.ConversationType type, String targetId,
            String senderUserId, MessageContent content) {
        if (currentUserId == null || type == null || targetId == null || content == null
                || !MESSAGE_TYPES.contains(content.getClass())) {
            return null;
        }
        Message message = Message.obtain(targetId, type, content);
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        message.setSenderUserId(senderUserId);
        store(message, true);
        return message;
    }

    /** Opens the app's conversation screen through its rong://<package>/conversation/<type> filter. */
    public void startConversation(Context context, Conversation.ConversationType type,
            String targetId, String title) {
        Uri.Builder builder = Uri.parse("rong://" + context.getApplicationInfo().packageName)
                .buildUpon().appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId);
        if (title != null) {
            builder.appendQueryParameter("title", title);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, builder.build());
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    private void store(Message message, boolean incoming) {
        int flag = message.getContent().getClass().getAnnotation(MessageTag.class).flag();
        message.setMessageId(nextMessageId++);
        message.setSentTime(System.currentTimeMillis());
        boolean counted = false;
        if ((flag & MessageTag.ISPERSISTED) != 0) {
            String key = key(message.getConversationType(), message.getTargetId());
            Conversation conversation = conversations().get(key);
            List<Message> messages = messagesByUser.get(currentUserId).get(key);
            if (conversation == null) {
                conversation = new Conversation(message.getConversationType(), message.getTargetId());
                conversations().put(key, conversation);
                messages = new ArrayList<Message>();
                messagesByUser.get(currentUserId).put(key, messages);
            }
            messages.add(message);
            conversation.setLatestMessage(message);
            if (incoming && (flag & MessageTag.ISCOUNTED) == MessageTag.ISCOUNTED) {
                conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
                counted = true;
            }
        }
        for (RongIMClient.OnReceiveMessageListener listener
                : new ArrayList<RongIMClient.OnReceiveMessageListener>(messageListeners)) {
            listener.onReceived(message, 0);
        }
        if (incoming && receiveMessageListener != null) {
            receiveMessageListener.onReceived(message, 0);
        }
        if (counted) {
            notifyUnreadObservers();
        }
    }

    private Map<String, Conversation> conversations() {
        return conversationsByUser.get(currentUserId);
    }

    private int countUnread(Conversation.ConversationType[] types) {
        int count = 0;
        for (Conversation conversation : conversations().values()) {
            if (matches(conversation, types)) {
                count += conversation.getUnreadMessageCount();
            }
        }
        return count;
    }

    private void notifyUnreadObservers() {
        for (Map.Entry<IUnReadMessageObserver, Conversation.ConversationType[]> entry
                : new ArrayList<Map.Entry<IUnReadMessageObserver, Conversation.ConversationType[]>>(
                        unreadObservers.entrySet())) {
            entry.getKey().onCountChanged(currentUserId == null ? 0 : countUnread(entry.getValue()));
        }
    }

    private static boolean matches(Conversation conversation, Conversation.ConversationType[] types) {
        return types == null || types.length == 0
                || Arrays.asList(types).contains(conversation.getConversationType());
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getName() + "/" + targetId;
    }
}
