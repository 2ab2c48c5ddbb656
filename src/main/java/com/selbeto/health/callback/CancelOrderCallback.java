package com.selbeto.health.callback;

/**
 * Called by BaseActivity.checkCancelOrderNum once the server allows the order to be cancelled, so
 * the screen can open the cancel form.
 */
public interface CancelOrderCallback {

    void toCancelOrderActivity();
}
