/*
 * Saves a component's rendering to a file the user picks in a save dialog, as PNG, JPEG, GIF, SVG
 * or, if enabled, PDF. The chooser comes from a factory subclass that limits it to single files
 * with only these filters and proposes a default name. The selected filter, not the file name,
 * decides the output format. Raster formats are drawn into an ARGB image and written with ImageIO,
 * SVG is generated with Batik, and PDF with FreeHEP's PDF graphics. Write errors are logged or
 * printed and are not rethrown.
 */
package com.daltevex.util.swing.print;

import com.daltevex.util.file.FileHelper;
import com.daltevex.util.file.filter.AbstractFileFilter;
import com.daltevex.util.file.filter.GifFileFilter;
import com.daltevex.util.file.filter.JpegFileFilter;
import com.daltevex.util.file.filter.PdfFileFilter;
import com.daltevex.util.file.filter.PngFileFilter;
import com.daltevex.util.file.filter.SvgFileFilter;
import com.daltevex.util.logging.Logging;
import com.daltevex.util.swing.FileChooserFactory;
import com.daltevex.util.swing.export.format.AbstractRasterExportFormat;

import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.Properties;

import javax.imageio.ImageIO;
import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

import org.apache.batik.dom.GenericDOMImplementation;
import org.apache.batik.svggen.SVGGraphics2D;
import org.freehep.graphicsio.pdf.PDFGraphics2D;
import org.freehep.graphicsbase.util.UserProperties;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;

/**
 * Action to export a Swing <code>JComponent</code> into a file.<p>
 */
public class ExportComponentAction extends AbstractAction {

    private JComponent component;

    /**
     * Decides whether the PDF filter is offered and preselected when the chooser is built.
     */
    private final boolean includePdf;

    /**
     * These instances are the ones added to the chooser, and the selected filter is compared
     * against them to pick the export format.
     */
    private static final AbstractFileFilter pngFilter = new PngFileFilter();
    private static final AbstractFileFilter jpegFilter = new JpegFileFilter();
    private static final AbstractFileFilter gifFilter = new GifFileFilter();
    private static final AbstractFileFilter svgFilter = new SvgFileFilter();
    private static final AbstractFileFilter pdfFilter = new PdfFileFilter();

    public ExportComponentAction(String name, JComponent component, boolean includePdf) {
        super(name);
        this.component = component;
        this.includePdf = includePdf;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        JFileChooser chooser = fileChooserFactory.getFileChooser();
        // Rescans so that files created since the last export show up in the dialog.
        chooser.rescanCurrentDirectory();
        int result = chooser.showSaveDialog(component);
        // The file and filter are read before the result is checked, but they are only used when
        // the user approved.
        File file = chooser.getSelectedFile();
        FileFilter filter = chooser.getFileFilter();
        if (result == JFileChooser.APPROVE_OPTION) {

            // A name that the chosen filter does not accept gets that filter's default extension
            // added, so the extension matches the format actually written.
            if (!filter.accept(file) && filter instanceof AbstractFileFilter) {
                file = FileHelper.addSuffix(file, ((AbstractFileFilter) filter).getDefaultExtension());
            }

            if (file.exists()) {
                int overwrite = JOptionPane.showConfirmDialog(component, "File " + file.getName() + " already exist! " + "Overwrite?", "File already exist", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
                // Only an explicit Yes goes ahead; No or closing the dialog cancels.
                if (overwrite != JOptionPane.YES_OPTION) {
                    return;
                }
            }

            if (filter.equals(pngFilter) || filter.equals(jpegFilter) || filter.equals(gifFilter)) {

                BufferedImage image = new BufferedImage(component.getWidth(), component.getHeight(), BufferedImage.TYPE_INT_ARGB);
                Graphics2D graphics = image.createGraphics();
                // The image has the component's current size; a zero width or height makes the
                // BufferedImage constructor throw before anything is written.
                component.print(graphics);
                // The filter's default extension doubles as the ImageIO format name, so it must
                // name a format that ImageIO can write.
                try {
                    // JPEG has no alpha channel, so its writer needs an RGB image.
                    ImageIO.write(filter.equals(jpegFilter) ? AbstractRasterExportFormat.fillTransparentPixels(image, component.getBackground()) : image, ((AbstractFileFilter) filter).getDefaultExtension(), file);
                } catch (IOException e) {
                    Logging.getInstance().process(e);
                }
                // Disposed only after ImageIO has finished with the image.
                graphics.dispose();


            } else if (filter.equals(svgFilter)) {
                // Get a DOMImplementation.
                DOMImplementation domImpl = GenericDOMImplementation.getDOMImplementation();

                // Create an instance of org.w3c.dom.Document.
                String svgNS = "http://www.w3.org/2000/svg";
                // Root document in the SVG namespace; the Batik generator records the component's
                // drawing into it.
                Document document = domImpl.createDocument(svgNS, "svg", null);

                // Create an instance of the SVG Generator.
                SVGGraphics2D svgGraphics = new SVGGraphics2D(document);

                // Render the component into the SVG Graphics2D implementation.
                Object key = "Synthetica.text.antialias";

                // The look-and-feel text antialias value is saved, set to false only while the
                // component prints into the SVG generator, and then put back, so the on-screen
                // setting is the same after export.
                Object value = UIManager.get(key);
                UIManager.put(key, new Boolean(false));

                component.print(svgGraphics);

                UIManager.put(key, value);

                // Finally, stream out SVG to the file using
                // UTF-8 encoding.
                boolean useCSS = true; // we want to use CSS style attributes
                // The writer is closed when the SVG is written, so no handle stays open on the file.
                try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
                    svgGraphics.stream(writer, useCSS);
                } catch (FileNotFoundException e) {
                    // Failures are printed to standard error only; the user gets no dialog.
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }


            } else if (filter.equals(pdfFilter)) {
                try {
                    // The stream is opened before the PDF graphics exist and is flushed and closed
                    // in the finally block below, even when rendering throws.
                    FileOutputStream out = new FileOutputStream(file);
                    try {

                        // Create the GraphicsIO instance
                        Properties props = PDFGraphics2D.getDefaultProperties();
                        ((UserProperties)props).setProperty(PDFGraphics2D.TEXT_AS_SHAPES, false);

                        // The PDF page takes the component's current size.
                        PDFGraphics2D g = new PDFGraphics2D(out, component.getSize());

                        // Start the output to the graphics
                        g.startExport();

                        // Print the component into the graphics
                        component.print(g);

                        // Finish the output.
                        g.endExport();

                        // Disposed only after endExport has finished writing the document.
                        g.dispose();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            out.flush();
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    // The outer catch also covers FileNotFoundException from opening the output
                    // stream.
                    e.printStackTrace();
                }
            }


        }
    }

    /**
     * Supplies the chooser used by actionPerformed; the overrides below shape it for export.
     */
    private FileChooserFactory fileChooserFactory = new FileChooserFactory() {
        @Override
        public JFileChooser getFileChooser() {
            JFileChooser chooser = super.getFileChooser();

            // A default name is proposed only while nothing is selected, so later exports keep the
            // user's last choice. Example: with the SVG filter active, "colormap" gets the SVG
            // filter's default extension.
            if (chooser.getSelectedFile() == null) {
                File file = new File("colormap");
                FileFilter filter = chooser.getFileFilter();
                if (filter instanceof AbstractFileFilter) {
                    file = FileHelper.addSuffix(file, ((AbstractFileFilter) filter).getDefaultExtension());
                }
                chooser.setSelectedFile(file);
            }
            return chooser;
        }

        @Override
        protected JFileChooser createFileChooser() {
            JFileChooser chooser = super.createFileChooser();
            chooser.setMultiSelectionEnabled(false);
            chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
            // Without the accept-all filter, the selected filter is always one of the format
            // filters added below, which actionPerformed relies on to choose a format.
            chooser.setAcceptAllFileFilterUsed(false);
            if (includePdf) {
                chooser.addChoosableFileFilter(pdfFilter);
            }
            chooser.addChoosableFileFilter(svgFilter);
            chooser.addChoosableFileFilter(pngFilter);
            chooser.addChoosableFileFilter(jpegFilter);
            chooser.addChoosableFileFilter(gifFilter);
            // PDF is preselected when it is offered, otherwise SVG.
            if (includePdf) {
                chooser.setFileFilter(pdfFilter);
            } else {
                chooser.setFileFilter(svgFilter);
            }
            return chooser;
        }
    };


}
