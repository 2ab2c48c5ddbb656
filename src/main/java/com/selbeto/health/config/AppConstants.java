package com.selbeto.health.config;

/**
 * List-load modes passed from the list screens to their presenters.
 */
public final class AppConstants {

    /** First load, with the loading view. */
    public static final Integer ZERO_OBJECT = 0;
    /** Pull to refresh. */
    public static final Integer ONE_OBJECT = 1;
    /** Load more: the page is appended. */
    public static final Integer TWO_OBJECT = 2;

    private AppConstants() {
    }
}
