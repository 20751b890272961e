/*
 * Accepts directories and .emf files in any case; "EMF (*.emf)" describes it.
 */
package com.daltevex.util.file.filter;

public class EmfFileFilter extends AbstractFileFilter {
    public EmfFileFilter() {
        super("EMF", "emf");
    }
}
