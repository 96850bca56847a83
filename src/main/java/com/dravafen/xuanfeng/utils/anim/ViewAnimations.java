/*
 * Static helpers for animating Android views. Most start their animation immediately, while
 * fadeOutAndHide and showWithOvershoot return a configured ObjectAnimator that the caller starts,
 * and small null-tolerant helpers start, end or query animators. The animator-based helpers keep
 * no state and do not cancel earlier animators on the same view.
 */
package com.dravafen.xuanfeng.utils.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;

public class ViewAnimations {

    public static void startLoadingAnimation(View view) {
        // Scales Y from 0 to full height with X fixed at 1; with no pivot given, the scale is
        // anchored at the view's top edge.
        ScaleAnimation animation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f);
        // Restarts every 1200 ms until the animation is cleared.
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(1200);
        view.startAnimation(animation);
    }

    /**
     * Writes each animated int into layoutParams.height and sets the params again so the view is
     * laid out anew. No duration is set, so the ValueAnimator default of 300 ms applies. The view
     * must already have layout params.
     */
    public static void animateHeight(int fromValue, int toValue, final View view) {
        ValueAnimator heightAnimator = ValueAnimator.ofInt(fromValue, toValue);
        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        heightAnimator.start();
    }

    public static void animateColor(int fromColor, int toColor, final IntCallback callback) {
        // ArgbEvaluator blends each channel separately, so the callback receives real intermediate
        // colors as packed ARGB ints over 3000 ms rather than raw integer steps.
        ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(),
                fromColor, toColor).setDuration(3000);
        colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                callback.onValue((Integer) animation.getAnimatedValue());
            }
        });
        colorAnimator.start();
    }

    /**
     * Flips in whichever view is GONE. The visible view rotates on Y from 0 to 90 degrees with
     * acceleration. When that ends, the views swap visibility and the other view turns from -90 to
     * 0 with deceleration, 250 ms for each phase.
     */
    public static void flipViews(final View first, final View second) {
        final ObjectAnimator exitAnim,
                enterAnim;

        AccelerateInterpolator accelerator = new AccelerateInterpolator();
        DecelerateInterpolator decelerator = new DecelerateInterpolator();

        if (first.getVisibility() == View.GONE) {
            enterAnim = ObjectAnimator.ofFloat(first, "rotationY", -90f, 0f);
            exitAnim = ObjectAnimator.ofFloat(second, "rotationY", 0f, 90f);
        } else if (second.getVisibility() == View.GONE) {
            enterAnim = ObjectAnimator.ofFloat(second, "rotationY", -90f, 0f);
            exitAnim = ObjectAnimator.ofFloat(first, "rotationY", 0f, 90f);
        } else {
            exitAnim = null;
            enterAnim = null;
        }

        exitAnim.setDuration(250);
        exitAnim.setInterpolator(accelerator);
        enterAnim.setDuration(250);
        enterAnim.setInterpolator(decelerator);
        exitAnim.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animation) {
            }

            public void onAnimationRepeat(Animator animation) {
            }

            public void onAnimationEnd(Animator animation) {
                // Visibility has not changed since the animators were chosen, so this same GONE
                // test selects the same pair: the exiting view is hidden and the entering one is
                // shown.
                if (first.getVisibility() == View.GONE) {
                    second.setVisibility(View.GONE);
                    enterAnim.start();
                    first.setVisibility(View.VISIBLE);
                } else {
                    first.setVisibility(View.GONE);
                    enterAnim.start();
                    second.setVisibility(View.VISIBLE);
                }
            }

            public void onAnimationCancel(Animator animation) {
            }
        });
        exitAnim.start();
    }

    /**
     * Null counts as not running. isStarted also counts an animator still waiting out its start
     * delay, which isRunning does not.
     */
    public static boolean isAnimatorRunning(ValueAnimator valueAnimator) {
        return valueAnimator != null && valueAnimator.isRunning();
    }

    public static boolean isAnimatorStarted(ValueAnimator valueAnimator) {
        return valueAnimator != null && valueAnimator.isStarted();
    }

    /**
     * Returns an unstarted animator that takes alpha and both scales from 1 to 0 on an
     * anticipate-overshoot curve. On end it sets the view GONE, then forwards only onAnimationEnd
     * to the optional listener.
     */
    public static ObjectAnimator fadeOutAndHide(final View view, long duration, final AnimatorListenerAdapter listener) {
        PropertyValuesHolder pvhA = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f);
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, pvhA, pvhX, pvhY);
        animator.setDuration(duration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onAnimationEnd(animation);
                }
            }
        });
        animator.setInterpolator(new AnticipateOvershootInterpolator());
        return animator;
    }

    public static ObjectAnimator showWithOvershoot(View view, long duration) {
        // Alpha is set to 0 before the view becomes VISIBLE, so it stays invisible until the
        // returned animator is started. OvershootInterpolator then pushes the scale briefly past
        // 1.
        view.setAlpha(0);
        view.setVisibility(View.VISIBLE);
        PropertyValuesHolder pvhA = PropertyValuesHolder.ofFloat("alpha", 0.0f, 1f);
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, pvhA, pvhX, pvhY);
        animator.setDuration(duration);
        animator.setInterpolator(new OvershootInterpolator());
        return animator;
    }

    public static void startIfNotStarted(Animator animator) {
        // Skipping animators that have already started keeps a running one from restarting at its
        // beginning.
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    public static void endIfRunning(Animator animator) {
        // end() jumps to the final values and fires the end listeners; null or idle animators are
        // left alone.
        if (animator != null && animator.isRunning()) {
            animator.end();
        }
    }

    public static void slideUp(View view, float distance) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Starts from a translationY of 0, so a view that is already offset first jumps back to 0
        // and then rises by distance pixels over 300 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0, -distance);
        animatorSet.play(animator);
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    public static void slideBackToOrigin(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Starts from the current translationY, so it smoothly reverses slideUp or any partial
        // offset back to 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), 0);

        animatorSet.play(animator);
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    public static void zoomOutSlideUp(View view, float scale, float distance) {
        //设置点为底边的中点
        view.setPivotY(view.getHeight());
        // Integer division halves the width; for example, 101 px gives a pivot of 50.
        view.setPivotX(view.getWidth() / 2);

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1, scale);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1, scale);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0, -distance);
        // The two play().with() calls link translation, scaleX and scaleY so that all three start
        // together and share the 300 ms duration.
        animatorSet.play(animator).with(scaleXAnimator);
        animatorSet.play(scaleXAnimator).with(scaleYAnimator);

        animatorSet.setDuration(300);
        animatorSet.start();
    }

    /**
     * Reverses zoomOutSlideUp: it scales from scale back to 1 and moves from the current
     * translationY to 0, using the same bottom-centre pivot.
     */
    public static void zoomInSlideDown(View view, float scale) {
        //设置点为底边的中点
        view.setPivotY(view.getHeight());
        view.setPivotX(view.getWidth() / 2);

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", scale, 1);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", scale, 1);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), 0);
        animatorSet.play(animator).with(scaleXAnimator);
        animatorSet.play(scaleXAnimator).with(scaleYAnimator);

        animatorSet.setDuration(300);
        animatorSet.start();
    }
}
