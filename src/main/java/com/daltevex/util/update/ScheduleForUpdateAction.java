/*
 * Swing action that sets install4j's update schedule to every start and then at once asks the
 * registry whether a check is due, resetting it. If one is due, it runs the configured update
 * action with a new event whose source is this action. Its label uses the same properties key and
 * default as CheckForUpdateAction.
 */
package com.daltevex.util.update;

import com.install4j.api.update.UpdateSchedule;
import com.install4j.api.update.UpdateScheduleRegistry;
import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class ScheduleForUpdateAction extends AbstractAction {

    private Action updateAction;

    public ScheduleForUpdateAction(final PropertiesModel propertiesModel) {
        super();
        updateLabel(propertiesModel);
        if (propertiesModel != null) propertiesModel.addPropertiesListener(new PropertiesListener() {
            public void propertiesChanged(PropertiesEvent event) {
                updateLabel(propertiesModel);
            }
        });
    }

    /**
     * Must be called before a due check reaches actionPerformed, which calls the stored action
     * without a null test.
     */
    public void setUpdateAction(Action action) {
        this.updateAction = action;
    }

    public void actionPerformed(ActionEvent e) {
        // Sets the schedule first, so the following checkAndReset judges due-ness under the
        // every-start schedule.
        UpdateScheduleRegistry.setUpdateSchedule(UpdateSchedule.ON_EVERY_START);
        boolean scheduledForUpdate = UpdateScheduleRegistry.checkAndReset();
        if (scheduledForUpdate) {
            // A fresh event is built with id 0 and no command, rather than forwarding the caller's
            // event.
            updateAction.actionPerformed(new ActionEvent(this, 0, null));
        }
    }

    private void updateLabel(PropertiesModel propertiesModel) {
        String label = "Check for Update";
        if (propertiesModel != null && propertiesModel.isAvailable("action.update.label")) label = (String) propertiesModel.getValue("action.update.label");
        putValue(Action.NAME, label + "...");
    }

}
