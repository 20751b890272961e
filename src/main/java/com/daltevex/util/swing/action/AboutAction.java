/*
 * Builds the menu action that shows an about panel. Its label is an optional localized prefix
 * followed by the application name and an ellipsis, and it is rebuilt whenever the properties
 * model reports a change. Each invocation places a new panel on the window's layered pane, and
 * that panel fades away once it reports an action.
 */
package com.daltevex.util.swing.action;

import com.daltevex.application.ApplicationModel;
import com.daltevex.helper.SwingHelper;
import com.daltevex.resources.ResourcesModel;
import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;
import com.daltevex.util.swing.animation.FadeAwayTimer;
import com.daltevex.util.swing.window.AboutPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JLayeredPane;
import javax.swing.JRootPane;

public class AboutAction extends AbstractAction {

    private ResourcesModel resources;
    private String title;
    private ApplicationModel applicationModel;
    private final JRootPane rootPane;

    public AboutAction(ResourcesModel resources, String title, ApplicationModel applicationModel, JRootPane rootPane) {
        this.rootPane = rootPane;
        this.resources = resources;
        this.title = title;
        this.applicationModel = applicationModel;
        // When there is no properties model, the label keeps its English default and nothing
        // listens for changes.
        final PropertiesModel propertiesModel = resources.getPropertiesModel();
        updateName(propertiesModel);
        if (propertiesModel != null) {
            propertiesModel.addPropertiesListener(new PropertiesListener() {
                public void propertiesChanged(PropertiesEvent event) {
                    updateName(propertiesModel);
                }
            });
        }

        URL url = resources.getUrl("About16.gif");
        if (url != null) {
            putValue(SMALL_ICON, new ImageIcon(url));
        }
        putValue(MNEMONIC_KEY, new Integer('A'));
    }

    public void actionPerformed(ActionEvent e) {
        final AboutPanel panel = new AboutPanel(resources, title, applicationModel);
        // POPUP_LAYER keeps the panel above the frame's ordinary content, and index 0 puts it
        // frontmost within that layer.
        rootPane.getLayeredPane().add(panel, JLayeredPane.POPUP_LAYER, 0);
        SwingHelper.center(rootPane.getLayeredPane(), panel);
        panel.setActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Closing is handed to a FadeAwayTimer started on the panel, rather than removing
                // the panel here.
                new FadeAwayTimer(0, 1000L, panel).start();
            }
        });
    }

    private void updateName(PropertiesModel propertiesModel) {
        String label = "About " +  applicationModel.getName()+ "...";
        if (propertiesModel != null) {
            if (propertiesModel.isAvailable("action.about.label")) {
                // The localized text replaces only the word About: with a prefix of Info and an
                // application name of Foo, the label becomes Info Foo....
                label = ((String) propertiesModel.getValue("action.about.label")) + " "+ applicationModel.getName() +"...";
            }
        }
        putValue(Action.NAME, label);
    }

    /**
     * This only stores the model. The label keeps the old application name until the next
     * properties change calls updateName, while about panels opened afterwards use the new model
     * at once.
     */
    public void setApplicationModel(ApplicationModel applicationModel) {
        this.applicationModel = applicationModel;
    }
}
