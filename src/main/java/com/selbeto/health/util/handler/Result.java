/*
 * A handle to submitted work that reports completion through isDone and can be cancelled.
 */
package com.selbeto.health.util.handler;

public interface Result {
    boolean isDone();

    void cancel();
}
