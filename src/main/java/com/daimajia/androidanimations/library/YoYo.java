/*
 * Builds and controls one view animation through a fluent composer. with(technique) wraps the
 * technique's animator, and the setters only store delay, duration, repeat count and listeners.
 * playOn applies them all to that animator, attaches the listeners to its AnimatorSet, starts it
 * and returns a YoYoString. The YoYoString keeps the same animator and target, so stop, pause,
 * resume and isPaused act on the set that playOn started. Settings take effect only when playOn
 * runs, so every setter call must come before it.
 */
package com.daimajia.androidanimations.library;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

/**
 * The project's own YoYo, which loads in place of the library's: that one can't pause or resume an
 * animation, which Phase does. It holds just what Phase calls.
 */
public class YoYo {

  public static AnimationComposer with(Techniques technique) {
    return new AnimationComposer(technique.getAnimator());
  }

  public static final class AnimationComposer {
    private final BaseViewAnimator animator;
    private long delay;
    /**
     * Duration starts at BaseViewAnimator.DURATION, while delay and repeatTimes start at zero, so
     * a composer with no setters called plays once with no wait.
     */
    private long duration = BaseViewAnimator.DURATION;
    private int repeatTimes;
    private Animator.AnimatorListener listener;
    private Animator.AnimatorPauseListener pauseListener;

    private AnimationComposer(BaseViewAnimator animator) {
      this.animator = animator;
    }

    public AnimationComposer delay(long delay) {
      this.delay = delay;
      return this;
    }

    public AnimationComposer duration(long duration) {
      this.duration = duration;
      return this;
    }

    /** The number of times the animation plays again after the first. */
    public AnimationComposer repeat(int times) {
      this.repeatTimes = times;
      return this;
    }

    public AnimationComposer withListener(Animator.AnimatorListener listener) {
      this.listener = listener;
      return this;
    }

    public AnimationComposer withPauseListener(Animator.AnimatorPauseListener pauseListener) {
      this.pauseListener = pauseListener;
      return this;
    }

    public YoYoString playOn(View target) {
      animator.setTarget(target)
          .setDuration(duration)
          .setStartDelay(delay)
          .setRepeatTimes(repeatTimes);
      AnimatorSet set = animator.getAnimatorAgent();
      // Both listeners go onto the set before start(), so the start callback reaches the listener.
      set.addListener(listener);
      set.addPauseListener(pauseListener);
      animator.start();
      // The handle keeps the target so that stop(true) can reset that same view.
      return new YoYoString(animator, target);
    }
  }

  /** The handle on an animation that plays. */
  public static final class YoYoString {
    private final BaseViewAnimator animator;
    private final View target;

    private YoYoString(BaseViewAnimator animator, View target) {
      this.animator = animator;
      this.target = target;
    }

    public void stop(boolean reset) {
      // Cancelling comes before the reset, so no later frame of the animation writes over the
      // reset values.
      animator.cancel();
      if (reset) {
        animator.reset(target);
      }
    }

    public void pause() {
      // This is the same AnimatorSet that playOn gave the pause listener, so pausing here reaches
      // that listener.
      animator.getAnimatorAgent().pause();
    }

    public void resume() {
      animator.getAnimatorAgent().resume();
    }

    public boolean isPaused() {
      return animator.getAnimatorAgent().isPaused();
    }
  }
}
