/*
 * Plays praise feedback animations: a reusable wobble that tilts a view to -20 degrees and back,
 * and a combined effect that pops a star in, wobbles the praise icon and, when a count label is
 * given, pops and wobbles it too, all started at once.
 */
package com.gl.srpb.ui.course;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

public class PraiseAnimateHelper {

    /**
     * Each half lasts 250 ms; the overshoot swings slightly past each target angle.
     */
    public static AnimatorSet rotationAnimate(View view) {
        ObjectAnimator o1 = ObjectAnimator.ofFloat(view, "rotation", 0.0f, -20.0f)
                .setDuration(250);
        ObjectAnimator o2 = ObjectAnimator.ofFloat(view, "rotation", -20.0f, 0.0f)
                .setDuration(250);
        o1.setInterpolator(new OvershootInterpolator());
        o2.setInterpolator(new OvershootInterpolator());
        AnimatorSet set = new AnimatorSet();
        set.play(o1).before(o2);
        return set;
    }

    public static void showPraiseAnimate(final ImageView ivPraise, final ImageView ivStar, TextView tvCount) {
        ObjectAnimator starY = ObjectAnimator.ofFloat(ivStar, "scaleY", 0f, 1f);
        ObjectAnimator starX = ObjectAnimator.ofFloat(ivStar, "scaleX", 0f, 1f);
        AnimatorSet set = new AnimatorSet();
        // The star is only visible while its pop-in runs; ending or cancelling hides it again.
        set.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {
                ivStar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                ivStar.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                ivStar.setVisibility(View.GONE);
            }
        });
        set.playTogether(starX, starY);
        set.setInterpolator(new OvershootInterpolator());
        // Duration and interpolator set on the AnimatorSet apply to both scale animators.
        set.setDuration(500);
        set.start();
        AnimatorSet set1 = rotationAnimate(ivPraise);
        set1.start();

        if (tvCount != null) {
            ObjectAnimator textY = ObjectAnimator.ofFloat(tvCount, "scaleY", 0f, 1f);
            ObjectAnimator textX = ObjectAnimator.ofFloat(tvCount, "scaleX", 0f, 1f);
            AnimatorSet set2 = rotationAnimate(tvCount);
            // The scale-ups are added without ordering, so they run alongside the first rotation
            // half rather than after the wobble.
            set2.playTogether(textX, textY);
            set2.start();
        }
    }

}
