/*
 * Lays out Swing panels with a horizontal and a vertical proportional layout manager on the event
 * thread, then compares each child's bounds with rectangles worked out by hand. The sized helper
 * gives children known preferred and minimum sizes, so the expected numbers can be traced from the
 * constraints alone. Each test sets the container size and calls doLayout directly, so no window
 * is shown and the result is ready at once.
 */
package com.daltevex.layoutmanager;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class ProportionalLayoutManagerTest {

    private static JPanel sized(int width, int height) {
        JPanel panel = new JPanel();
        panel.setPreferredSize(new Dimension(width, height));
        // The minimum is half the preferred size with integer division, so sized(100, 24) has a
        // minimum of 50 x 12.
        panel.setMinimumSize(new Dimension(width / 2, height / 2));
        return panel;
    }

    /** The file dialogs' filename row: fillers share the free width, the margins separate label, field and button. */
    @Test
    void horizontalRowCentresPreferredComponentsBetweenRelativeFillers() throws Exception {
        // invokeAndWait runs the layout on the event dispatch thread; a failed assertion inside
        // surfaces as an InvocationTargetException, which still fails the test.
        SwingUtilities.invokeAndWait(() -> {
            JPanel row = new JPanel(new HorizontalProportionalLayoutManager());
            JPanel left = new JPanel();
            JPanel label = sized(60, 20);
            JPanel field = sized(100, 24);
            JPanel button = sized(40, 22);
            JPanel right = new JPanel();
            row.add(left, new RelativeProportionalConstraint());
            row.add(label, new PreferredProportionalConstraint(0, 0, 0, 6));
            row.add(field, new PreferredProportionalConstraint());
            row.add(button, new PreferredProportionalConstraint(0, 6, 0, 0));
            row.add(right, new RelativeProportionalConstraint());

            // The fixed part is 60 + 6 + 100 + 6 + 40 = 212, the label, field and button plus the
            // two 6-pixel margins; the height is the tallest preferred height, the field's 24.
            assertEquals(new Dimension(212 + left.getPreferredSize().width + right.getPreferredSize().width, 24),
                    row.getPreferredSize());

            row.setSize(313, 30);
            row.doLayout();
            // 313 - 212 = 101 free pixels: 50 and 51, adding up exactly.
            assertEquals(new Rectangle(0, 0, 50, 30), left.getBounds());
            // Positions add up from the left: the label starts after the 50-pixel filler, the
            // field at 50 + 60 + 6 = 116, the button at 116 + 100 + 6 = 222, the right filler at
            // 262 and ends at 313. Every child gets the full row height of 30, not its preferred
            // height.
            assertEquals(new Rectangle(50, 0, 60, 30), label.getBounds());
            assertEquals(new Rectangle(116, 0, 100, 30), field.getBounds());
            assertEquals(new Rectangle(222, 0, 40, 30), button.getBounds());
            assertEquals(new Rectangle(262, 0, 51, 30), right.getBounds());

            // Too narrow: the fillers shrink to nothing, the others keep their widths.
            row.setSize(100, 30);
            row.doLayout();
            assertEquals(0, left.getWidth());
            // The field keeps its preferred 100, not its minimum 50, although the row is narrower
            // than the fixed part.
            assertEquals(100, field.getWidth());
        });
    }

    /** The wizard's column: insets in (top, left, bottom, right) order, fixed/minimum sizes, hidden parts keep their margins. */
    @Test
    void verticalColumnAppliesMarginsAndEachConstraintKind() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JPanel column = new JPanel(new VerticalProportionalLayoutManager());
            JLabel hidden = new JLabel("title");
            hidden.setVisible(false);
            JPanel content = sized(80, 80);
            JPanel fixed = sized(80, 80);
            JButton minimum = new JButton("Next");
            column.add(hidden, new PreferredProportionalConstraint(16, 16, 16, 16));
            column.add(content, new RelativeProportionalConstraint(16, 32, 16, 16));
            // The fixed constraint gives this panel a height of 30 and the full width of 200,
            // ignoring its preferred 80 x 80.
            column.add(fixed, new FixedProportionalConstraint(30, 0, 0, 0, 0));
            column.add(minimum, new MinimumProportionalConstraint());

            // Read from the button instead of hard-coded, because a button's minimum height
            // depends on the look and feel.
            int minimumHeight = minimum.getMinimumSize().height;
            column.setSize(200, 300);
            column.doLayout();
            assertEquals(0, hidden.getHeight());
            // The hidden label has zero height but keeps its 16 + 16 margins, so the content
            // starts at 32 + its own top margin 16 = 48. It starts at x = 32 and is 200 - 32 - 16
            // = 152 wide. Its height is what remains after 64 pixels of margins, the fixed 30 and
            // the button.
            assertEquals(new Rectangle(32, 48, 152, 300 - 64 - 30 - minimumHeight), content.getBounds());
            assertEquals(new Rectangle(0, 300 - 30 - minimumHeight, 200, 30), fixed.getBounds());
            assertEquals(new Rectangle(0, 300 - minimumHeight, 200, minimumHeight), minimum.getBounds());
            // The minimum height adds 64 pixels of margins, the content's minimum 40 (half of 80),
            // the fixed 30 and the button's minimum.
            assertEquals(64 + 40 + 30 + minimumHeight, column.getMinimumSize().height);
        });
    }
}
