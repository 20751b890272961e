/*
 * Sets text-antialiasing system properties and, on macOS when a screen menu bar is requested,
 * installs the system look and feel to capture its menu defaults. It then writes those defaults
 * back through UIManager.put, so a look and feel installed afterwards keeps the system menu bar
 * UI. Any failure is rethrown unchecked.
 */
package com.daltevex.util.swing.plaf;

import java.awt.Font;

import javax.swing.UIManager;

import org.jdesktop.swingx.util.OS;

public class DaltevexLookAndFeel {

    public static void initLookAndFeel(boolean textAntialiasing, boolean useScreenMenuBar) {

        try {
            if (textAntialiasing) {
                if (OS.isMacOSX()) {
                    System.setProperty("apple.awt.textantialiasing", "on");
                } else {
                    // Outside macOS the flag becomes the string "true" for swing.aatext.
                    System.setProperty("swing.aatext", textAntialiasing + "");
                }
            }

            if (useScreenMenuBar && OS.isMacOSX()) {
                System.setProperty("apple.laf.useScreenMenuBar", useScreenMenuBar + "");

                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
                String menuUi = UIManager.getString("MenuBarUI");
                // store menu-related values
                Font acceleratorFont = UIManager.getFont("MenuItem.acceleratorFont");
                // getBoolean yields false for an absent key, so a missing default is stored back
                // as false.
                Boolean menuBorder = UIManager.getBoolean("Menu.borderPainted");
                Boolean menuItemBorder = UIManager.getBoolean("MenuItem.borderPainted");
                Boolean radioBorder = UIManager.getBoolean("RadioButtonMenuItem.borderPainted");
                Boolean checkBoxBorder = UIManager.getBoolean("CheckBoxMenuItem.borderPainted");
                // put the stored menu-related values back

                UIManager.put("Menu.borderPainted", menuBorder);
                // UIManager.put writes to the application-level defaults, which take precedence
                // over and outlive those of any look and feel installed later.
                UIManager.put("MenuItem.acceleratorFont", acceleratorFont);
                UIManager.put("MenuItem.borderPainted", menuItemBorder);
                UIManager.put("RadioButtonMenuItem.borderPainted", radioBorder);
                UIManager.put("CheckBoxMenuItem.borderPainted", checkBoxBorder);
                UIManager.put("MenuBarUI", menuUi);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
