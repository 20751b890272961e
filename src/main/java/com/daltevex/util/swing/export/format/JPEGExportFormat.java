/*
 * JPEG raster export with default writer settings; createImage flattens transparency onto the
 * component background because the JPEG filter is one of the two it checks.
 */
package com.daltevex.util.swing.export.format;

import com.daltevex.util.file.filter.JpegFileFilter;

import java.awt.Component;
import java.awt.image.RenderedImage;

import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOInvalidTreeException;
import javax.imageio.metadata.IIOMetadata;

public class JPEGExportFormat extends AbstractRasterExportFormat {
    @Override
    public JpegFileFilter getFileFilter() {
        return jpgFileFilter;
    }

    public Component getSettingsPanel() {
        return getSettingsEditor().getSettingsPanel();
    }

    @Override
    public String toString() {
        return getFileFilter().getName();
    }

    @Override
    protected IIOMetadata createMetadata(ImageWriter writer, float outputDpiX, float outputDpiY, RenderedImage image, ImageWriteParam param) throws IIOInvalidTreeException {
        // No resolution metadata is built, so the output DPI affects only the image's pixel
        // dimensions from createImage.
        return null;
    }

    @Override
    protected ImageWriteParam createWriteParam(ImageWriter writer) {
        // With a null parameter the JPEG writer applies its own default compression settings.
        return null;
    }
}
