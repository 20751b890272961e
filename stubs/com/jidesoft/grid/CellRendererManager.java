package com.jidesoft.grid;

import java.util.HashMap;
import java.util.Map;

import javax.swing.table.TableCellRenderer;

/**
 * A stand-in for com.jidesoft.grid.CellRendererManager of JIDE Grids, which no registry serves:
 * the renderers registered per cell class and editor context.
 */
public class CellRendererManager {
    private static final Map<EditorContext, Map<Class, TableCellRenderer>> renderers = new HashMap<EditorContext, Map<Class, TableCellRenderer>>();

    public static void registerRenderer(Class clazz, TableCellRenderer renderer, EditorContext context) {
        if (!renderers.containsKey(context)) {
            renderers.put(context, new HashMap<Class, TableCellRenderer>());
        }
        renderers.get(context).put(clazz, renderer);
    }

    /**
     * @return the renderer registered for the class and context, or null
     */
    static TableCellRenderer getRenderer(Class clazz, EditorContext context) {
        Map<Class, TableCellRenderer> map = renderers.get(context);
        return map == null ? null : map.get(clazz);
    }
}
