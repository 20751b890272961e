/*
 * Builds a two-row grid of labelled username and licence-key fields above right-aligned OK and
 * Cancel buttons, with every caption read from the properties model. The panel adds no listeners
 * itself: callers wire the buttons through the getters and read the entered text when they need
 * it.
 */
package com.daltevex.util.registration;

import com.daltevex.resources.properties.PropertiesModel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Form for the username and licence key, with OK and Cancel buttons.
 */
public class RegistrationView extends JPanel {

    private final JTextField usernameField = new JTextField(24);
    private final JTextField licenseKeyField = new JTextField(24);
    private final JButton okButton;
    private final JButton cancelButton;

    public RegistrationView(PropertiesModel propertiesModel) {
        // Each caption is cast to String, so the properties model must hold a String under these
        // keys or construction fails with a ClassCastException.
        okButton = new JButton((String) propertiesModel.getValue("action.register.ok", "OK"));
        cancelButton = new JButton((String) propertiesModel.getValue("action.register.cancel", "Cancel"));

        // GridLayout fills rows left to right, so each label must be added just before its field;
        // the 4-pixel gaps separate both columns and rows.
        final JPanel fields = new JPanel(new GridLayout(2, 2, 4, 4));
        fields.add(new JLabel((String) propertiesModel.getValue("action.register.username", "Username")));
        fields.add(usernameField);
        fields.add(new JLabel((String) propertiesModel.getValue("action.register.licensekey", "License key")));
        fields.add(licenseKeyField);

        final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton);
        buttons.add(cancelButton);

        setLayout(new BorderLayout());
        setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        add(fields, BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
    }

    public JButton getOkButton() {
        return okButton;
    }

    public JButton getCancelButton() {
        return cancelButton;
    }

    /**
     * Returns the text exactly as typed, without trimming.
     */
    public String getUsername() {
        return usernameField.getText();
    }

    public String getLicenseKey() {
        return licenseKeyField.getText();
    }
}
