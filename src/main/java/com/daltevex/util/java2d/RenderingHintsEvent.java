/*
 * Carries the source and the model whose hints changed to RenderingHintsListener implementations;
 * both are fixed at construction.
 */
package com.daltevex.util.java2d;

public class RenderingHintsEvent {

    private Object source;
    private RenderingHintsModel model;


    public RenderingHintsEvent(Object source, RenderingHintsModel model) {
        this.source = source;
        this.model = model;
    }

    public Object getSource() {
        return source;
    }

    public RenderingHintsModel getModel() {
        return model;
    }

}
