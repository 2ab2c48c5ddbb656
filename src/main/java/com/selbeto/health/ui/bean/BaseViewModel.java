package com.selbeto.health.ui.bean;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

/**
 * Activity-scoped value shared between a screen and its step fragments.
 */
public class BaseViewModel<T> extends ViewModel {

    private final MutableLiveData<T> liveData = new MutableLiveData<>();

    public MutableLiveData<T> getLiveData() {
        return liveData;
    }

    public void setLiveData(T value) {
        liveData.setValue(value);
    }
}
