/*
 * A callback with no arguments and no result, run through call.
 */
package com.selbeto.health.util.handler;

public interface Action {
    void call();
}
