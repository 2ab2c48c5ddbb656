package com.selbeto.health.module.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In-app broadcasts registered and removed by action name, over LocalBroadcastManager.
 */
public class BroadcastManager {

    private static BroadcastManager instance;

    private final LocalBroadcastManager localBroadcastManager;
    /** Receivers per action, oldest first. */
    private final Map<String, List<BroadcastReceiver>> receiverMap = new HashMap<>();

    public static synchronized BroadcastManager getInstance(Context context) {
        if (instance == null) {
            instance = new BroadcastManager(context.getApplicationContext());
        }
        return instance;
    }

    private BroadcastManager(Context context) {
        localBroadcastManager = LocalBroadcastManager.getInstance(context);
    }

    /**
     * Registers receiver for action. Several screens may listen to the same action at once.
     */
    public synchronized void addAction(String action, BroadcastReceiver receiver) {
        List<BroadcastReceiver> receivers = receiverMap.get(action);
        if (receivers == null) {
            receivers = new ArrayList<>();
            receiverMap.put(action, receivers);
        }
        receivers.add(receiver);
        localBroadcastManager.registerReceiver(receiver, new IntentFilter(action));
    }

    /**
     * Unregisters the receiver added last for action, i.e. the one of the screen now closing; the
     * receivers of screens below it keep listening.
     */
    public synchronized void destroy(String action) {
        List<BroadcastReceiver> receivers = receiverMap.get(action);
        if (receivers == null || receivers.isEmpty()) {
            return;
        }
        BroadcastReceiver receiver = receivers.remove(receivers.size() - 1);
        localBroadcastManager.unregisterReceiver(receiver);
        if (receivers.isEmpty()) {
            receiverMap.remove(action);
        }
    }

    public void sendBroadcast(String action) {
        localBroadcastManager.sendBroadcast(new Intent(action));
    }
}
