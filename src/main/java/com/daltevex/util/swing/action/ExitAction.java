/*
 * Ends the application. When both resources and a main frame are known, it first stores the look
 * and feel and the frame's bounds in the properties and saves preferences. It then disposes the
 * frame and, unless the close operation was changed, exits the JVM. Its label follows
 * action.exit.label, with Exit as the fallback.
 */
package com.daltevex.util.swing.action;

import com.daltevex.resources.ResourcesModel;
import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;
import com.daltevex.util.swing.plaf.action.LookAndFeelAction;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFrame;

public class ExitAction extends AbstractAction {

    /**
     * Equal to JFrame's constants. Only EXIT_ON_CLOSE changes what actionPerformed does; any other
     * value means dispose without exiting.
     */
    public static final int EXIT_ON_CLOSE = JFrame.EXIT_ON_CLOSE;
    public static final int DISPOSE_ON_CLOSE = JFrame.DISPOSE_ON_CLOSE;

    protected JFrame mainFrame;
    private final ResourcesModel resources;
    private int closeOperation;

    public ExitAction() {
        this(null);
    }

    public ExitAction(PropertiesModel propertiesModel) {
        this(null, null, propertiesModel);
    }

    public ExitAction(ResourcesModel resources, PropertiesModel propertiesModel) {
        this(null, resources, propertiesModel);
    }

    public ExitAction(JFrame mainFrame, ResourcesModel resources, final PropertiesModel propertiesModel) {
        this.mainFrame = mainFrame;
        this.resources = resources;
        // The default is to exit the JVM after disposing the frame.
        closeOperation = EXIT_ON_CLOSE;

        if (propertiesModel != null) {
            updateName(propertiesModel);
            propertiesModel.addPropertiesListener(new PropertiesListener() {
                public void propertiesChanged(PropertiesEvent event) {
                    updateName(propertiesModel);
                }
            });
        } else {
            // Without a model, the name is fixed to Exit and never updated.
            putValue(NAME, "Exit");
        }
        putValue(MNEMONIC_KEY, new Integer('X'));
    }

    public void actionPerformed(ActionEvent e) {
        // Both are needed: resources hold the properties, and the frame supplies the bounds. The
        // shorter constructors leave mainFrame null until setMainFrame is called, so until then
        // nothing is saved.
        if (resources != null && mainFrame != null) {

            final PropertiesModel propertiesModel = resources.getPropertiesModel();
            propertiesModel.setValue("lookandfeel", LookAndFeelAction.getCurrentLookAndFeelName());
            // The frame's current values are stored, so a frame at 100,50 sized 800x600 stores
            // those four numbers under mainFrame.x, y, width and height.
            propertiesModel.setValue("mainFrame.x", mainFrame.getX());
            propertiesModel.setValue("mainFrame.y", mainFrame.getY());
            propertiesModel.setValue("mainFrame.width", mainFrame.getWidth());
            propertiesModel.setValue("mainFrame.height", mainFrame.getHeight());

            // The values are written into the model first, so savePreferences persists them.
            resources.savePreferences();
        }
        if (mainFrame != null) {
            // A runtime failure while disposing is printed and swallowed, so the exit check below
            // is still reached.
            try {
                mainFrame.dispose();
            } catch (RuntimeException ex) {
                ex.printStackTrace();
            }
        }
        // With DISPOSE_ON_CLOSE, or any other value, the JVM keeps running after the frame is
        // gone.
        if (closeOperation == EXIT_ON_CLOSE) {
            System.exit(0);
        }
    }

    public void setCloseOperation(int closeOperation) {
        this.closeOperation = closeOperation;
    }

    public void setMainFrame(JFrame mainFrame) {
        this.mainFrame = mainFrame;
    }

    private void updateName(PropertiesModel propertiesModel) {
        String label = "Exit";
        if (propertiesModel.isAvailable("action.exit.label")) {
            label = (String) propertiesModel.getValue("action.exit.label");
        }
        putValue(Action.NAME, label);
    }

}
