/*
 * Schedules a repaint of one component whenever the hints change, ignoring the event's contents.
 */
package com.daltevex.util.java2d;

import java.awt.Component;

/**
 * Repaints a component when the rendering hints change.
 */
public class RepaintRenderingHintsListener implements RenderingHintsListener {

	private final Component component;
	private final long timeout;

	public RepaintRenderingHintsListener(Component component, long timeout) {
		this.component = component;
		this.timeout = timeout;
	}

	public void renderingHintsChanged(RenderingHintsEvent ev) {
		// Asks for a repaint within timeout milliseconds, letting closely spaced requests be
		// merged.
		component.repaint(timeout);
	}

}
