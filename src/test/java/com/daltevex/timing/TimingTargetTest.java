/*
 * Runs Timing Framework animators from TimingHelper to check that the package's timing targets
 * move a bounded range and a coordinate axis to their end values, and that getAnimator, given an
 * animator that is still running, stops it and carries over its remaining time. awaitEnd polls
 * every 10 ms for at most 3 seconds.
 */
package com.daltevex.timing;

import com.daltevex.soom.lens.coordinate.SimpleCoordinateAxisModel;
import com.daltevex.util.range.MBoundedRangeModel;
import org.jdesktop.animation.timing.Animator;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class TimingTargetTest {

    private static void awaitEnd(Animator animator) throws InterruptedException {
        // Up to 300 polls of 10 ms, so an animator that never stops fails after about 3 seconds
        // rather than hanging.
        for (int i = 0; i < 300 && animator.isRunning(); i++) Thread.sleep(10);
        assertFalse(animator.isRunning());
    }

    @Test
    void targetsMoveARangeAndAnAxisToTheirEndValues() throws Exception {
        MBoundedRangeModel range = new MBoundedRangeModel(0, 10, 0, 100);
        SimpleCoordinateAxisModel from = new SimpleCoordinateAxisModel(100, 0, 10);
        SimpleCoordinateAxisModel to = new SimpleCoordinateAxisModel(100, 5, 50);
        Animator animator = TimingHelper.getAnimator(null, 200, false);
        // The range is expected to end with value 10 and extent 40, that is 50 minus 10.
        animator.addTarget(new BoundedRangeTimingTarget(range, 10, 50));
        // Moves the from axis's world range toward to's, 5 to 50; to itself is only read and keeps
        // its minimum of 5.
        animator.addTarget(new CoordinateTimingTarget(from, to));
        animator.start();
        awaitEnd(animator);
        assertEquals(10, range.getValue(), 1e-9);
        assertEquals(40, range.getExtent(), 1e-9);
        assertEquals(5, from.getWorldMin(), 1e-9);
        assertEquals(50, from.getWorldMax(), 1e-9);
        assertEquals(5, to.getWorldMin(), 1e-9);
    }

    @Test
    void getAnimatorCancelsThePreviousOneAndKeepsItsTime() throws Exception {
        Animator running = TimingHelper.getAnimator(null, 2000, false);
        running.start();
        Thread.sleep(100);
        // After about 100 ms of a 2000 ms run, the replacement is expected to get a duration
        // between 1 and 2 seconds, not the 100 ms asked for.
        Animator next = TimingHelper.getAnimator(running, 100, false);
        assertFalse(running.isRunning());
        assertTrue(next.getDuration() > 1000 && next.getDuration() < 2000);
        assertEquals(.4f, next.getAcceleration(), 1e-6);

        // Passing the animator that was never started leaves the duration as next's, not 50.
        assertEquals(next.getDuration(), TimingHelper.getAnimator(next, 50, false).getDuration());
        assertNull(TimingHelper.getAnimator(next, 0, true));
    }
}
