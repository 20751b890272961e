/*
 * Forwards each invocation to an ActionListener supplied later, and stays disabled until one is
 * set. Its name and tooltip both come from action.help.label and are refreshed on every properties
 * change, and F1 is the accelerator.
 */
package com.daltevex.util.swing.action;

import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

/**
 * Show online help.
 *
 */
public class HelpAction extends AbstractAction {

    private ActionListener listener;

    public HelpAction(final PropertiesModel propertiesModel) {

        updateName(propertiesModel);

        propertiesModel.addPropertiesListener(new PropertiesListener() {
            public void propertiesChanged(PropertiesEvent event) {
                updateName(propertiesModel);
            }
        });

        // Starts disabled because no listener exists yet; setActionListener enables it.
        setEnabled(false);
        putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
        putValue(MNEMONIC_KEY, new Integer('H'));
    }

    public void actionPerformed(ActionEvent e) {
        listener.actionPerformed(e);
    }

    /**
     * Passing null disables the action again.
     */
    public void setActionListener(ActionListener listener) {
        this.listener = listener;
        setEnabled(listener != null);
    }

    private void updateName(PropertiesModel propertiesModel) {
        // There is no fallback text: name and tooltip become whatever getValue returns for the
        // key, even when the key is absent.
        putValue(NAME, (String) propertiesModel.getValue("action.help.label"));
        putValue(SHORT_DESCRIPTION, (String) propertiesModel.getValue("action.help.label"));
    }
}
