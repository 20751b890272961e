/*
 * A JButton that installs SimpleButtonUI and SimpleButtonBorder, both built from its
 * PropertiesModel and optional style name, and reinstalls them whenever Swing asks it to update
 * its UI.
 */
package com.daltevex.button.plaf;

import com.daltevex.resources.properties.PropertiesModel;

import javax.swing.Action;
import javax.swing.JButton;

public class SimpleButton extends JButton {

    private final String styleName;
    private final PropertiesModel propertiesModel;

    public SimpleButton(Action action, PropertiesModel propertiesModel) {
        this(action, null, propertiesModel);
    }

    public SimpleButton(Action action, String styleName, PropertiesModel propertiesModel) {
        super();
        this.styleName = styleName;
        this.propertiesModel = propertiesModel;
        setAction(action);
        // The inherited constructor can call updateUI while both fields are still null, so the UI
        // is installed here once they are set.
        updateUI();
    }

    public final void updateUI() {
        // Skipping on a null model means an early call installs nothing.
        if (propertiesModel != null) {
            setUI(new SimpleButtonUI(styleName, propertiesModel));
            setBorder(new SimpleButtonBorder(propertiesModel));
        }
    }

}
