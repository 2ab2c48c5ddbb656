/*
 * Holds the integer codes for the three kinds of day a plan list row can show.
 */
package com.selbeto.health.ui.adapter.bean;

public class PlanListDayDean {

    public final static int TYPE_TRAIN_DAY = 0;
    public final static int TYPE_TODAY = 1;
    public final static int TYPE_REST_DAY = 2;

}
