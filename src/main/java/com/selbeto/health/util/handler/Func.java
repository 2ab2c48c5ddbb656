/*
 * A callback that produces a value of type Out when call runs.
 */
package com.selbeto.health.util.handler;

public interface Func<Out> {
    Out call();
}
