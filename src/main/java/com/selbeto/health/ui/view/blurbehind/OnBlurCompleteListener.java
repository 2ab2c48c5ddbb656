package com.selbeto.health.ui.view.blurbehind;

/**
 * Implement to learn when BlurBehind has finished; no result is passed.
 */
public interface OnBlurCompleteListener {
    /**
     * Callback method called when blur is completed on BlurBehind.
     */
    void onBlurComplete();
}
