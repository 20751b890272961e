/*
 * Swing action that opens a help page by URL, either through an applet context or, without one,
 * through OpenBrowserAction. Its menu name is either fixed at construction or read from a
 * properties model and refreshed whenever that model changes.
 */
package com.daltevex.util.help;

import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;

import java.applet.AppletContext;
import java.awt.event.ActionEvent;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class WebHelpAction extends AbstractAction {

	private String key;
	private String url;
	private AppletContext appletContext;

	/**
	 * Constructor
	 * @param url
	 * @param name
	 * @param context
	 */
	public WebHelpAction(String url, String name, AppletContext context) {
		putValue(Action.NAME, name + "...");
		this.url = url;
		this.appletContext = context;
	}

	/**
	 * Constructor for WebHelpAction.
	 * @param key
	 * @param model
	 */
	public WebHelpAction(String key, PropertiesModel model) {
		this(null, key, model);
	}

	/**
	 * The listener keeps the action name in step with the model, so a changed value for key
	 * renames the action at once.
	 */
	public WebHelpAction(String url, String key, final PropertiesModel model) {
		this.url = url;
		this.key = key;
		model.addPropertiesListener(new PropertiesListener() {
			public void propertiesChanged(PropertiesEvent e) {
				updateName(model);
			}
		});
		updateName(model);
	}

	/**
	 * update action name
	 */
	private void updateName(PropertiesModel model) {
		// When the key is missing from the model, the name shown is "Unknown...".
		String value = "Unknown";
		if (model.isAvailable(key)) {
			value = (String) model.getValue(key);
		}
		putValue(Action.NAME, value + "...");
	}

	/**
	 * The URL is parsed on each call; when parsing fails the stack trace is printed and nothing is
	 * opened. With an applet context the page goes to the browser window named "help".
	 */
	public void actionPerformed(ActionEvent e) {
		URL u;
		try {
			u = new URL(url);
		} catch (MalformedURLException e1) {
			u = null;
			e1.printStackTrace();
		}
		if (u != null) {
			if (appletContext != null) {
				appletContext.showDocument(u, "help");
			} else {
				new OpenBrowserAction(u).actionPerformed(e);
			}
		}
	}

	public static void showHelp(String id) {

	}
}
