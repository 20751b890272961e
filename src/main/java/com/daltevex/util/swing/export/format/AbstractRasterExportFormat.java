/*
 * Renders a component into an ARGB image scaled from screen DPI to output DPI. It then either
 * writes that image with an ImageIO writer, chosen by the file filter's default extension, or puts
 * it on the clipboard. Subclasses supply the filter, the write parameters and the image metadata,
 * and write asks for the last two in that order after attaching the output stream. Both DPI values
 * live in one lazily created settings editor per instance, so the setters and createImage share
 * that state.
 */
package com.daltevex.util.swing.export.format;

import com.daltevex.util.file.filter.AbstractFileFilter;
import com.daltevex.util.file.filter.GifFileFilter;
import com.daltevex.util.file.filter.JpegFileFilter;
import com.daltevex.util.file.filter.PngFileFilter;
import com.daltevex.util.file.filter.TiffFileFilter;
import com.daltevex.util.swing.print.ImageSelection;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOInvalidTreeException;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.stream.FileImageOutputStream;

public abstract class AbstractRasterExportFormat extends AbstractExportFormat {
    /**
     * Shared filter instances: subclasses return these from getFileFilter, and createImage tests
     * them with equals to decide whether transparency must be flattened.
     */
    protected static final PngFileFilter pngFileFilter = new PngFileFilter();
    protected static final JpegFileFilter jpgFileFilter = new JpegFileFilter();
    protected static final GifFileFilter gifFileFilter = new GifFileFilter();
    protected static final TiffFileFilter tiffFileFilter = new TiffFileFilter();

    private PNGFormatSettingsEditor settingsEditor;

    public abstract AbstractFileFilter getFileFilter();

    public boolean isValid() {
        // Valid only if ImageIO has a writer for this format.
        Iterator iter = ImageIO.getImageWritersByFormatName(getFileFilter().getDefaultExtension());
        return iter.hasNext();
    }

    /**
     * Places the rendered image on the clipboard directly, instead of going through a temporary
     * file as the inherited copy does, and so throws no IOException.
     */
    @Override
    public void copy(Component c) {
        ImageSelection.copyImageToClipboard(createImage(c));
    }

    public void save(Component c, File f) throws IOException {
        write(createImage(c), getFileFilter().getDefaultExtension(), (float)getOutputDpiValue(), f);
    }

    protected void write(final BufferedImage image, final String formatName, float outputDpi, final File file) throws IOException {
        // If ImageIO has no writer for formatName, next() throws NoSuchElementException before the
        // file is opened; isValid reports that case beforehand.
        ImageWriter writer = ImageIO.getImageWritersByFormatName(formatName).next();
        FileImageOutputStream ios = new FileImageOutputStream(file);
        try {
            writer.setOutput(ios);
            ImageWriteParam param = createWriteParam(writer);

            IIOMetadata metadata = createMetadata(writer, outputDpi, outputDpi, image, param);
            writer.write(null, new IIOImage(image, null, metadata), param);
        } finally {
            writer.dispose();
            ios.close();
        }
    }

    protected abstract IIOMetadata createMetadata(final ImageWriter writer, final float outputDpiX, final float outputDpiY, final RenderedImage image, final ImageWriteParam param) throws IIOInvalidTreeException;

    protected abstract ImageWriteParam createWriteParam(final ImageWriter writer);

    protected BufferedImage createImage(Component c) {
        // Example: 300 output DPI over 72 screen DPI gives about 4.1667, so a 200 by 100 component
        // becomes floor(833.3) by floor(416.7), that is 833 by 416 pixels; a size that floors to
        // zero makes the BufferedImage constructor throw.
        final double scaleFactor = getOutputDpiValue() / getScreenDpiValue();
        final int width = (int) Math.floor(getExportWidth(c) * scaleFactor);
        final int height = (int) Math.floor(getExportHeight(c) * scaleFactor);

        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2 = img.createGraphics();
        // Scaling the graphics lets print draw in component coordinates while filling the larger
        // image.
        g2.scale(scaleFactor, scaleFactor);

        print(c, g2);

        // Fill transparent pixels if the export format does not support transparency.
        if (getFileFilter().equals(jpgFileFilter) || getFileFilter().equals(gifFileFilter)) {
            img = fillTransparentPixels(img, c.getBackground());
        }

        img.flush();
        g2.dispose();

        return img;
    }

    /**
     * Fills the transparent areas of a {@link BufferedImage} into an opaque background color.
     * The returned {@link BufferedImage} uses the RGB color space.
     *
     * @param image image to fill
     * @param color The color of the background
     * @return Returns an image filled with the given background color.
     */
    public static BufferedImage fillTransparentPixels(BufferedImage image, Color color) {
        int w = image.getWidth();
        int h = image.getHeight();
        // Drawing the ARGB source over an opaque RGB image already filled with the color
        // composites its transparent and partly transparent pixels onto that color.
        BufferedImage image2 = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image2.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, w, h);
        g.drawRenderedImage(image, null);
        g.dispose();
        return image2;
    }

    protected PNGFormatSettingsEditor getSettingsEditor() {
        // Created on first use and kept, so the DPI set through the setters before an export is
        // what createImage and save read.
        if (settingsEditor == null) {
            settingsEditor = new PNGFormatSettingsEditor();
        }
        return settingsEditor;
    }

    private double getScreenDpiValue() {
        return getSettingsEditor().getScreenDPI().getValue();
    }

    private double getOutputDpiValue() {
        return getSettingsEditor().getOutputDPI().getValue();
    }

    public void setScreenDPI(int dpi) {
        getSettingsEditor().setScreenDPI(new DPI(dpi));
    }

    public void setOutputDPI(float dpi) {
        getSettingsEditor().setOutputDPI(new DPI(dpi));
    }
}
