package com.daltevex.util.help;

import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;

import java.awt.event.ActionEvent;

import javax.help.BadIDException;
import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.InvalidHelpSetContextException;
import javax.help.Map;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JLabel;

public class JHelpAction extends AbstractAction {

	private String key;
	private String helpId;

	/**
	 * Shared dummy event for the CSH actions, which need an event with a component source.
	 */
	private static final ActionEvent helpEvent = new ActionEvent(new JLabel(), ActionEvent.ACTION_PERFORMED, null);
	/**
	 * One broker for all instances; help actions do nothing until setHelpBroker is called.
	 */
	private static HelpBroker helpBroker = null;

	/**
	 * Constructor for JHelpAction.
	 * @param helpId
	 * @param name
	 */
	public JHelpAction(String helpId, String name) {
		// The trailing "..." marks that the action opens a window.
		putValue(Action.NAME, name + "...");
		this.helpId = helpId;
	}

	/**
	 * Constructor for JHelpAction.
	 * @param key
	 * @param model
	 */
	public JHelpAction(String key, PropertiesModel model) {
		this(null, key, model);
	}

	/**
	 * A null id makes actionPerformed show the help window without choosing a topic.
	 */
	public JHelpAction(String id, String key, final PropertiesModel model) {
		this.helpId = id;
		this.key = key;
		// Keeps the name in sync with the properties; the listener holds this action, so it lives
		// as long as the model does.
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
		String value = "Unknown";
		if (model.isAvailable(key)) {
			value = (String) model.getValue(key);
		}
		putValue(Action.NAME, value + "...");
	}

	public void actionPerformed(ActionEvent e) {
		if (helpId != null) {
			showHelp(helpId);
		} else {
			showHelp();
		}
	}

	/**
	 * @return The help broker
	 */
	public static HelpBroker getHelpBroker() {
		return helpBroker;
	}

	/**
	 * Set the help broker
	 * @param broker The help broker to set
	 */
	public static void setHelpBroker(HelpBroker broker) {
		helpBroker = broker;
	}

	/**
	 * Display the Help window
	 */
	public static void showHelp() {
		if (helpBroker == null) {
			if (getHelpBroker() != null) {
				new CSH.DisplayHelpFromSource(helpBroker).actionPerformed(helpEvent);
			}
		} else {
			helpBroker.setDisplayed(true);
		}
	}

	/**
	 * Shows the window first, then moves to the topic; an unknown id is printed and the window
	 * stays on its current page.
	 */
	public static void showHelp(String id) {
		showHelp();
		if (id != null) {
			try {
				if (getHelpBroker() != null) {
					getHelpBroker().setCurrentID(Map.ID.create(id, helpBroker.getHelpSet()));
				}
			} catch (InvalidHelpSetContextException e) {
				System.out.println(e.getMessage());
			} catch (BadIDException e) {
				System.out.println(e.getMessage());
			}
		}
	}

	/**
	 * Display the Help window using the help ID of the Window or component which currently has the focus
	 */
	public static void showHelpFromFocus() {
		if (getHelpBroker() != null) {
			new CSH.DisplayHelpFromFocus(helpBroker).actionPerformed(helpEvent);
		}
	}

	/**
	 * The next component or menu item selected in this application is recognized and its help will be displayed
	 */
	public static void trackFieldHelp() {
		if (getHelpBroker() != null) {
			new CSH.DisplayHelpAfterTracking(helpBroker).actionPerformed(helpEvent);
		}
	}
}
