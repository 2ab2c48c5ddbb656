package com.selbeto.health.module.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In-process broadcasts: receivers registered here only get intents sent through this manager,
 * never system or other-app broadcasts. Delivery is always posted to the main thread.
 */
public final class LocalBroadcastManager {

    private static final String TAG = "LocalBroadcastManager";

    private static final Object LOCK = new Object();
    private static LocalBroadcastManager instance;

    private final Context appContext;
    private final Handler mainHandler;
    private final Map<BroadcastReceiver, List<IntentFilter>> receivers = new HashMap<>();

    public static LocalBroadcastManager getInstance(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new LocalBroadcastManager(context.getApplicationContext());
            }
            return instance;
        }
    }

    private LocalBroadcastManager(Context context) {
        appContext = context;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * A receiver may be registered with several filters; it then gets each matching intent once.
     */
    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        synchronized (receivers) {
            List<IntentFilter> filters = receivers.get(receiver);
            if (filters == null) {
                filters = new ArrayList<>(1);
                receivers.put(receiver, filters);
            }
            filters.add(filter);
        }
    }

    /**
     * Removes every filter of the receiver. Intents already sent but not yet delivered are dropped
     * for it.
     */
    public void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (receivers) {
            receivers.remove(receiver);
        }
    }

    /**
     * Matches the intent against the registered filters now and delivers it on the main thread.
     *
     * @return true when at least one receiver matched
     */
    public boolean sendBroadcast(Intent intent) {
        final Intent broadcast = new Intent(intent);
        String type = broadcast.resolveTypeIfNeeded(appContext.getContentResolver());
        final List<BroadcastReceiver> targets = new ArrayList<>();
        synchronized (receivers) {
            for (Map.Entry<BroadcastReceiver, List<IntentFilter>> entry : receivers.entrySet()) {
                for (IntentFilter filter : entry.getValue()) {
                    if (filter.match(broadcast.getAction(), type, broadcast.getScheme(), broadcast.getData(),
                            broadcast.getCategories(), TAG) >= 0) {
                        targets.add(entry.getKey());
                        break;
                    }
                }
            }
        }
        if (targets.isEmpty()) {
            return false;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (BroadcastReceiver receiver : targets) {
                    boolean registered;
                    synchronized (receivers) {
                        registered = receivers.containsKey(receiver);
                    }
                    if (registered) {
                        receiver.onReceive(appContext, broadcast);
                    }
                }
            }
        });
        return true;
    }
}
