package com.daltevex.util.wizard;

import com.daltevex.layer.ContainerLayerView;
import com.daltevex.layer.EmptyLayerView;
import com.daltevex.layoutmanager.HorizontalProportionalLayoutManager;
import com.daltevex.layoutmanager.MinimumProportionalConstraint;
import com.daltevex.layoutmanager.RelativeProportionalConstraint;
import com.daltevex.layoutmanager.VerticalProportionalLayoutManager;

import java.awt.Container;

import javax.swing.JButton;
import javax.swing.JTabbedPane;

/**
 * Shows each WizardModel task as a tab above a row of Previous and Next buttons. Tabs are built
 * once in the constructor from the model's task count, so tasks added later get no tab. A model
 * listener selects the current task's tab on wizard changes and refreshes the buttons' enabled
 * states on state changes. The buttons carry no actions here; their getters let a controller such
 * as SimpleWizardController attach them.
 */
public class TabWizardView extends WizardView {

    private final WizardModel model;
    private final Container contentContainer;
    private final Container buttonContainer;
    private final JTabbedPane tabbedPane;
    private final JButton nextButton;
    private final JButton previousButton;

    public TabWizardView(final WizardModel model) {
        this.model = model;
        contentContainer = new ContainerLayerView();
        buttonContainer = new ContainerLayerView();

        tabbedPane = new JTabbedPane();

        nextButton = new JButton("Next");
        previousButton = new JButton("Previous");

        buttonContainer.setLayout(new HorizontalProportionalLayoutManager());
        // The empty view takes the relative share ahead of the buttons.
        buttonContainer.add(new EmptyLayerView(), new RelativeProportionalConstraint());
        buttonContainer.add(previousButton, new MinimumProportionalConstraint());
        buttonContainer.add(nextButton, new MinimumProportionalConstraint());

        // Initial enabled states are read directly because the listener only reacts to later
        // changes.
        previousButton.setEnabled(model.isPreviousEnabled());
        nextButton.setEnabled(model.isNextEnabled());

        contentContainer.setLayout(new VerticalProportionalLayoutManager());

        setLayout(new VerticalProportionalLayoutManager());
        for (int k = 0; k < model.getTaskCount(); k++) {
            // Task k becomes tab k, so tab index matches task index.
            tabbedPane.addTab(model.getTitle(k), model.getTask(k));
        }
        contentContainer.add(tabbedPane, new RelativeProportionalConstraint());
        contentContainer.add(buttonContainer, new MinimumProportionalConstraint());
        add(contentContainer, new RelativeProportionalConstraint());
        validate();

        model.addWizardListener(new WizardListener() {
            public void wizardChanged(WizardEvent event) {
                // JTabbedPane throws IllegalArgumentException if the current task is not one of
                // its tab components.
                tabbedPane.setSelectedComponent(model.getCurrentTask());
            }

            public void wizardStateChanged(WizardEvent event) {
                previousButton.setEnabled(model.isPreviousEnabled());
                nextButton.setEnabled(model.isNextEnabled());
            }
        });
    }

    @Override
    public JButton getNextButton() {
        return nextButton;
    }

    @Override
    public JButton getPreviousButton() {
        return previousButton;
    }
}
