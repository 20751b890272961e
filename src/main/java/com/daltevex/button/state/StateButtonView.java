package com.daltevex.button.state;

import javax.swing.JPanel;

/**
 * Base Java Swing Panel of the state button views.
 */
public abstract class StateButtonView extends JPanel {
}
