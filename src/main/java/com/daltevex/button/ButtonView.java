package com.daltevex.button;

import javax.swing.JPanel;

/**
 * Base Java Swing Panel of the button views. Like any JPanel it is opaque, so a view shows its
 * background; AbstractButtonView, which draws only over what lies behind, is not.
 */
public abstract class ButtonView extends JPanel {
}
