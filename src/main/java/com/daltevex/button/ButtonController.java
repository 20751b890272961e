package com.daltevex.button;

/**
 * Marks the object that turns mouse input on a button view into changes of its button model.
 */
public interface ButtonController {
}
