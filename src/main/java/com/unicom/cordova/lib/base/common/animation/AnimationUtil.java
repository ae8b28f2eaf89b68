/*
 * Starts property animations that move, fade or spin a view, built from ObjectAnimator on the
 * translationX, translationY, alpha and rotation properties. Translations and fades run inside an
 * AnimatorSet, while rotations run as a bare ObjectAnimator that repeats forever. Callers share
 * one lazily created instance from getInstance. The only state is the rotations map: the
 * listener-less rotation overload records its animator there, and clearAnimation later removes and
 * cancels it.
 */
package com.unicom.cordova.lib.base.common.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * <p>
 * 一些常用的动画实现
 * </p>
 */
public class AnimationUtil implements AnimationInterface {

    /**
     * Values for the type argument of startAlphaAnima; any other value leaves the set's default
     * interpolator in place.
     */
    public static final int ACCELERATE = 1;
    public static final int DECELERATE = 2;


    /**
     * The field is volatile so that a thread passing the unlocked null check sees a fully
     * constructed object.
     */
    private static volatile AnimationUtil instance;

    /**
     * The running rotation of each view started without a listener, so that clearAnimation can
     * cancel it.
     */
    private final Map<View, Animator> rotations = new WeakHashMap<>();

    public static AnimationUtil getInstance() {
        // The first check skips locking once the instance exists, and the second check inside the
        // lock stops two threads that both saw null from each creating one.
        if (null == instance) {
            synchronized (AnimationUtil.class) {
                if (null == instance) {
                    instance = new AnimationUtil();
                }
            }
        }
        return instance;
    }

    @Override
    public void startTransYAnimation(final View v, int from, int to, int duration, final Animator.AnimatorListener listener) {
        // The int pixel offsets widen to float and are measured from the view's layout position;
        // for example, from 0 to 200 over 300 ms slides the view 200 px down, slowing near the
        // end.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(v, "translationY", from, to);
        AnimatorSet animatorSet = new AnimatorSet();
        if (null != listener) {
            animatorSet.addListener(listener);
        }
        // Interpolator and duration set on the AnimatorSet are pushed to its child animator, so
        // they override any values set on the child itself.
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(animator1);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }

    @Override
    public void startTransYAnimation(final View v, int from, int to, int duration) {
        // This is the same path as the listener overload, so the caller gets no handle to observe
        // or stop the slide.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(v, "translationY", from, to);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(animator1);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }

    @Override
    public void startTransXAnimation(final View v, int from, int to, int duration, final Animator.AnimatorListener listener) {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(v, "translationX", from, to);

        AnimatorSet animatorSet = new AnimatorSet();
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(animator1);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }


    @Override
    public void startTransXAnimation(final View v, int from, int to, int duration) {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(v, "translationX", from, to);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(animator1);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }

    @Override
    public void startTransXYAnimation(final View v, int fromX, int toX, int fromY, int toY, int duration, Animator.AnimatorListener listener) {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(v, "translationX", fromX, toX);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(v, "translationY", fromY, toY);

        AnimatorSet animatorSet = new AnimatorSet();
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.setInterpolator(new DecelerateInterpolator());
        // playTogether starts both axes at once with the shared duration; for example, (0→100,
        // 0→50, 400 ms) moves the view along a diagonal.
        animatorSet.playTogether(animatorX, animatorY);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }


    @Override
    public void startTransXYAnimation(final View v, int fromX, int toX, int fromY, int toY, int duration) {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(v, "translationX", fromX, toX);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(v, "translationY", fromY, toY);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.playTogether(animatorX, animatorY);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }


    @Override
    public void startAlphaAnima(final View view, float alpha1, float alpha2, int type, int time, Animator.AnimatorListener listener) {
        if (view == null) {
            return;
        }
        // When a view Animation is attached, this call only cancels and detaches it and starts no
        // fade, so the fade runs on a later call.
        if (view.getAnimation() != null) {
            view.getAnimation().cancel();
            view.clearAnimation();
            return;
        }

        AnimatorSet set = new AnimatorSet();
        if (listener != null) {
            set.addListener(listener);
        }
        // 设置透明度变化
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", alpha1, alpha2);
        set.play(alpha);
        set.setDuration(time);
        if (type == ACCELERATE) {
            set.setInterpolator(new AccelerateInterpolator());
        } else if (type == DECELERATE) {
            set.setInterpolator(new DecelerateInterpolator());
        }
        set.start();
    }


    @Override
    public void startAlphaAnima(final View view, float alpha1, float alpha2, int type, int time) {
        if (view == null) {
            return;
        }
        if (view.getAnimation() != null) {
            view.getAnimation().cancel();
            view.clearAnimation();
            return;
        }

        AnimatorSet set = new AnimatorSet();
        // 设置透明度变化
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", alpha1, alpha2);
        set.play(alpha);
        set.setDuration(time);
        // The type value selects acceleration or deceleration, and any unmatched value keeps the
        // AnimatorSet default.
        if (type == ACCELERATE) {
            set.setInterpolator(new AccelerateInterpolator());
        } else if (type == DECELERATE) {
            set.setInterpolator(new DecelerateInterpolator());
        }
        set.start();
    }

    @Override
    public void startRotateAnimation(final View v, float from, float to, int time, Animator.AnimatorListener listener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "rotation", from, to);
        if (listener != null) {
            // This overload never stores its animator in rotations, so clearAnimation cannot reach
            // it.
            animator.addListener(listener);
        }
        animator.setDuration(time);
        // A null interpolator makes the ValueAnimator linear, keeping the speed constant so that
        // repeated cycles join without a visible pause.
        animator.setInterpolator(null);
        // The rotation repeats until cancelled, and each cycle restarts at from; for example, 0 to
        // 360 over 1000 ms gives one full turn per second.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    @Override
    public void startRotateAnimation(final View v, float from, float to, int time) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "rotation", from, to);
        animator.setDuration(time);
        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // The put happens before start and replaces any earlier entry for this view without
        // cancelling it, leaving that older animator running with no stored handle.
        rotations.put(v, animator);
        animator.start();
    }


    @Override
    public void clearAnimation(final View v) {
        if (v == null) {
            return;
        }
        // Removing the entry, rather than reading it, drops the reference so a repeated call finds
        // nothing left to cancel.
        Animator rotation = rotations.remove(v);
        if (rotation != null) {
            rotation.cancel();
        }
        // getAnimation reports only an Animation attached via View.startAnimation. The other
        // property animators started by this class are not seen here.
        if (v.getAnimation() == null) {
            return;
        }

        // cancel stops the Animation, and clearAnimation then detaches it so that getAnimation
        // returns null afterwards.
        v.getAnimation().cancel();
        v.clearAnimation();
    }
}
