package com.daltevex.button.state;

/**
 * Marks the object that turns mouse input on a state button view into state changes.
 */
public interface StateButtonController {
}
