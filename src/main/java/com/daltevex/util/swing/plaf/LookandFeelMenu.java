/*
 * Menu that offers one radio item per available look and feel, each driven by a LookAndFeelAction
 * bound to the root components it applies to. Each time the menu opens, fireMenuSelected marks
 * only the item for the look and feel in use.
 */
package com.daltevex.util.swing.plaf;

import com.daltevex.resources.ResourcesModel;
import com.daltevex.util.swing.menu.ToggleJRadioButtonMenuItem;
import com.daltevex.util.swing.plaf.action.LookAndFeelAction;

import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class LookandFeelMenu extends JMenu {

    public LookandFeelMenu(JFrame frame, ResourcesModel resourcesModel) {
        // A JFrame is a Component, not an Iterable, so this delegates to the single-component
        // constructor with the default action list.
        this(frame, resourcesModel,LookAndFeelAction.LOOK_AND_FEEL_ACTIONS);
    }

    public LookandFeelMenu(Iterable<Component> rootComponents, ResourcesModel resourcesModel, LookAndFeelAction[] lookAndFeelActions) {
        super("Look and Feel");
        for (LookAndFeelAction lookAndFeelAction : lookAndFeelActions) {
            // Only actions whose exist() returns true get an item, so the menu may list fewer
            // entries than the array holds.
            if (lookAndFeelAction.exist()) {
                lookAndFeelAction.setRootComponents(rootComponents);

                ToggleJRadioButtonMenuItem menuItem = new ToggleJRadioButtonMenuItem(lookAndFeelAction);
                add(menuItem);
            }
        }
    }

    public LookandFeelMenu(Component rootComponent, ResourcesModel resourcesModel, LookAndFeelAction[] lookAndFeelActions) {
        super("Look and Feel");
        for (LookAndFeelAction lookAndFeelAction : lookAndFeelActions) {
            if (lookAndFeelAction.exist()) {
                lookAndFeelAction.setRootComponents(rootComponent);
                ToggleJRadioButtonMenuItem menuItem = new ToggleJRadioButtonMenuItem(lookAndFeelAction);
                add(menuItem);
            }
        }
    }

    /**
     * Marks only the look and feel in use, the one LookAndFeelAction.getCurrentLookAndFeelName()
     * names, each time the menu opens.
     */
    @Override
    protected void fireMenuSelected() {
        String current = LookAndFeelAction.getCurrentLookAndFeelName();
        // The items share no ButtonGroup, so this loop enforces a single selection; it casts each
        // child to JMenuItem and its action to LookAndFeelAction, so only items built by this
        // class may be added.
        for (Component item : getMenuComponents()) {
            ((JMenuItem) item).setSelected(((LookAndFeelAction) ((JMenuItem) item).getAction()).getName().equals(current));
        }
        // Called after the marks are set, so menu listeners see the up-to-date selection.
        super.fireMenuSelected();
    }

}
