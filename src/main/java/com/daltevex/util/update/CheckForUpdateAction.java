/*
 * Swing action that asks install4j's UpdateChecker for an update descriptor and hands the
 * triggering event on to one of two optional follow-up actions. The update action runs when the
 * descriptor holds a possible update entry, and the no-update action runs when it holds none. When
 * the action is built with onlyWhenScheduled, the check runs only if UpdateScheduleRegistry
 * reports that a check is due. The menu label comes from a PropertiesModel key and is refreshed on
 * every properties change.
 */
package com.daltevex.util.update;

import com.install4j.api.context.UserCanceledException;
import com.install4j.api.update.ApplicationDisplayMode;
import com.install4j.api.update.UpdateChecker;
import com.install4j.api.update.UpdateDescriptor;
import com.install4j.api.update.UpdateScheduleRegistry;
import com.daltevex.application.VersionModel;
import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;
import com.daltevex.util.logging.Logging;

import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class CheckForUpdateAction extends AbstractAction {

    private final String applicationId;
    private VersionModel versionModel;
    /**
     * Passed to getUpdateDescriptor; nothing here changes it, so checks always run in GUI mode.
     */
    private ApplicationDisplayMode displayMode = ApplicationDisplayMode.GUI;
    private Action noUpdateAction;
    private Action updateAction;
    /**
     * True makes actionPerformed skip the check unless the schedule registry reports a due check.
     */
    private final boolean onlyWhenScheduled;

    public CheckForUpdateAction(String applicationId, VersionModel versionModel, boolean onlyWhenScheduled, final PropertiesModel propertiesModel) {
        super();

        // Safe to call before the fields are assigned, because updateLabel touches only the
        // action's NAME value.
        updateLabel(propertiesModel);
        if (propertiesModel != null) propertiesModel.addPropertiesListener(new PropertiesListener() {
            public void propertiesChanged(PropertiesEvent event) {
                updateLabel(propertiesModel);
            }
        });
        this.applicationId = applicationId;
        this.versionModel = versionModel;
        this.onlyWhenScheduled = onlyWhenScheduled;
    }

    public void setNoUpdateAction(Action action) {
        this.noUpdateAction = action;
    }

    public void setUpdateAction(Action action) {
        this.updateAction = action;
    }

    public void actionPerformed(ActionEvent e) {
        try {
            // Called on every invocation, even when onlyWhenScheduled is false, so a manual check
            // also consumes a pending scheduled check.
            boolean scheduledForUpdate = UpdateScheduleRegistry.checkAndReset();

            // With onlyWhenScheduled false the check always runs; with it true, it runs only when
            // the registry said a check was due.
            if (!onlyWhenScheduled || scheduledForUpdate) {
                UpdateDescriptor updateDescriptor = UpdateChecker.getUpdateDescriptor(applicationId, displayMode);

                if (updateDescriptor != null) {
                    if (updateDescriptor.getPossibleUpdateEntry() != null) {
                        // The original event is forwarded, so the follow-up action sees the same
                        // source as this one; an unset action means nothing happens.
                        if (updateAction != null) updateAction.actionPerformed(e);
                    } else {
                        if (noUpdateAction != null) noUpdateAction.actionPerformed(e);
                    }
                } else {
                    System.out.println("UpdateDescriptor is null!");
                }
            }

        } catch (NoClassDefFoundError eer) {
            // do nothing
        } catch (UnsatisfiedLinkError er) {
            // do nothing
        } catch (UserCanceledException ex) {
            // do nothing
        } catch (IOException ex) {
            // I/O failures from the update check go to the shared logger instead of reaching the
            // caller.
            Logging.getInstance().process(ex);
        } catch (NullPointerException ex) {
            Logging.getInstance().process(ex);
        }
    }

    private void updateLabel(PropertiesModel propertiesModel) {
        String label = "Check for Update";
        // The key's value replaces the default text, and "..." is appended in both cases, e.g.
        // "Check for Update...".
        if (propertiesModel != null && propertiesModel.isAvailable("action.update.label")) label = (String) propertiesModel.getValue("action.update.label");
        putValue(Action.NAME, label + "...");
    }
}
