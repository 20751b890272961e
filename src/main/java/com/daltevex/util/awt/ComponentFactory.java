/*
 * Interface for objects that supply a new top-level Frame and a new Container on request.
 */
package com.daltevex.util.awt;

import java.awt.Container;
import java.awt.Frame;

/**
 * Component factory interface.
 *
 */
public interface ComponentFactory {

    Frame createFrame();

    Container createContainer();

}
