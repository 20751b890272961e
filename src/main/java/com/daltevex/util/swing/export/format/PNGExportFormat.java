/*
 * PNG raster export that records the output DPI in the image metadata and otherwise uses the
 * writer's default write parameters.
 */
package com.daltevex.util.swing.export.format;

import com.daltevex.util.file.filter.PngFileFilter;

import java.awt.Component;
import java.awt.image.RenderedImage;

import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOInvalidTreeException;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;

import org.w3c.dom.NodeList;

public class PNGExportFormat extends AbstractRasterExportFormat {
    @Override
    public PngFileFilter getFileFilter() {
        return pngFileFilter;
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
        // Starts from the writer's default metadata for this image's type and edits it in the
        // standard javax_imageio_1.0 tree form, which setFromTree merges back at the end.
        final IIOMetadata metadata = writer.getDefaultImageMetadata(new ImageTypeSpecifier(image), param);
        final IIOMetadataNode metaNode = (IIOMetadataNode) metadata.getAsTree("javax_imageio_1.0");

        // Resolution, from the output DPI and 25.4 millimeters per inch.
        NodeList dimensionNodes = metaNode.getElementsByTagName("Dimension");

        // Check for metadata node
        IIOMetadataNode metadataNode;
        // Reuses the first Dimension node if the tree has one and otherwise appends a new one, so
        // both pixel-size nodes land under a single Dimension element.
        if (dimensionNodes != null && dimensionNodes.getLength() > 0) {
            metadataNode = (IIOMetadataNode) dimensionNodes.item(0);
        }
        else {
            metadataNode = new IIOMetadataNode("Dimension");
            metaNode.appendChild(metadataNode);
        }

        // Horizontal.
        NodeList horizontalPixelSize = metaNode.getElementsByTagName("HorizontalPixelSize");
        // The search covers the whole tree, and an existing HorizontalPixelSize is kept unchanged
        // rather than overwritten with the output DPI.
        if (horizontalPixelSize == null || horizontalPixelSize.getLength() == 0) {
            IIOMetadataNode horizontalPixelSizeNode = new IIOMetadataNode("HorizontalPixelSize");
            metadataNode.appendChild(horizontalPixelSizeNode);
            // The value set is DPI divided by 25.4, so 300 DPI gives about 11.8: the JDK's PNG writer
            // reads this node as pixels per millimetre and so records 300 DPI.
            horizontalPixelSizeNode.setAttribute("value", Float.toString(outputDpiX / 25.4F));
        }

        // Vertical.
        NodeList verticalPixelSize = metaNode.getElementsByTagName("VerticalPixelSize");
        // Same rule as the horizontal size, using the vertical DPI; save passes one DPI value for
        // both axes.
        if (verticalPixelSize == null || verticalPixelSize.getLength() == 0) {
            IIOMetadataNode pixelSizeNode = new IIOMetadataNode("VerticalPixelSize");
            metadataNode.appendChild(pixelSizeNode);
            pixelSizeNode.setAttribute("value", Float.toString(outputDpiY / 25.4F));
        }

        // The tree from getAsTree is separate from the metadata object, so without this call the
        // edits would not reach the written file.
        metadata.setFromTree("javax_imageio_1.0", metaNode);
        return metadata;
    }

    @Override
    protected ImageWriteParam createWriteParam(ImageWriter writer) {
        // Default parameters leave compression and the other choices to the PNG writer.
        return writer.getDefaultWriteParam();
    }
}
