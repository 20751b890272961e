/*
 * Checks that a HelpAction opens the JavaHelp viewer on the topic named by the JHelpAction it is
 * given as listener. The broker is built from the example help set and registered statically
 * before the action runs. All the Swing work happens on the event dispatch thread.
 */
package com.daltevex.util.help;

import com.daltevex.example.Example;
import com.daltevex.resources.properties.PropertiesModel;
import com.daltevex.util.swing.action.HelpAction;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class JHelpActionTest {

    @Test
    void helpActionShowsTheTopic() throws Exception {
        HelpBroker broker = new HelpSet(null, Example.class.getResource("help/example.hs")).createHelpBroker();
        JHelpAction.setHelpBroker(broker);
        SwingUtilities.invokeAndWait(() -> {
            HelpAction help = new HelpAction(new PropertiesModel());
            // The action stays disabled until a listener is attached.
            assertFalse(help.isEnabled());
            help.setActionListener(new JHelpAction("intro", "Help"));
            help.actionPerformed(null);
            assertTrue(broker.isDisplayed());
            assertEquals("intro", broker.getCurrentID().id);
            // Hides the viewer again so the shared broker is left closed.
            broker.setDisplayed(false);
        });
    }
}
