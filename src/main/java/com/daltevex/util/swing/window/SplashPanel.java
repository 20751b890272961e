package com.daltevex.util.swing.window;

import com.daltevex.application.ApplicationModel;
import com.daltevex.resources.ResourcesModel;
import com.daltevex.util.swing.MPanel;
import com.daltevex.util.swing.animation.FadeAwayTimer;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Splash image with the application name, shown in the layered pane of the main frame.
 */
public class SplashPanel extends MPanel {

    /**
     * @param resources         resources holding the image
     * @param imageName         name of the image, e.g. "splash.jpg"
     * @param applicationModel  application model giving the name
     * @param fadeOnClick       a click on the splash fades it away
     */
    public SplashPanel(ResourcesModel resources, String imageName, ApplicationModel applicationModel, boolean fadeOnClick) {
        // The splash is passed to FadeAwayTimer as a Translucent, which relies on MPanel being
        // one.
        super(new BorderLayout(), null);
        JLabel label = new JLabel(applicationModel.getName(), SwingConstants.CENTER);
        URL url = resources.getUrl(imageName);
        if (url != null) {
            label.setIcon(new ImageIcon(url));
        }
        // The text is centred below the image; a missing image leaves only the text.
        label.setHorizontalTextPosition(SwingConstants.CENTER);
        label.setVerticalTextPosition(SwingConstants.BOTTOM);
        label.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        add(label);
        setBorder(BorderFactory.createRaisedBevelBorder());
        // Given its preferred size at once, so it has a size even before any layout runs.
        setSize(getPreferredSize());
        if (fadeOnClick) {
            addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent event) {
                    // No initial delay and a half-second fade, after which the panel is removed
                    // from its parent. Every click starts another timer.
                    new FadeAwayTimer(0, 500L, SplashPanel.this).start();
                }
            });
        }
    }
}
