/*
 * Grows the target view from nothing to full size on both axes while fading it from transparent to
 * opaque, with all three animators played together.
 */
package com.daimajia.androidanimations.library.zooming_entrances;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class ZoomInAnimator extends BaseViewAnimator {


  @Override
  public void prepare(View target) {

    // Quarter steps give the scale keyframes 0, 0.25, 0.5, 0.75 and 1, an even linear growth.
    float keyFrameTime = 1.0f / 4;

    getAnimatorAgent().playTogether(
            ObjectAnimator.ofFloat(target, "scaleX", 0, keyFrameTime, keyFrameTime * 2, keyFrameTime * 3, 1),
            ObjectAnimator.ofFloat(target, "scaleY", 0, keyFrameTime, keyFrameTime * 2, keyFrameTime * 3, 1),
            ObjectAnimator.ofFloat(target, "alpha", 0, 1)
    );
  }
}
