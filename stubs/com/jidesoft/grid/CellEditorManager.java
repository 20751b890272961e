package com.jidesoft.grid;

import java.util.HashMap;
import java.util.Map;

import javax.swing.CellEditor;

/**
 * A stand-in for com.jidesoft.grid.CellEditorManager of JIDE Grids, which no registry serves:
 * the editor factories registered per cell class and editor context.
 */
public class CellEditorManager {
    private static final Map<EditorContext, Map<Class, CellEditorFactory>> factories = new HashMap<EditorContext, Map<Class, CellEditorFactory>>();

    public static void registerEditor(Class clazz, CellEditorFactory factory, EditorContext context) {
        if (!factories.containsKey(context)) {
            factories.put(context, new HashMap<Class, CellEditorFactory>());
        }
        factories.get(context).put(clazz, factory);
    }

    /**
     * @return a new editor from the factory registered for the class and context, or null
     */
    static CellEditor getEditor(Class clazz, EditorContext context) {
        Map<Class, CellEditorFactory> map = factories.get(context);
        CellEditorFactory factory = map == null ? null : map.get(clazz);
        return factory == null ? null : factory.create();
    }
}
