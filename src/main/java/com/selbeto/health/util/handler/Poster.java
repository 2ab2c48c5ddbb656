/*
 * A contract for running tasks asynchronously or synchronously, and for releasing the poster
 * through dispose.
 */
package com.selbeto.health.util.handler;

interface Poster {
    int ASYNC = 0x10101010;
    int SYNC = 0x20202020;

    void async(Task task);

    void sync(Task task);

    void dispose();
}
