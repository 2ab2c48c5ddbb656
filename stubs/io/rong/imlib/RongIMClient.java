/* Stand-in for RongCloud IMLib's RongIMClient (io.rong.imlib): a small working replacement written for this app; only the members the app calls. The message store itself lives in io.rong.imkit.RongIM. */
package io.rong.imlib;

import io.rong.imlib.model.Message;

public class RongIMClient {

    private static final RongIMClient INSTANCE = new RongIMClient();

    private CustomServiceHumanEvaluateListener humanEvaluateListener;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the listener for a customer-service rating request. There is no customer service
     * behind this stand-in, so it is never called; null clears it.
     */
    public void setCustomServiceHumanEvaluateListener(CustomServiceHumanEvaluateListener listener) {
        humanEvaluateListener = listener;
    }

    public interface CustomServiceHumanEvaluateListener {
        void onHumanEvaluate();
    }

    public enum ErrorCode {
        /** The token's user or the app key was refused. */
        RC_CONN_USER_OR_PASSWD_ERROR,
        /** Connecting before RongIM.init gave an app key. */
        RC_CONN_NOT_AUTHRORIZED,
        /** Not connected: no user's store to read or write. */
        RC_NET_CHANNEL_INVALID,
        /** A null or unregistered message. */
        PARAMETER_ERROR
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        /** The token is empty or otherwise unusable; the app should fetch a new one. */
        public abstract void onTokenIncorrect();
    }

    public interface OnReceiveMessageListener {
        /**
         * @param message the message that came in
         * @param left    how many more are still to be delivered in this batch
         * @return true when the listener has handled it
         */
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED, DISCONNECTED
        }
    }
}
