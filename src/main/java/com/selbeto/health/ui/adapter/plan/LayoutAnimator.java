/*
 * Animates a view's height by running an integer ValueAnimator from a start to an end height and
 * copying each frame's value into the view's layout params; the caller must start the returned
 * animator.
 */
package com.selbeto.health.ui.adapter.plan;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class LayoutAnimator {

    public static Animator ofHeight(final View view, final int startHeight, final int endHeight) {
        final ValueAnimator animator = ValueAnimator.ofInt(startHeight, endHeight);
        animator.addUpdateListener(new LayoutHeightUpdateListener(view));
        return animator;
    }

    public static class LayoutHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private final View _view;

        public LayoutHeightUpdateListener(final View view) {
            this._view = view;
        }

        @Override
        public void onAnimationUpdate(final ValueAnimator animator) {
            final ViewGroup.LayoutParams lp = _view.getLayoutParams();
            lp.height = (Integer) animator.getAnimatedValue();
            // Setting the params again makes the view lay itself out anew, so the new height is
            // drawn.
            _view.setLayoutParams(lp);
        }
    }

}
