/*
 * Keeps a list of named zoom configurations read from a table of rows, tracks the selected one by
 * name, and tells listeners when the list is reloaded or a selection is made. Built with a
 * resources model, it reads titles from the column for the current locale and rebuilds the list
 * whenever the locale changes. Externalization writes a version number followed by the list
 * converted back into a table; reading loads that table through the plain Title column.
 */
package com.daltevex.soom.lens.zoom.selection;

import com.daltevex.data.DataModel;
import com.daltevex.data.RowMajorDataModel;
import com.daltevex.data.SimpleDataModel;
import com.daltevex.data.row.SimpleRowModel;
import com.daltevex.resources.ResourcesEvent;
import com.daltevex.resources.ResourcesListener;
import com.daltevex.resources.ResourcesModel;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

/**
 * A zoom configuration selection model.
 */
public class ZoomSelectionModel implements Externalizable {

    private static final long serialVersionUID = 4225877919073551077L;

    /**
     * Not part of the external form, so registered listeners are not written out.
     */
    private List<ZoomSelectionListener> selectionListeners;
    private List<ZoomConfiguration> configurations;
    /**
     * The string none means no selection, so getSelectedConfiguration returns null for it even if
     * a configuration carries that name. Only the name is kept, so a selection survives a reload
     * when the name still exists.
     */
    private String selectedName = "none";

    public ZoomSelectionModel() {
        configurations = new ArrayList<ZoomConfiguration>();
        selectionListeners = new ArrayList<ZoomSelectionListener>();
    }

    public ZoomSelectionModel(final DataModel dataModel, final ResourcesModel resourcesModel) {
        // No selection listener can be registered yet, so the change event from this first load
        // reaches no one.
        this();
        loadConfigurationsLocalized(dataModel, resourcesModel);
        resourcesModel.addResourcesListener(new ResourcesListener() {
            public void resourcesLocaleChanged(final ResourcesEvent event) {
                // Clearing first matters because addConfiguration appends; without it, every
                // locale change would duplicate each row. The selected name is kept.
                configurations.clear();
                loadConfigurationsLocalized(dataModel, resourcesModel);
            }
        });
    }

    private void loadConfigurationsLocalized(DataModel dataModel, ResourcesModel resourcesModel) {
        // Title is looked up as a localized column for the current locale and the rest by plain
        // name. Each row must hold String names and titles and Double numbers, or the casts below
        // throw ClassCastException.
        final int nameColumn = dataModel.getColumnIndex("Name");
        final int titleColumn = dataModel.getLocalizedColumnIndex("Title", resourcesModel.getLocale());
        final int focusXColumn = dataModel.getColumnIndex("FocusX");
        final int focusYColumn = dataModel.getColumnIndex("FocusY");
        final int focusWidthColumn = dataModel.getColumnIndex("FocusWidth");
        final int focusHeightColumn = dataModel.getColumnIndex("FocusHeight");
        final int zoomFactorColumn = dataModel.getColumnIndex("ZoomFactor");
        for (int i = 0; i < dataModel.getRowCount(); i++) {
            addConfiguration(new ZoomConfiguration(
                    (String) dataModel.getValueAt(i, nameColumn),
                    (String) dataModel.getValueAt(i, titleColumn),
                    (Double) dataModel.getValueAt(i, focusXColumn),
                    (Double) dataModel.getValueAt(i, focusYColumn),
                    (Double) dataModel.getValueAt(i, focusWidthColumn),
                    (Double) dataModel.getValueAt(i, focusHeightColumn),
                    (Double) dataModel.getValueAt(i, zoomFactorColumn)
            ));
        }
        // An empty configuration name marks a change to the whole list rather than a selection.
        fireConfigurationChanged(new ZoomSelectionEvent(this, self(), ""));
    }

    private ZoomSelectionModel self() {
        return this;
    }

    public void addConfiguration(ZoomConfiguration configuration) {
        configurations.add(configuration);
    }

    public void selectConfiguration(Object source, final String configuration) {
        // Linear search in which the first configuration with a matching name wins. An unknown
        // name leaves the selection unchanged and fires nothing, while reselecting the current
        // name fires the event again.
        for (int i = 0; i < configurations.size(); i++) {
            if (configuration.equals(configurations.get(i).getName())) {
                selectedName = configuration;
                fireConfigurationSelected(new ZoomSelectionEvent(source, this, configuration));
                break;
            }
        }
    }

    public ZoomConfiguration getSelectedConfiguration() {
        // The name is resolved on each call, so this returns null if the name is no longer present
        // after a reload.
        if (selectedName.equals("none")) {
            return null;
        }
        for (int i = 0; i < configurations.size(); i++) {
            final ZoomConfiguration configuration = configurations.get(i);
            if (configuration.getName().equals(selectedName)) {
                return configuration;
            }
        }
        return null;
    }

    public int getNumberOfConfigurations() {
        return configurations.size();
    }

    /**
     * Indexes follow insertion order; an out-of-range index throws IndexOutOfBoundsException from
     * the list.
     */
    public String getConfigurationName(final int index) {
        return configurations.get(index).getName();
    }

    public String getConfigurationTitle(final int index) {
        return configurations.get(index).getTitle();
    }

    public void addZoomSelectionListener(ZoomSelectionListener listener) {
        // Creates the list if it is null before adding to it.
        if (selectionListeners == null) {
            selectionListeners = new ArrayList<ZoomSelectionListener>();
        }
        selectionListeners.add(listener);
    }

    public void removeZoomSelectionListener(ZoomSelectionListener listener) {
        selectionListeners.remove(listener);
    }

    private void fireConfigurationSelected(final ZoomSelectionEvent event) {
        // Listeners run in registration order; one that adds or removes listeners during dispatch
        // can make the iteration throw ConcurrentModificationException.
        for (ZoomSelectionListener listener : selectionListeners) {
            listener.configurationSelected(event);
        }
    }

    private void fireConfigurationChanged(final ZoomSelectionEvent event) {
        for (ZoomSelectionListener l : selectionListeners) {
            l.configurationChanged(event);
        }
    }

    private DataModel toDataModel() {
        // Uses the same column names the loaders read, with a single Title column that holds
        // whichever localized title was loaded.
        final String[] columnNames = {"Name", "Title", "FocusX", "FocusY", "FocusWidth", "FocusHeight", "ZoomFactor"};
        final Class[] columnTypes = {String.class, String.class, Double.class, Double.class, Double.class, Double.class, Double.class};
        final RowMajorDataModel dataModel = new RowMajorDataModel(columnNames, columnTypes);
        for (ZoomConfiguration zc : configurations) {
            final Object[] rowData = {zc.getName(), zc.getTitle(), zc.getFocusX(), zc.getFocusY(), zc.getFocusWidth(), zc.getFocusHeight(), zc.getZoomFactor()};
            dataModel.addRowModel(new SimpleRowModel(rowData, columnTypes, columnNames));
        }
        return new SimpleDataModel(dataModel);
    }

    /**
     * Unlike loadConfigurationsLocalized, this reads the plain Title column, appends to the
     * existing list and fires no event.
     */
    private void loadConfigurations(final DataModel dataModel) {
        final int nameColumn = dataModel.getColumnIndex("Name");
        final int titleColumn = dataModel.getColumnIndex("Title");
        final int focusXColumn = dataModel.getColumnIndex("FocusX");
        final int focusYColumn = dataModel.getColumnIndex("FocusY");
        final int focusWidthColumn = dataModel.getColumnIndex("FocusWidth");
        final int focusHeightColumn = dataModel.getColumnIndex("FocusHeight");
        final int zoomFactorColumn = dataModel.getColumnIndex("ZoomFactor");
        for (int i = 0; i < dataModel.getRowCount(); i++) {
            addConfiguration(new ZoomConfiguration(
                    (String) dataModel.getValueAt(i, nameColumn),
                    (String) dataModel.getValueAt(i, titleColumn),
                    (Double) dataModel.getValueAt(i, focusXColumn),
                    (Double) dataModel.getValueAt(i, focusYColumn),
                    (Double) dataModel.getValueAt(i, focusWidthColumn),
                    (Double) dataModel.getValueAt(i, focusHeightColumn),
                    (Double) dataModel.getValueAt(i, zoomFactorColumn)
            ));
        }
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        // The leading version lets readExternal check the format before reading the table.
        out.writeInt(10000);  // version number
        out.writeObject(toDataModel());
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        final int version = in.readInt();
        // For any other version nothing further is read and the list stays as it was. The selected
        // name is not in the stream, and reading registers no locale listener.
        if (version == 10000) {
            final DataModel dataModel = (DataModel) in.readObject();
            loadConfigurations(dataModel);
        }
    }
}
