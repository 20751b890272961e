package com.daltevex.util.swing.panel;

import com.daltevex.util.swing.border.SimpleEtchedBorder;
import com.daltevex.util.swing.border.SimpleTitledBorder;

import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * JPanel with title from Action. This panel updates automatically when the title of Action changes.
 *
 */
public class SimpleTitledJPanel extends JPanel {

    private SimpleTitledBorder titledBorder;

    public SimpleTitledJPanel(final Action action) {
        // The border must exist before updateFromAction runs, because setting the title writes
        // into it.
        titledBorder = new SimpleTitledBorder(new SimpleEtchedBorder(), "", TitledBorder.CENTER, TitledBorder.TOP);
        updateFromAction(action, null);
        // Only NAME changes are tracked; later changes to the tooltip or enabled state of the
        // action do not reach the panel.
        action.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent event) {
                if (event.getPropertyName().equals(Action.NAME)) {
                    updateFromAction(action, null);
                }
            }
        });
        // The font is set after the first title update; the order has no effect because both only
        // change the border.
        titledBorder.setTitleFont(new Font("SansSerif", Font.PLAIN, 12));

        setBorder(titledBorder);

        // Not opaque, so the parent background shows through inside the etched border.
        setOpaque(false);
    }

    public void setTitle(String title) {
        titledBorder.setTitle(title);
        repaint();
    }

    /**
     * Updates the panel properties from an Action.
     * <p/>
     * A null action is treated as the empty action:
     * <pre>
     * putValue(Action.NAME, null);
     * putValue(Action.SHORT_DESCRIPTION, null);
     * putValue(Action.ACTION_COMMAND_KEY, null);
     * putValue("enabled", true);
     * </pre>
     */
    void updateFromAction(Action a, String[] maps) {

        // Setup the following mapping if the default maps == null
        if (maps == null) {
            maps = new String[]{
                    Action.NAME,
                    Action.SHORT_DESCRIPTION,
                    Action.ACTION_COMMAND_KEY,
                    "enabled",
            };
        }
        // Null entries are skipped, and unknown keys such as ACTION_COMMAND_KEY match no branch
        // and change nothing.
        for (int i = 0; i < maps.length; i++) {
            String mapping = maps[i];
            if (mapping != null) {
                if (mapping.equals(Action.NAME)) {
                    String text = (a != null ? (String) a.getValue(mapping) : null);
                    setTitle(text);
                } else if (mapping.equals(Action.SHORT_DESCRIPTION)) {
                    String text = (a != null ? (String) a.getValue(mapping) : null);
                    setToolTipText(text);
                } else if (mapping.equals("enabled")) {
                    // A null action leaves the panel enabled.
                    boolean enabledState = (a != null ? a.isEnabled() : true);
                    setEnabled(enabledState);
                }

            }
        }
    }
}
