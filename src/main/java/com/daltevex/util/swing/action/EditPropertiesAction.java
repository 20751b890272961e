package com.daltevex.util.swing.action;

import com.daltevex.resources.properties.PropertiesModel;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

/**
 * Enabled only while a properties model is set; invoking it does nothing.
 */
public class EditPropertiesAction extends AbstractAction {

    private PropertiesModel propertiesModel;

    public EditPropertiesAction() {
        super("Edit properties...");
        setEnabled(false);
        putValue(SHORT_DESCRIPTION, "Edit properties");
        putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK));
        putValue("MnemonicKey", new Integer('E'));
    }

    public void actionPerformed(ActionEvent e) {
    }

    /**
     * Passing null disables the action again.
     */
    public void setPropertiesModel(PropertiesModel propertiesModel) {
        this.propertiesModel = propertiesModel;
        if (propertiesModel != null) {
            setEnabled(true);
        } else {
            setEnabled(false);
        }
    }
}
