/*
 * Checks a zoom preset model built from a row-major table with localized titles. It covers the
 * preset count, titles chosen by locale, selection by name with an event that carries the source,
 * and ignoring a value that is not a name. It also checks that a locale change in the resources
 * model reloads titles and fires a changed event, and that a copy survives an object stream round
 * trip.
 */
package com.daltevex.soom.lens.zoom.selection;

import com.daltevex.data.RowMajorDataModel;
import com.daltevex.data.row.SimpleRowModel;
import com.daltevex.resources.ResourcesModel;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.junit.jupiter.api.Assertions.*;

class ZoomSelectionModelTest {

    private static RowMajorDataModel presets() {
        // Name is the key used for selection, Title the default title and Title_de the German one;
        // the four focus values and the zoom factor are doubles.
        String[] names = {"Name", "Title", "Title_de", "FocusX", "FocusY", "FocusWidth", "FocusHeight", "ZoomFactor"};
        Class[] types = {String.class, String.class, String.class, Double.class, Double.class, Double.class, Double.class, Double.class};
        RowMajorDataModel table = new RowMajorDataModel(names, types);
        table.addRowModel(new SimpleRowModel(new Object[]{"centre", "Centre", "Mitte", 0.5, 0.5, 0.2, 0.2, 3.0}, types, names));
        table.addRowModel(new SimpleRowModel(new Object[]{"left", "Left edge", "Linker Rand", 0.1, 0.5, 0.1, 0.4, 2.0}, types, names));
        return table;
    }

    /** Presets load from the table, one is selected by the name the model lists, and a locale change reloads the titles. */
    @Test
    void selectsPresetByNameAndFollowsTheLocale() {
        ResourcesModel resources = new ResourcesModel(ResourcesModel.DEFAULT_PATH, ResourcesModel.DEFAULT_BUNDLE, Locale.ENGLISH, null);
        ZoomSelectionModel model = new ZoomSelectionModel(presets(), resources);
        final List<String> events = new ArrayList<String>();
        model.addZoomSelectionListener(new ZoomSelectionListener() {
            public void configurationSelected(ZoomSelectionEvent event) {
                events.add("selected " + event.getConfigurationName() + " by " + event.getSource());
            }

            public void configurationChanged(ZoomSelectionEvent event) {
                events.add("changed");
            }
        });
        assertEquals(2, model.getNumberOfConfigurations());
        assertNull(model.getSelectedConfiguration());
        // Under the English locale, titles come from the Title column.
        assertEquals("Left edge", model.getConfigurationTitle(1));

        model.selectConfiguration("menu", model.getConfigurationName(1));
        // The event carries the preset's name and the source passed to selectConfiguration.
        assertEquals(List.of("selected left by menu"), events);
        ZoomConfiguration selected = model.getSelectedConfiguration();
        assertEquals("left", selected.getName());
        assertEquals(0.4, selected.getFocusHeight());
        assertEquals(2.0, selected.getZoomFactor());

        // "Centre" is a title, not a name, so nothing is selected, no event fires, and the earlier
        // selection stays as it was.
        model.selectConfiguration("menu", "Centre");
        assertEquals(1, events.size());

        resources.setLocale(Locale.GERMAN);
        // The locale change fires configurationChanged instead of a selection event.
        assertEquals("changed", events.get(1));
        assertEquals(2, model.getNumberOfConfigurations());
        assertEquals("Linker Rand", model.getConfigurationTitle(1));
        // The selected preset itself reports the German title after the reload.
        assertEquals("Linker Rand", model.getSelectedConfiguration().getTitle());
    }

    @Test
    void externalizedModelReadsBackItsPresets() throws Exception {
        // The resources start in German, so the copy read back must hold the German titles.
        ResourcesModel resources = new ResourcesModel(ResourcesModel.DEFAULT_PATH, ResourcesModel.DEFAULT_BUNDLE, Locale.GERMAN, null);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(new ZoomSelectionModel(presets(), resources));
        out.close();
        ZoomSelectionModel copy = (ZoomSelectionModel) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(2, copy.getNumberOfConfigurations());
        assertEquals("centre", copy.getConfigurationName(0));
        assertEquals("Mitte", copy.getConfigurationTitle(0));
        // The test instance serves as the event source; selecting by name must work on the copy as
        // well.
        copy.selectConfiguration(this, "centre");
        assertEquals(3.0, copy.getSelectedConfiguration().getZoomFactor());
    }
}
