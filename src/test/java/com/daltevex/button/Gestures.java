package com.daltevex.button;

import com.daltevex.resources.ResourcesModel;
import com.daltevex.resources.properties.PropertiesModel;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Locale;

import javax.swing.SwingUtilities;

/**
 * Mouse gestures and painting on the event thread, shared by the button tests.
 */
public final class Gestures {

	public interface Task {
		void run() throws Exception;
	}

	public static void onEdt(Task task) throws Exception {
		Exception[] failure = new Exception[1];
		Error[] error = new Error[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				task.run();
			} catch (Exception e) {
				failure[0] = e;
			} catch (Error e) {
				error[0] = e;
			}
		});
		if (error[0] != null) throw error[0];
		if (failure[0] != null) throw failure[0];
	}

	public static void mouse(Component c, int id) {
		int mask = id == MouseEvent.MOUSE_PRESSED ? InputEvent.BUTTON1_DOWN_MASK : 0;
		c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), mask, 2, 2, 1, false, MouseEvent.BUTTON1));
	}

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
		return image.getRGB(x, y) & 0xffffff;
	}

	public static boolean blank(BufferedImage image) {
		for (int y = 0; y < image.getHeight(); y++)
			for (int x = 0; x < image.getWidth(); x++)
				if (image.getRGB(x, y) != 0) return false;
		return true;
	}

	private Gestures() {
	}
}
