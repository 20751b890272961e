/*
 * Replaces an animator with a fresh one, carrying over the old duration so the new animation is
 * not shorter than the one it cuts off.
 */
package com.daltevex.timing;

import org.jdesktop.animation.timing.Animator;

public class TimingHelper {

    public static Animator getAnimator(Animator animator, int duration, boolean keepTargetValues) {
        if (animator != null) {
            if (animator.isRunning()) {
                long elapsed = animator.getTotalElapsedTime();
                // With 300 ms left on the running animator and 200 ms requested, the new duration
                // is 300 ms.
                if (animator.getDuration() > elapsed) {
                    duration = (int) Math.max(duration, animator.getDuration() - elapsed);
                    animator.cancel();
                }
                else {
                    animator.cancel();
                }

            } else {
                if (keepTargetValues) {
                    animator.cancel();
                } else {
                    // keep the maximum duration
                    duration = Math.max(duration, animator.getDuration());
                    animator.cancel();
                }
            }
        }

        Animator newAnimator = null;
        // A duration of zero or less yields null; the returned animator has no target attached
        // here.
        if (duration > 0) {
            newAnimator = new Animator(duration, null);
            newAnimator.setAcceleration(.4f);
            newAnimator.setDeceleration(.2f);
        }
        return newAnimator;
    }

}
