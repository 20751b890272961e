/*
 * TIFF raster export that writes LZW-compressed images through the jai-imageio TIFF plugin and
 * stores the output DPI as X and Y resolution in inches.
 */
package com.daltevex.util.swing.export.format;

import com.daltevex.util.file.filter.TiffFileFilter;
import com.github.jaiimageio.plugins.tiff.BaselineTIFFTagSet;
import com.github.jaiimageio.plugins.tiff.TIFFDirectory;
import com.github.jaiimageio.plugins.tiff.TIFFField;
import com.github.jaiimageio.plugins.tiff.TIFFImageWriteParam;
import com.github.jaiimageio.plugins.tiff.TIFFTag;

import java.awt.Component;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.File;
import java.io.IOException;
import java.util.Locale;

import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOInvalidTreeException;
import javax.imageio.metadata.IIOMetadata;

public class TIFFExportFormat extends AbstractRasterExportFormat {
    @Override
    public TiffFileFilter getFileFilter() {
        return tiffFileFilter;
    }

    public Component getSettingsPanel() {
        return getSettingsEditor().getSettingsPanel();
    }

    @Override
    public String toString() {
        return getFileFilter().getName();
    }

    /**
     * Deletes first because FileImageOutputStream opens the file for random access without
     * truncating it, so a shorter new image would otherwise leave old bytes after its end.
     */
    @Override
    protected void write(BufferedImage image, String formatName, float outputDpi, File file) throws IOException {
        // Delete any existing file before writing.
        if (file.exists()) {
            file.delete();
        }
        super.write(image, formatName, outputDpi, file);
    }

    @Override
    protected IIOMetadata createMetadata(ImageWriter writer, float outputDpiX, float outputDpiY, RenderedImage image, ImageWriteParam param) throws IIOInvalidTreeException {

        // Default metadata for the image's type is turned into a TIFFDirectory so that baseline
        // tags can be added as tag objects.
        IIOMetadata iioMetadata = writer.getDefaultImageMetadata(new ImageTypeSpecifier(image), param);

        TIFFDirectory tiffMetaData = TIFFDirectory.createFromMetadata(iioMetadata);
        BaselineTIFFTagSet bTag = BaselineTIFFTagSet.getInstance();
        TIFFTag XResTag = bTag.getTag(BaselineTIFFTagSet.TAG_X_RESOLUTION);
        TIFFTag YResTag = bTag.getTag(BaselineTIFFTagSet.TAG_Y_RESOLUTION);
        // Each resolution is a rational n/1, with n the DPI cut to an int, so 300.0 is stored as
        // 300/1 and 299.7 as 299/1.
        TIFFField XResField = new TIFFField(XResTag, TIFFTag.TIFF_RATIONAL, 1, new long[][]{{(int) outputDpiX, 1}});
        TIFFField YResField = new TIFFField(YResTag, TIFFTag.TIFF_RATIONAL, 1, new long[][]{{(int) outputDpiY, 1}});
        tiffMetaData.addTIFFField(XResField);
        tiffMetaData.addTIFFField(YResField);
        // Without a unit the resolution would be read as having none.
        tiffMetaData.addTIFFField(new TIFFField(bTag.getTag(BaselineTIFFTagSet.TAG_RESOLUTION_UNIT), BaselineTIFFTagSet.RESOLUTION_UNIT_INCH));

        // The directory is converted back into IIOMetadata, which the base class passes to the
        // writer.
        return tiffMetaData.getAsMetadata();
    }

    @Override
    protected ImageWriteParam createWriteParam(ImageWriter writer) {
        // Built directly as the TIFF plugin's parameter class so that LZW can be selected by name;
        // explicit mode has to be set before a compression type is accepted.
        TIFFImageWriteParam param = new TIFFImageWriteParam(Locale.US);
        param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        param.setCompressionType("LZW");
        param.setCompressionQuality(0.0F);

        return param;
    }
}
