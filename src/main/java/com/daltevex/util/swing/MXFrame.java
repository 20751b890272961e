/*
 * Sets up a SwingX main window: one constructor only stores a rendering hints model, while the
 * other builds the application frame. That build path sets the title, registers the frame with the
 * exit action, and resets or restores window geometry from the properties model, keeping a
 * restored frame inside the union of all screens. It then routes window closing to the exit
 * action, sets icons, shows the frame, optionally overlays a splash panel, and installs its own
 * rendering hints model. The title is rebuilt from the application name, the current file name and
 * the modified flag whenever any of them changes, and busy mode uses a lazily created progress
 * panel as the wait pane.
 */
package com.daltevex.util.swing;

import com.apple.eawt.Application;
import com.daltevex.application.ApplicationModel;
import com.daltevex.helper.SwingHelper;
import com.daltevex.resources.Resource;
import com.daltevex.resources.ResourcesModel;
import com.daltevex.resources.properties.PropertiesModel;
import com.daltevex.util.java2d.RenderingHintsListener;
import com.daltevex.util.java2d.RenderingHintsModel;
import com.daltevex.util.java2d.RepaintRenderingHintsListener;
import com.daltevex.util.java2d.SimpleRenderingHintsModel;
import com.daltevex.util.swing.action.ExitAction;
import com.daltevex.util.swing.waitwithstyle.PerformanceInfiniteProgressPanel;
import com.daltevex.util.swing.window.SplashPanel;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JLayeredPane;

import org.jdesktop.swingx.JXFrame;

/**
 * Extension of {@link org.jdesktop.swingx.JXFrame} with rendering hints model and window listener.
 */
public class MXFrame extends JXFrame {

    private RenderingHintsModel renderingHintsModel;
    private ApplicationModel applicationModel;
    private Action exitAction;
    private RenderingHintsListener renderingHintsListener;
    private PerformanceInfiniteProgressPanel waitPanel;
    private File file;
    private String filename;
    private boolean modified = false;
    private Translucent splashPanel;

    /**
     * Creates frame with a given rendering hints model.
     * @param renderingHintsModel   rendering hints model
     */
    public MXFrame(RenderingHintsModel renderingHintsModel) throws HeadlessException {
        super();
        this.renderingHintsModel = renderingHintsModel;
    }

    /**
     *
     * @param applicationModel      application model
     * @param resourcesModel        resource bundle model
     * @param exitAction            main frame close action
     * @param showSplashImage       shows (or not) the splash image
     * @param skipSessionRestore    skips (or not) state restoration from prior sessions
     */
    public MXFrame(ApplicationModel applicationModel, ResourcesModel resourcesModel, Resource resource, ExitAction exitAction, boolean showSplashImage, boolean skipSessionRestore) {
        super();
        this.exitAction = exitAction;
        this.applicationModel = applicationModel;
        PropertiesModel propertiesModel = resourcesModel.getPropertiesModel();

        updateTitle();

        // Set reference to this main frame
        exitAction.setMainFrame(this);

        // Restore window geometry
        if (skipSessionRestore || !(Boolean) propertiesModel.getValue(resource.getMainFrameRestoreOnStartupKey(), Boolean.FALSE)) {
            // When restore is skipped or disabled, the stored size is overwritten with the
            // defaults, so the next read gets the defaults and the reset persists in the
            // properties.
            propertiesModel.setValue(resource.getMainFrameWidthKey(), resource.getMainFrameWidthDefaultValue());
            propertiesModel.setValue(resource.getMainFrameHeightKey(), resource.getMainFrameHeightDefaultValue());
        }

        int width = (Integer) propertiesModel.getValue(resource.getMainFrameWidthKey());
        int height = (Integer) propertiesModel.getValue(resource.getMainFrameHeightKey());
        if (!skipSessionRestore && (Boolean) propertiesModel.getValue(resource.getMainFrameRestoreOnStartupKey(), Boolean.FALSE)) {
            // A default of -1 marks a position that was never saved; a negative value for either
            // coordinate falls back to platform placement.
            int x = (Integer) propertiesModel.getValue(resource.getMainFrameXKey(), -1);
            int y = (Integer) propertiesModel.getValue(resource.getMainFrameYKey(), -1);
            if (x >= 0 && y >= 0) {
                // Compute frame bounds
                Rectangle frameBounds = new Rectangle();
                // Each screen's default configuration bounds are merged into one rectangle
                // covering the whole desktop.
                GraphicsDevice[] graphicsDevices = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
                for (int idGraphicsDevice = 0; idGraphicsDevice < graphicsDevices.length; ++idGraphicsDevice) {
                    GraphicsDevice graphicsDevice = graphicsDevices[idGraphicsDevice];
                    frameBounds = frameBounds.union(graphicsDevice.getDefaultConfiguration().getBounds());
                }

                // Make sure frame size fits inside frame bounds
                if (width > frameBounds.getWidth()) {
                    // Example with one 1920x1080 screen: a stored width of 2000 shrinks to 1920,
                    // and the shift below then moves the frame back onto the screen.
                    width = frameBounds.width;
                }
                if (height > frameBounds.getHeight()) {
                    height = frameBounds.height;
                }
                // A negative excess is how far the frame's right edge passes the desktop's right
                // edge; for width 800 at x=1500 it is 1920-2300=-380, so x becomes 1120.
                int widthExcess = frameBounds.x + frameBounds.width - (x + width);
                if (widthExcess < 0) {
                    x += widthExcess;
                }
                int heightExcess = frameBounds.y + frameBounds.height - (y + height);
                if (heightExcess < 0) {
                    y += heightExcess;
                }
                // The union may not start at 0, so the shift is pinned to its left and top edges.
                if (x < frameBounds.x){
                    x = frameBounds.x;
                }
                if (y < frameBounds.y){
                    y = frameBounds.y;
                }

                // Set frame bounds
                setBounds(x, y, width, height);
            } else {
                // Used when no position was saved; the frame keeps the stored or default size but
                // lets the platform choose where it goes.
                setSize(width, height);
                try {
                    setLocationByPlatform(true);
                } catch (NoSuchMethodError ignored) {
                    // Runtimes without setLocationByPlatform fall back to centering the frame on
                    // the screen.
                    setLocationRelativeTo(null);
                }
            }
        } else {
            setSize(width, height);
            try {
                setLocationByPlatform(true);
            } catch (NoSuchMethodError ignored) {
                setLocationRelativeTo(null);
            }
        }

        // Set default close operation and add window listener
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        // Because the close operation does nothing, the window stays open on a close request
        // unless this listener's exit action or dispose call closes it.
        addWindowListener(windowListener);

        // Set icons
        URL iconURL = resourcesModel.getUrl("icon32x32.gif");
        if (iconURL != null) {
            Image image = new ImageIcon(iconURL).getImage();
            try {
                // The dock icon call fails where the Apple classes or native support are absent;
                // those errors are ignored so the standard frame icon below is still set.
                Application.getApplication().setDockIconImage(image);
            } catch (UnsatisfiedLinkError e) {
            } catch (NoClassDefFoundError e) {
            } catch (RuntimeException e) {
            }
            setIconImage(image);
        }

        // Show main frame
        setVisible(true);

        // Show splash image
        if (showSplashImage) {
            // The splash is added after the frame is visible, in the popup layer above the
            // content, and is centered there; getSplashPanel gives callers access to it.
            splashPanel = new SplashPanel(resourcesModel, "splash.jpg", applicationModel, true);
            getLayeredPane().add(splashPanel.getComponent(), JLayeredPane.POPUP_LAYER, 0);
            SwingHelper.center(getLayeredPane(), splashPanel.getComponent());
        }

        // Set rendering hints model
        renderingHintsModel = new SimpleRenderingHintsModel();
        // The frame keeps the listener in a field so the frame holds a reference to what it
        // registered with the model.
        renderingHintsListener = new RepaintRenderingHintsListener(this, 500);
        renderingHintsModel.addWeakRenderingHintsListener(renderingHintsListener);
    }

    /**
     * Paints all components of this container.
     *
     * @param g  the graphics context
     * @see #print
     */
    public void paintComponents(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        // The null check covers the first constructor being given a null model; the hints are set
        // before any child is painted.
        if (renderingHintsModel != null) {
            g2d.setRenderingHints(renderingHintsModel.getRenderingHints());
        }
        super.paintComponents(g);
    }

    /**
     * Returns rendering hints model.
     *
     * @return    rendering hints model
     */
    public RenderingHintsModel getRenderingHintsModel() {
        return renderingHintsModel;
    }

    public void setApplicationModel(ApplicationModel applicationModel) {
        this.applicationModel = applicationModel;
        updateTitle();
    }

    public void setFilename(String filename) {
        // Naming a file by string alone clears the File, so getFile returns null afterwards.
        if (this.filename != filename) {
            this.filename = filename;
            this.file = null;
            updateTitle();
        }
    }

    public void setFile(File file) {
        // A non-null File also supplies the displayed name through getName; a null File clears
        // both.
        if (this.file != file) {
            this.file = file;
            if (file != null) {
                this.filename = file.getName();
            } else {
                this.filename = null;
            }
            updateTitle();
        }
    }

    public File getFile() {
        return file;
    }

    public String getFilename() {
        return filename;
    }

    public void setModified(boolean modified) {
        if (this.modified != modified) {
            this.modified = modified;
            updateTitle();
        }
    }

    public boolean isModified() {
        return modified;
    }

    private void updateTitle() {
        if (applicationModel != null) {
            // Example: name "Editor", file "notes.txt" and modified give "Editor - notes.txt*".
            // The star appears only when there is a file name, and a null application model leaves
            // the title untouched.
            String title = applicationModel.getName();
            if (filename != null) {
                title = title + " - " + filename;
                if (modified) {
                    title = title + "*";
                }
            }

            setTitle(title);
        }
    }

    protected void finalize() throws Throwable {
        System.gc();
        // Stops the progress panel's activity if the frame is finalized while it still exists.
        if (waitPanel != null) {
            waitPanel.stop();
        }
        super.finalize();
    }

    /**
     * @param  waiting  true to enable busy state, false otherwise.
     */
    @Override
    public void setWaiting(boolean waiting) {
        // The progress panel is created on the first request to wait and reused afterwards. It is
        // registered as the wait pane before the inherited busy state is switched, so that state
        // uses it.
        if (waiting && waitPanel==null) {
            waitPanel = new PerformanceInfiniteProgressPanel(false);
            setWaitPane(waitPanel);
        }
        super.setWaiting(waiting);

        validate();
        setWaitCursorVisible(waiting);
        // While waiting, the content pane is disabled and ignores repaints, so the overlay is not
        // disturbed by content updates.
        getContentPane().setIgnoreRepaint(waiting);
        getContentPane().setEnabled(!waiting);
        if (waiting) {
            // waitPanel is never null here, because a true argument creates it above if needed.
            waitPanel.start();
        } else if (waitPanel != null) {
            waitPanel.stop();
        }
        validate();
        repaint();
    }

    public void setExitAction(Action exitAction) {
        this.exitAction = exitAction;
    }

    public Translucent getSplashPanel() {
        return splashPanel;
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * second constructor registers it.
     */
    private WindowAdapter windowListener = new WindowAdapter() {
        /**
         * Invoked when a window is in the process of being closed.
         * The close operation can be overridden at this point.
         */
        public void windowClosing(WindowEvent e) {
            // A frame built with the first constructor has no exit action until setExitAction is
            // called, so closing it simply disposes the window.
            if (exitAction != null) {
                exitAction.actionPerformed(new ActionEvent(this, 0, null));
            } else {
                e.getWindow().dispose();
            }
        }
    };
}
