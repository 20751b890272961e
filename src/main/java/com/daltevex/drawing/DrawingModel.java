package com.daltevex.drawing;

/**
 * A drawing model: an ordered list of drawing objects drawn in one coordinate system.
 */
public interface DrawingModel {
}
