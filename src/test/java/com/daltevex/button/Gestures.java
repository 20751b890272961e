/*
 * Static helpers that synthesize mouse events dispatched straight to a component and paint
 * components into images for pixel checks.
 */
package com.daltevex.button;

import com.daltevex.resources.ResourcesModel;
import com.daltevex.resources.properties.PropertiesModel;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Locale;

/**
 * Mouse gestures and painting, shared by the button tests.
 */
public final class Gestures {

	public static void mouse(Component c, int id) {
		// Only a press carries the button-1 down mask; every event lands at (2, 2) with click
		// count 1 and is delivered synchronously by dispatchEvent.
		int mask = id == MouseEvent.MOUSE_PRESSED ? InputEvent.BUTTON1_DOWN_MASK : 0;
		c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), mask, 2, 2, 1, false, MouseEvent.BUTTON1));
	}

	/**
	 * A click is a press followed by a release; no MOUSE_CLICKED event is sent.
	 */
	public static void click(Component c) {
		mouse(c, MouseEvent.MOUSE_PRESSED);
		mouse(c, MouseEvent.MOUSE_RELEASED);
	}

	/** Sizes the component and paints it into a transparent image. */
	public static BufferedImage paint(Component c, int width, int height) {
		c.setSize(width, height);
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		c.paint(g);
		g.dispose();
		return image;
	}

	/** The properties of the library bundle, which hold the colours of the views. */
	public static PropertiesModel properties() {
		return new PropertiesModel(ResourcesModel.DEFAULT_BUNDLE, Locale.ROOT, null);
	}

	public static int rgb(BufferedImage image, int x, int y) {
		// Masks off alpha so the result compares with plain 0xRRGGBB literals.
		return image.getRGB(x, y) & 0xffffff;
	}

	public static int[] pixels(BufferedImage image) {
		return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
	}

	/**
	 * Only pixels equal to 0, fully transparent black, count as blank, which is how the ARGB image
	 * from paint starts out.
	 */
	public static boolean blank(BufferedImage image) {
		for (int y = 0; y < image.getHeight(); y++)
			for (int x = 0; x < image.getWidth(); x++)
				if (image.getRGB(x, y) != 0) return false;
		return true;
	}

	private Gestures() {
	}
}
