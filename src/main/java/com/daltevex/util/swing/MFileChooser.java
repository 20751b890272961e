/*
 * A JFileChooser subclass whose two constructors pass straight to the superclass.
 */
package com.daltevex.util.swing;

import java.io.File;

import javax.swing.JFileChooser;

public class MFileChooser extends JFileChooser {

    public MFileChooser() {
        super();
    }

    public MFileChooser(File currentDirectory) {
        super(currentDirectory);
    }
}
