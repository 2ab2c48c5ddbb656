/*
 * Runnable work that is also a Result and can be handed a shared queue through setPool.
 */
package com.selbeto.health.util.handler;

import java.util.Queue;

interface Task extends Result, Runnable {
    void setPool(Queue<Task> pool);
}
