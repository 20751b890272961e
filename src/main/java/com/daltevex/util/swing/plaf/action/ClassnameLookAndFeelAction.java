/*
 * Switches the Swing look and feel to a class given by name and keeps the action's selected and
 * enabled state in step with it. The constructor enables the action only if the class can be
 * found. A UIManager listener reselects the action whenever any UIManager property changes.
 * Running the action installs the class on the event dispatch thread, then refreshes the inherited
 * root components.
 */
package com.daltevex.util.swing.plaf.action;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class ClassnameLookAndFeelAction extends LookAndFeelAction {

    private final String classname;
    private final boolean lookAndFeelDecorated;

    public ClassnameLookAndFeelAction(String name, String description, String classname) {
        this(name, description, classname, false);
    }

    public ClassnameLookAndFeelAction(String name, String description, String classname, boolean lookAndFeelDecorated) {
        super(name, description);
        this.classname = classname;
        this.lookAndFeelDecorated = lookAndFeelDecorated;

        // Fires on every UIManager property change, including a setLookAndFeel from another
        // action, so only the action matching the installed class stays selected.
        UIManager.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent event) {
                setSelected(active());
            }
        });
        setSelected(active());
        setEnabled(exist());
    }

    public boolean exist() {
        if (classname != null) {
            Class clazz;
            try {
                // Passing false loads without initializing the class, so checking availability
                // runs no static code; a class built for a newer JVM counts as missing.
                clazz = Class.forName( classname, false, Thread.currentThread().getContextClassLoader() );
            }
            catch (final ClassNotFoundException cnfe) {
                return false;
            } catch (final UnsupportedClassVersionError ucve) {
                return false;
            }

            if ( clazz != null ) {
                return true;
            }
            else {
                return false;
            }
        } else {
            return false;
        }
    }

    public void actionPerformed(ActionEvent event) {

        Runnable lafRunner = new Runnable() {
            public void run() {
                if (!isApplet()) {
                    System.setProperty("apple.laf.useScreenMenuBar", "true");
                }
                if (lookAndFeelDecorated) {
                    // These hints affect only frames and dialogs created afterwards, not ones
                    // already showing.
                    JFrame.setDefaultLookAndFeelDecorated(true);
                    JDialog.setDefaultLookAndFeelDecorated(true);
                }
                try {
                    UIManager.setLookAndFeel(classname);
                    if (rootComponents != null) {
                        for (Component rootComponent : rootComponents) {
                            // updateComponentTreeUI swaps each component's UI delegate for one
                            // from the newly installed look and feel.
                            SwingUtilities.updateComponentTreeUI(rootComponent);
                            if (rootComponent instanceof JFrame) {
                                JFrame frame = (JFrame) rootComponent;
                                frame.setVisible(false);
                                frame.setVisible(true);
                            }
                        }
                    }
                } catch (UnsupportedLookAndFeelException ulfe) {
                    System.out.println("Couldn't load " + description + " " + ulfe);
                } catch (NoClassDefFoundError ncdfe) {
                    System.out.println("Couldn't load " + description + " " + ncdfe);
                } catch (Exception e) {
                    System.out.println("Couldn't load " + description + " " + e);
                }
            }
        };

        // Runs at once when already on the event dispatch thread and otherwise queues the change
        // there, since Swing components must be changed on that thread.
        if (SwingUtilities.isEventDispatchThread()) {
            lafRunner.run();
        } else {
            SwingUtilities.invokeLater(lafRunner);
        }
    }

    public String getClassname() {
        return classname;
    }

    /**
     * Compares the installed class's name exactly; a null classname never matches.
     */
    public boolean active() {
        return UIManager.getLookAndFeel().getClass().getName().equals(classname);
    }
}
