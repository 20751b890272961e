package com.daltevex.button;

import javax.swing.JPanel;

/**
 * Base Java Swing Panel of the button views. It is not opaque, so a view that draws no background
 * shows what lies behind it; views that fill their background call setOpaque(true).
 */
public abstract class ButtonView extends JPanel {

	protected ButtonView() {
		setOpaque(false);
	}

}
