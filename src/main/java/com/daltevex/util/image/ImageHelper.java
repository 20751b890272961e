package com.daltevex.util.image;

import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;

public class ImageHelper {

    private ImageHelper() {
    }

    /**
     * Loads an image resource named relative to the class and waits until it is loaded.
     *
     * @return the image, or null if there is no such resource
     */
    public static Image loadGif(Class base, String name) {
        // Resolved against the class's package unless the name starts with a slash.
        URL url = base.getResource(name);
        if (url == null) {
            System.err.println("Image " + name + " not found");
            return null;
        }
        // ImageIcon waits for the load to finish, so the image is complete when returned.
        return new ImageIcon(url).getImage();
    }
}
