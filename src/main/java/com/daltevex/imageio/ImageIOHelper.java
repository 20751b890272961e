package com.daltevex.imageio;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

public class ImageIOHelper {

  /**
   *
   * @param url The URL representing the image.
   * @return The read image, or <code>null</code> if it cannot be loaded.
   */
  public static BufferedImage read(URL url) {
    // Returns null both when the URL cannot be read and when ImageIO finds no reader for the data,
    // so callers must check for null.
    try {
      return ImageIO.read(url);
    } catch (IOException ioe) {
      // The failure is only logged to standard error; no exception reaches the caller.
      System.err.println("Image " + url + " cannot be loaded: " + ioe.getMessage());
      return null;
    }
  }

}
