package com.daltevex.util.swing.animation;

import com.daltevex.util.swing.Translucent;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.Timer;

/**
 * Fades a translucent component out and then removes it from its parent.
 */
public class FadeAwayTimer extends Timer {

    private final long duration;
    private final Translucent translucent;
    private long startTime;

    /**
     * @param delay         milliseconds before the fading starts
     * @param duration      milliseconds the fading takes
     * @param translucent   the component to fade out
     */
    public FadeAwayTimer(int delay, long duration, Translucent translucent) {
        // Ticks every 40 ms, about 25 frames a second.
        super(40, null);
        this.duration = duration;
        this.translucent = translucent;
        setInitialDelay(delay);
        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                fade();
            }
        });
    }

    private void fade() {
        // The first tick fixes the start, so the initial delay does not count toward the fade.
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
        // Example: duration 500 and 200 ms elapsed give alpha 0.6. A duration of 0 ends the fade
        // on the first tick.
        float alpha = 1f - (System.currentTimeMillis() - startTime) / (float) duration;
        if (alpha > 0f) {
            translucent.setAlpha(alpha);
        } else {
            // Stopped first so no later tick touches the removed component.
            stop();
            translucent.setAlpha(0f);
            JComponent component = translucent.getComponent();
            Container parent = component.getParent();
            if (parent != null) {
                parent.remove(component);
                // The old area is repainted because removing the component does not clear its
                // pixels.
                parent.repaint(component.getX(), component.getY(), component.getWidth(), component.getHeight());
            }
        }
    }
}
