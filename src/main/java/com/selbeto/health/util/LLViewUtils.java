package com.selbeto.health.util;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentActivity;

import com.selbeto.health.ui.bean.BaseViewModel;

/**
 * View helpers for the questionnaire fragments.
 */
public class LLViewUtils {

    /**
     * Throws so the class is used only through its static methods.
     */
    public LLViewUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * The activity-scoped BaseViewModel, so every question fragment of one activity shares the
     * same answer.
     */
    @SuppressWarnings("unchecked")
    public static <T> BaseViewModel<T> initViewModel(FragmentActivity activity) {
        return ViewModelProviders.of(activity).get(BaseViewModel.class);
    }
}
