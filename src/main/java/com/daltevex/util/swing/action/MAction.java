package com.daltevex.util.swing.action;

import javax.swing.Action;

/**
 * Action whose label comes from the properties model.
 */
public interface MAction extends Action {
}
