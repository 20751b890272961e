/*
 * Lays out a wizard as a white header holding a title and a description, a separator, a content
 * area, a second separator and a button row. setTaskModel fills these from a TaskModel on the
 * Swing event thread. It sets the frame title, shows or hides the header texts, puts the task's
 * component in the content area and rebuilds the button row. setLogo only stores a component,
 * which appears in the button row from the next setTaskModel call on. paint turns on antialiasing
 * and quality hints before normal painting.
 */
package com.daltevex.util.wizard;

import com.daltevex.layoutmanager.FixedProportionalConstraint;
import com.daltevex.layoutmanager.HorizontalProportionalLayoutManager;
import com.daltevex.layoutmanager.PreferredProportionalConstraint;
import com.daltevex.layoutmanager.RelativeProportionalConstraint;
import com.daltevex.layoutmanager.VerticalProportionalLayoutManager;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.OverlayLayout;
import javax.swing.SwingUtilities;

public class SimpleWizard extends Wizard {

    /**
     * contentPanel holds the current task's component, buttonPanel the rebuilt row of logo, filler
     * and task buttons.
     */
    private JComponent contentPanel;
    private JComponent buttonPanel;

    private JFrame frame;
    /**
     * Base frame title, reused as the prefix every time a task sets its own title.
     */
    private String title;
    private JPanel headerPanel;
    private JLabel titleLabel;
    private JTextArea descriptionArea;
    /**
     * Null until setLogo is called; a null logo gives the button row no logo slot.
     */
    private JComponent logo;

    private Color accentColor = new Color(0x0, 0x66, 0x99);

    public SimpleWizard(JFrame frame, String title) {
        this.frame = frame;
        this.title = title;

        setLayout(new VerticalProportionalLayoutManager());

        headerPanel = new JPanel();
        headerPanel.setOpaque(true);
        headerPanel.setBackground(Color.white);
        contentPanel = new JPanel();
        buttonPanel = new JPanel();
        // Wraps buttonPanel so the row gets its own constraint inside a vertical layout.
        JPanel actionPanel = new JPanel();

        titleLabel = new JLabel();
        titleLabel.setFont(new Font("Arial", Font.BOLD, 24));
        titleLabel.setBackground(Color.white);
        titleLabel.setForeground(Color.black);
        descriptionArea = new JTextArea();
        descriptionArea.setEditable(false);
        descriptionArea.setFocusable(false);
        descriptionArea.setBorder(null);
        descriptionArea.setCaretPosition(0);
        // Wraps long descriptions at word boundaries within the header width instead of widening
        // it.
        descriptionArea.setLineWrap(true);
        descriptionArea.setWrapStyleWord(true);
        descriptionArea.setFont(new Font("Arial", Font.PLAIN, 12));
        descriptionArea.setBackground(Color.white);
        descriptionArea.setForeground(Color.black);

        headerPanel.setLayout(new VerticalProportionalLayoutManager());
        contentPanel.setLayout(new HorizontalProportionalLayoutManager());
        buttonPanel.setLayout(new HorizontalProportionalLayoutManager());
        actionPanel.setLayout(new VerticalProportionalLayoutManager());

        headerPanel.add(titleLabel, new PreferredProportionalConstraint(16, 16, 16, 16));
        headerPanel.add(descriptionArea, new PreferredProportionalConstraint(0, 32, 16, 16));
        headerPanel.validate();

        add(headerPanel, new PreferredProportionalConstraint());
        add(new JSeparator(), new PreferredProportionalConstraint(0, 0, 0, 0));
        add(contentPanel, new RelativeProportionalConstraint(16, 32, 16, 16));
        add(new JSeparator(), new PreferredProportionalConstraint(0, 32, 0, 16));
        actionPanel.add(buttonPanel, new PreferredProportionalConstraint(4, 32, 4, 11));
        add(actionPanel, new PreferredProportionalConstraint());

        // Both stay hidden until a task model supplies a title or description, so no blank header
        // text shows.
        titleLabel.setVisible(false);
        descriptionArea.setVisible(false);

        validate();
    }

    @Override
    public void paint(Graphics graphics) {
        // The cast assumes Swing passes a Graphics2D; any other Graphics throws
        // ClassCastException.
        Graphics2D g2 = (Graphics2D) graphics;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        g2.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_QUALITY);
        g2.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
        // Hints are set before super.paint so the painting done through this Graphics uses them.
        super.paint(g2);
    }

    @Override
    public void setTaskModel(final Object source, final TaskModel taskModel) {
        // All updates are deferred to the event thread, so the method returns before the view
        // changes and reads the task model's getters only when the Runnable runs.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // For example, base title "Setup" and task title "Network" give the frame title
                // "Setup - Network".
                if (taskModel.getTitle() != null) {
                    frame.setTitle(title + " - " + taskModel.getTitle());
                    titleLabel.setText(taskModel.getTitle());
                    titleLabel.setVisible(true);
                } else {
                    frame.setTitle(title);
                    titleLabel.setVisible(false);
                }
                if (taskModel.getDescription() != null) {
                    descriptionArea.setText(taskModel.getDescription());
                    descriptionArea.setVisible(true);
                } else {
                    descriptionArea.setVisible(false);
                }
                headerPanel.repaint();

                // Both panels stay hidden while their children are replaced and are shown again
                // once rebuilt and validated.
                contentPanel.setVisible(false);
                buttonPanel.setVisible(false);
                contentPanel.removeAll();
                // The constructor's horizontal layout is replaced here, so the task's single
                // component is stacked by OverlayLayout over the whole area.
                contentPanel.setLayout(new OverlayLayout(contentPanel));
                contentPanel.add(taskModel.getComponent());
                contentPanel.validate();

                buttonPanel.removeAll();
                buttonPanel.setLayout(new HorizontalProportionalLayoutManager());
                // Order of adding sets the row: logo, then a filler with the relative share, then
                // the task buttons.
                if (logo != null)
                    buttonPanel.add(logo, new FixedProportionalConstraint(170, 0, 0, 0, 0));
                JPanel filler = new JPanel();
                filler.setOpaque(false);
                buttonPanel.add(filler, new RelativeProportionalConstraint());
                // Buttons are added in index order; a count of zero leaves only the filler and any
                // logo.
                for (int i = 0; i < taskModel.getButtonCount(); i++) {
                    buttonPanel.add(taskModel.getButton(i), new PreferredProportionalConstraint(5, 5, 5, 5));
                }
                buttonPanel.validate();

                contentPanel.setVisible(true);
                buttonPanel.setVisible(true);
                // The whole wizard is revalidated because both panels changed their contents and
                // sizes.
                validate();
                repaint();
            }
        });
    }

    @Override
    public void setLogo(Object source, JComponent component) {
        // Only stored; the source is ignored and the logo is placed during the next setTaskModel
        // rebuild.
        logo = component;
    }


}
