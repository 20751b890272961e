/*
 * Copies a snapshot of a component to the system clipboard as an image. The snapshot is an ARGB
 * image the size of the component, filled by the component's print method. An optional customizer
 * can swap or prepare the component before the snapshot and is asked to undo that afterwards. The
 * constructor that takes a properties model keeps the action name in step with the model and binds
 * the menu shortcut key with C.
 */
package com.daltevex.util.swing.print;

import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.KeyStroke;

public class CopyAction extends AbstractAction {

    private Component component;

    private String propertyKey;

    private CopyCustomizer customizer = null;

    public CopyAction(String actionName, Component component) {
        super(actionName);
        this.component = component;
    }

    /**
     * No component is set here, so actionPerformed does nothing until setComponent supplies one.
     */
    public CopyAction(final PropertiesModel model, String propertyKey, CopyCustomizer customizer) {
        this.propertyKey = propertyKey;
        this.customizer = customizer;

        updateName(model);

        if (model != null) {

            // The listener calls updateName again, so a change in the model renames the action.
            model.addPropertiesListener(new PropertiesListener() {

                public void propertiesChanged(PropertiesEvent event) {
                    updateName(model);
                }

            });

        }

        putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_C, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
    }

    public void actionPerformed(ActionEvent actionEvent) {
        if (component != null) {
            copyToClipboard(component);
        }
    }

    /**
     * The component returned by the customizer replaces the parameter, so that is the one
     * measured, printed and passed to restore. A zero width or height makes the BufferedImage
     * constructor throw IllegalArgumentException, and restore is then not reached.
     */
    private void copyToClipboard(Component component) {

        if (customizer != null) {
            component = customizer.configure(component);
        }

        Dimension dim = component.getSize();
        BufferedImage bufferedImage = new BufferedImage((int) dim.getWidth(), (int) dim.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2d = bufferedImage.createGraphics();
        component.print(g2d);
        ImageSelection img = new ImageSelection(bufferedImage);
        // With a null owner, nothing is notified when other contents later replace this image on
        // the clipboard.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(img, null);

        if (customizer != null) {
            customizer.restore(component);
        }
    }

    public void setComponent(Component component) {
        this.component = component;
        setEnabled(component != null);
    }

    /**
     * Falls back to "Copy" when there is no model or the model lacks the key.
     */
    private void updateName(PropertiesModel model) {
        String name = "Copy";
        if (model != null && model.isAvailable(propertyKey)) {
            name = (String) model.getValue(propertyKey);
        }
        putValue(Action.NAME, name);
    }

    public interface CopyCustomizer {
        public Component configure(Component component);

        public void restore(Component component);
    }
}
