package com.daltevex.util.help;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.net.URL;

import javax.swing.AbstractAction;

/**
 * Opens a URL in the default browser of the desktop.
 */
public class OpenBrowserAction extends AbstractAction {

	private final URL url;

	public OpenBrowserAction(URL url) {
		// The URL text becomes the action's name, so a button or menu item shows it.
		super(url.toString());
		this.url = url;
	}

	/**
	 * A desktop without a browser, or a URL it cannot open, is printed and otherwise ignored.
	 */
	public void actionPerformed(ActionEvent e) {
		try {
			// toURI can fail for a URL that is not a valid URI; the catch below covers that.
			Desktop.getDesktop().browse(url.toURI());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
