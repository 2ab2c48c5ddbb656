/* Stand-in for RongCloud IMKit's IUnReadMessageObserver (io.rong.imkit.manager): a small working replacement written for this app; only the members the app calls. */
package io.rong.imkit.manager;

public interface IUnReadMessageObserver {
    /** The unread total over the observed conversation types. */
    void onCountChanged(int count);
}
