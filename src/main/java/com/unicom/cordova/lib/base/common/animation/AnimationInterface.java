package com.unicom.cordova.lib.base.common.animation;

import android.animation.Animator;
import android.view.View;

/**
 * Every method starts its animation at once and returns nothing, so the only handle to a running
 * animation is the Animator given to the listener; a rotation started without one is stopped by
 * clearAnimation. The type argument of startAlphaAnima takes AnimationUtil.ACCELERATE or
 * AnimationUtil.DECELERATE.
 */
public interface AnimationInterface {

    /**
     * 垂直平移动画
     */
    public void startTransYAnimation(final View v, int from, int to, int duration, final Animator.AnimatorListener listener);

    /**
     * 垂直平移动画
     */
    public void startTransYAnimation(final View v, int from, int to, int duration);

    /**
     * 水平平移动画
     */
    public void startTransXAnimation(final View v, int from, int to, int duration, final Animator.AnimatorListener listener);

    /**
     * 水平平移动画
     */
    public void startTransXAnimation(final View v, int from, int to, int duration);

    /**
     * Each axis runs between its two ints: X from fromX to toX, Y from fromY to toY. Only
     * duration sets the time, and both axes share it.
     */
    public void startTransXYAnimation(final View v, int fromX, int toX, int fromY, int toY, int duration, Animator.AnimatorListener listener);

    /**
     * Same as the listener overload, with no callbacks.
     */
    public void startTransXYAnimation(final View v, int fromX, int toX, int fromY, int toY, int duration);


    /**
     * 透明度变化动画
     */
    public void startAlphaAnima(final View view, float alpha1, float alpha2, int type, int time, Animator.AnimatorListener listener);

    /**
     * 透明度变化动画
     */
    public void startAlphaAnima(final View view, float alpha1, float alpha2, int type, int time);

    /**
     * 旋转
     */
    public void startRotateAnimation(final View v, float from, float to, int time, Animator.AnimatorListener listener);

    /**
     * 旋转
     */
    public void startRotateAnimation(final View v, float from, float to, int time);

    /**
     * 清除动画
     */
    public void clearAnimation(final View v);
}
