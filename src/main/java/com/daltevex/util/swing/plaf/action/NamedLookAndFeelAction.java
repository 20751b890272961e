/*
 * Resolves a look and feel name to a LookAndFeelAction through
 * LookAndFeelAction.findLookAndFeelAction, hands it the root component and the applet flag, and
 * runs it. The action is one-shot: after the first actionPerformed the name and the root are
 * cleared, so later calls, including perform and debug, do nothing.
 */
package com.daltevex.util.swing.plaf.action;

import com.daltevex.util.logging.Logging;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Applies a look and feel looked up by its name.
 */
public class NamedLookAndFeelAction extends AbstractAction {

    private Component rootComponent;
    private String lookAndFeelName;

    /**
     * Only changes output: when set, a notice that debug mode is unsupported is printed after the
     * look and feel is applied.
     */
    private boolean debug;
    private boolean applet;

    public NamedLookAndFeelAction(String lookAndFeelName) {
        debug = false;

        this.lookAndFeelName = lookAndFeelName;
    }

    public NamedLookAndFeelAction(String lookAndFeelName, Component rootComponent) {
        debug = false;

        this.lookAndFeelName = lookAndFeelName;
        this.rootComponent = rootComponent;
    }

    public void setRootComponent(Component rootComponent) {
        this.rootComponent = rootComponent;
    }

    public void perform() {
        // Runs the action with a synthetic event whose source is this object.
        actionPerformed(new ActionEvent(this, 0, null));
    }

    public void debug() {
        debug = true;

        actionPerformed(new ActionEvent(this, 0, null));
    }

    public void setApplet(boolean applet) {
        this.applet = applet;
    }


    public void actionPerformed(ActionEvent e) {
        if (lookAndFeelName != null) {
            // The applet flag is passed both to the lookup and to the found action, so it has to
            // be set before the first call.
            final LookAndFeelAction lookAndFeelAction = LookAndFeelAction.findLookAndFeelAction(lookAndFeelName, applet);
            if (lookAndFeelAction != null) {
                lookAndFeelAction.setRootComponents(rootComponent);
                lookAndFeelAction.setApplet(applet);
                lookAndFeelAction.actionPerformed(new ActionEvent(this, 0, null));
                if (debug) {
                    System.err.println(getClass().getName() + ": Debug mode unsupported"); // NON-NLS
                }
            } else {
                // An unknown name is reported through Logging as an
                // UnsupportedLookAndFeelException rather than thrown.
                Logging.getInstance().process(new UnsupportedLookAndFeelException(lookAndFeelName));
            }
            // Make sure components are not registered, otherwise they cannot be garbage collected
            lookAndFeelName = null;
            rootComponent = null;
        }
    }
}
