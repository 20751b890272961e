/*
 * Asks the properties model to reload itself, with Ctrl+Shift+R as the shortcut. It is disabled
 * until setPropertiesModel supplies a model, and disabled again when null is passed.
 */
package com.daltevex.util.swing.action;

import com.daltevex.resources.properties.PropertiesModel;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

public class ReloadPropertiesAction extends AbstractAction {

    private PropertiesModel propertiesModel;

    public ReloadPropertiesAction() {
        // Name and tooltip are fixed English text, not read from properties.
        super("Reload properties");
        setEnabled(false);
        putValue(SHORT_DESCRIPTION, "Reload properties");
        putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
        putValue(MNEMONIC_KEY, new Integer('R'));
    }

    public void actionPerformed(ActionEvent e) {
        propertiesModel.reload();
    }

    public void setPropertiesModel(PropertiesModel propertiesModel) {
        this.propertiesModel = propertiesModel;
        if (propertiesModel != null) {
            setEnabled(true);
        } else {
            setEnabled(false);
        }
    }
}
