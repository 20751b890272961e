/*
 * Holds a mutable RenderingHints set and notifies registered listeners after each change. Both
 * setters fire one event that carries this model as both source and model. Listeners are called in
 * registration order on the caller's thread. A listener can be held strongly, or through a weak
 * wrapper that removes itself once its target has been collected.
 */
package com.daltevex.util.java2d;

import java.awt.RenderingHints;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleRenderingHintsModel implements RenderingHintsModel {
    
    /**
     * setRenderingHints replaces this wholesale and stores the given object itself.
     * getRenderingHints therefore hands out the live instance, and edits made on it directly fire
     * no event.
     */
    private RenderingHints hints;
    private final List<RenderingHintsListener> listeners;

    public SimpleRenderingHintsModel() {
        // Starts from an empty map, so no hint is set until a setter is called.
        hints = new RenderingHints(new HashMap());
        // Copy-on-write lets a weak wrapper remove itself while fireRenderingHintsChanged is
        // iterating; the loop keeps walking its snapshot.
        listeners = new CopyOnWriteArrayList<RenderingHintsListener>();
    }

    public void setRenderingHint(RenderingHints.Key hintKey, Object hintValue) {
        hints.put(hintKey, hintValue);
        fireRenderingHintsChanged(new RenderingHintsEvent(this, this));
    }

    public void setRenderingHints(RenderingHints hints) {
        this.hints = hints;
        fireRenderingHintsChanged(new RenderingHintsEvent(this, this));
    }

    public RenderingHints getRenderingHints() {
        return hints;
    }

    public void addRenderingHintsListener(RenderingHintsListener listener) {
        listeners.add(listener);
    }

    public void addWeakRenderingHintsListener(RenderingHintsListener listener) {
        listeners.add(new WeakRenderingHintsListener(listener));
    }

    public void removeRenderingHintsListener(RenderingHintsListener listener) {
        listeners.remove(listener);
    }

    private void fireRenderingHintsChanged(RenderingHintsEvent event) {
        for (RenderingHintsListener listener : listeners) {
            listener.renderingHintsChanged(event);
        }
    }

    /**
     * The list holds the wrapper, not the listener, so passing the original listener to
     * removeRenderingHintsListener does not match it. The wrapper leaves only when an event
     * arrives after its target is gone.
     */
    private class WeakRenderingHintsListener implements RenderingHintsListener {
        private final WeakReference<RenderingHintsListener> listenerRef;

        public WeakRenderingHintsListener(RenderingHintsListener listener) {
            listenerRef = new WeakReference<RenderingHintsListener>(listener);
        }

        public void renderingHintsChanged(RenderingHintsEvent event) {
            final RenderingHintsListener listener = listenerRef.get();
            if (listener != null) {
                listener.renderingHintsChanged(event);
            } else {
                removeRenderingHintsListener(this);
            }
        }
    }
}
