/*
 * Checks that layer views name themselves after their parent, take background colours from a
 * properties model and paint their children. marks builds a red 4 x 4 child at (2, 2). paint runs
 * a view's update into a 10 x 10 image, and count tallies pixels of one exact colour, so 16 red
 * pixels means the marks were painted. The first test builds a nested hierarchy and a
 * double-buffered view inside a visible frame; the second covers the Swing variants.
 */
package com.daltevex.layer;

import com.daltevex.color.RGBColorModel;
import com.daltevex.resources.properties.PropertiesModel;
import org.junit.jupiter.api.Test;

import javax.swing.SwingUtilities;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import static org.junit.jupiter.api.Assertions.*;

class LayerViewTest {

    private static ComponentLayerView marks() {
        ComponentLayerView marks = new ComponentLayerView() {
        };
        marks.setName("marks");
        marks.setBackground(Color.red);
        marks.setBounds(2, 2, 4, 4);
        return marks;
    }

    private static BufferedImage paint(LayerView view) {
        BufferedImage image = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        view.update(g);
        g.dispose();
        return image;
    }

    private static int count(BufferedImage image, Color color) {
        int n = 0;
        for (int y = 0; y < image.getHeight(); y++)
            for (int x = 0; x < image.getWidth(); x++)
                if (image.getRGB(x, y) == color.getRGB()) n++;
        return n;
    }

    @Test
    void layerViewsNestNameThemselvesAndPaint() throws Exception {
        // invokeAndWait runs the block on the event dispatch thread and waits for it; a failing
        // assertion inside comes back wrapped in an InvocationTargetException.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                PropertiesModel properties = new PropertiesModel();
                // The key carrying the instance name "sea" is expected to win for the view built
                // with "sea", while the class-wide key serves a view built without a name, as the
                // green check below shows.
                properties.setValue(BackgroundLayerView.class.getName() + ".sea.backgroundColor", new RGBColorModel(0, 0, 255));
                properties.setValue(BackgroundLayerView.class.getName() + ".backgroundColor", new RGBColorModel(0, 255, 0));
                FrameLayerView frame = new FrameLayerView();
                frame.setName("frame");
                frame.setLayout(null);
                BackgroundLayerView background = new BackgroundLayerView("sea", properties);
                background.setName("background");
                background.setBounds(frame.getInsets().left, frame.getInsets().top, 10, 10);
                ContainerLayerView map = new ContainerLayerView(null);
                map.setName("map");
                map.setBounds(0, 0, 10, 10);
                ComponentLayerView marks = marks();
                frame.add(background);
                background.add(map);
                map.add(marks);
                DoubleBufferLayerView buffered = new DoubleBufferLayerView();
                buffered.setBackground(Color.white);
                buffered.setBounds(20, 40, 10, 10);
                ComponentLayerView bufferedMarks = marks();
                buffered.add(bufferedMarks);
                frame.add(buffered);
                frame.setSize(200, 200);
                frame.setVisible(true);
                try {
                    // A full name joins only the parent's name and the view's own name, not the
                    // whole chain.
                    assertEquals("frame.background", background.getFullName());
                    assertEquals("background.map", map.getFullName());
                    assertEquals("map.marks", marks.getFullName());
                    assertSame(map, marks.getParentLayerView());

                    BufferedImage image = paint(background);
                    assertEquals(16, count(image, Color.red));
                    // 16 red marks plus 84 blue make up all 100 pixels, so the map layer adds no
                    // colour of its own.
                    assertEquals(84, count(image, Color.blue));
                    BackgroundLayerView plain = new BackgroundLayerView(properties);
                    plain.setSize(10, 10);
                    assertEquals(100, count(paint(plain), Color.green), "class-wide color from the model");

                    assertEquals(16, count(paint(buffered), Color.red));
                    bufferedMarks.setVisible(false);
                    // Hiding the marks must leave the buffer all white rather than keeping the
                    // earlier red.
                    assertEquals(100, count(paint(buffered), Color.white), "hidden marks leave no stale pixels");
                } finally {
                    frame.dispose();
                }
            }
        });
    }

    @Test
    void swingLayerViewsNameUnnamedChildrenAndUseTheirColor() {
        JContainerLayerView panel = new JContainerLayerView();
        panel.setName("panel");
        JComponentLayerView child = new JComponentLayerView();
        panel.add(child);
        // Adding an unnamed child gives it a non-null name, which the full name then uses.
        assertEquals("panel." + child.getName(), child.getFullName());
        assertFalse(child.getName() == null);
        assertEquals(Color.green, new JBackgroundLayerView(Color.green).getBackground());
        PropertiesModel properties = new PropertiesModel();
        properties.setValue(JBackgroundLayerView.class.getName() + ".backgroundColor", new RGBColorModel(0, 0, 255));
        // The blue comes from the class-wide properties key, not from a constructor argument.
        assertEquals(Color.blue, new JBackgroundLayerView(properties).getBackground());
    }
}
