/*
 * Holds one AWT image. The image is taken directly, loaded through ImageHelper by resource name
 * relative to this class, or read in full from a URL and decoded with the default toolkit.
 * getImage returns whatever was obtained, and it is null when the URL could not be opened or read.
 */
package com.daltevex.util.awt;

import com.daltevex.util.image.ImageHelper;
import com.daltevex.util.logging.Logging;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Image model
 *
 */
public final class ImageModel {

    //////////////////
    // Construction //
    //////////////////

    public ImageModel(Image image) {
        image_ = image;
    }

    public ImageModel(String fileName) {
        image_ = ImageHelper.loadGif(getClass(), fileName);
    }

    public ImageModel(URL url) {
        InputStream inputStream = null;


        try {
            inputStream = url.openStream();
            // The opened stream is wrapped in a buffer; if opening throws, the error is printed
            // and logged and the constructor returns with no image.
            inputStream = new BufferedInputStream(inputStream);
        } catch (Exception e) {
            System.err.println("Error opening URL " + url);
            Logging.getInstance().process(e);
            return;
        }

        try {
            // Reads to the end of the stream, as available() is only an estimate and a single
            // read() may return fewer bytes.
            byte[] buf = inputStream.readAllBytes();
            image_ = Toolkit.getDefaultToolkit().createImage(buf);
        } catch (Exception e) {
            System.err.println("Unable to create image " + url);
            Logging.getInstance().process(e);

        }
    }

    ////////////
    // Access //
    ////////////

    public Image getImage() {
        return image_;
    }

    ///////////
    // Data. //
    ///////////

    private Image image_ = null;

}
