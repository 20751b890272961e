/*
 * Stacks a centred title label, with the 32x32 icon when the resources have it, above the
 * application name in a bevelled, padded panel. A click anywhere on it sends an ActionEvent with
 * command "close" to the one listener set by setActionListener; before one is set, clicks are
 * ignored.
 */
package com.daltevex.util.swing.window;

import com.daltevex.application.ApplicationModel;
import com.daltevex.resources.ResourcesModel;
import com.daltevex.util.swing.MPanel;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * About box with title, icon and application name; a click on it fires the action listener.
 */
public class AboutPanel extends MPanel {

    /**
     * Only one listener is held; setting another replaces it, and null turns the click off.
     */
    private ActionListener actionListener;

    public AboutPanel(ResourcesModel resources, String title, ApplicationModel applicationModel) {
        // GridLayout(0, 1) gives a single column with one row per label added.
        super(new GridLayout(0, 1), null);
        JLabel titleLabel = new JLabel(title, SwingConstants.CENTER);
        URL url = resources.getUrl("icon32x32.gif");
        if (url != null) {
            titleLabel.setIcon(new ImageIcon(url));
        }
        add(titleLabel);
        add(new JLabel(applicationModel.getName(), SwingConstants.CENTER));
        setBorder(BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(), BorderFactory.createEmptyBorder(16, 32, 16, 32)));
        // Sizing comes after the labels and border are added so that the preferred size includes
        // them.
        setSize(getPreferredSize());
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent event) {
                if (actionListener != null) {
                    actionListener.actionPerformed(new ActionEvent(AboutPanel.this, ActionEvent.ACTION_PERFORMED, "close"));
                }
            }
        });
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }
}
