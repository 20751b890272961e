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

import java.awt.Component;
import java.awt.Cursor;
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
import javax.swing.JFrame;
import javax.swing.JLayeredPane;

/**
 * Extension of {@link JFrame} with rendering hints model and window listener.
 */
public class MFrame extends JFrame {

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
    public MFrame(RenderingHintsModel renderingHintsModel) throws HeadlessException {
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
    public MFrame(ApplicationModel applicationModel, ResourcesModel resourcesModel, Resource resource, ExitAction exitAction, boolean showSplashImage, boolean skipSessionRestore) {
        super();
        this.exitAction = exitAction;
        this.applicationModel = applicationModel;
        PropertiesModel propertiesModel = resourcesModel.getPropertiesModel();

        updateTitle();

        // Set reference to this main frame
        exitAction.setMainFrame(this);

        // Restore window geometry
        if (skipSessionRestore || !(Boolean) propertiesModel.getValue(resource.getMainFrameRestoreOnStartupKey(), Boolean.FALSE)) {
            // With restore off or skipped, the stored size is overwritten by the defaults, so the
            // size read below is always the default one in that case.
            propertiesModel.setValue(resource.getMainFrameWidthKey(), resource.getMainFrameWidthDefaultValue());
            propertiesModel.setValue(resource.getMainFrameHeightKey(), resource.getMainFrameHeightDefaultValue());
        }

        // The values are cast to Integer unboxed here, so a missing or non-integer stored value
        // throws instead of falling back.
        int width = (Integer) propertiesModel.getValue(resource.getMainFrameWidthKey());
        int height = (Integer) propertiesModel.getValue(resource.getMainFrameHeightKey());
        if (!skipSessionRestore && (Boolean) propertiesModel.getValue(resource.getMainFrameRestoreOnStartupKey(), Boolean.FALSE)) {
            int x = (Integer) propertiesModel.getValue(resource.getMainFrameXKey(), -1);
            int y = (Integer) propertiesModel.getValue(resource.getMainFrameYKey(), -1);
            // A stored position of -1 (the default when none is saved) means the platform places
            // the frame instead of the saved coordinates.
            if (x >= 0 && y >= 0) {
                // Compute frame bounds
                Rectangle frameBounds = new Rectangle();
                // The union of all screens gives one bounding rectangle; gaps between monitors of
                // unequal size still count as inside.
                GraphicsDevice[] graphicsDevices = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
                for (int idGraphicsDevice = 0; idGraphicsDevice < graphicsDevices.length; ++idGraphicsDevice) {
                    GraphicsDevice graphicsDevice = graphicsDevices[idGraphicsDevice];
                    frameBounds = frameBounds.union(graphicsDevice.getDefaultConfiguration().getBounds());
                }

                // Make sure frame size fits inside frame bounds
                if (width > frameBounds.getWidth()) {
                    // The size is clamped first so the shift below can bring the frame fully
                    // inside, e.g. width 2500 on a 1920 wide union becomes 1920.
                    width = frameBounds.width;
                }
                if (height > frameBounds.getHeight()) {
                    height = frameBounds.height;
                }
                // Negative excess means the frame runs past the right edge; e.g. x=1500,
                // width=800, bounds 1920 gives -380 and moves x to 1120.
                int widthExcess = frameBounds.x + frameBounds.width - (x + width);
                if (widthExcess < 0) {
                    x += widthExcess;
                }
                int heightExcess = frameBounds.y + frameBounds.height - (y + height);
                if (heightExcess < 0) {
                    y += heightExcess;
                }
                // The union need not start at 0; a frame shifted past its left or top edge is
                // pinned to that edge.
                if (x < frameBounds.x){
                    x = frameBounds.x;
                }
                if (y < frameBounds.y){
                    y = frameBounds.y;
                }

                // Set frame bounds
                setBounds(x, y, width, height);
            } else {
                setSize(width, height);
                // setLocationByPlatform may be absent on old runtimes, so centering on screen is
                // the fallback.
                try {
                    setLocationByPlatform(true);
                } catch (NoSuchMethodError ignored) {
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
        // With DO_NOTHING_ON_CLOSE, closing only happens through this listener, which runs the
        // exit action or disposes.
        addWindowListener(windowListener);

        // Set icons
        URL iconURL = resourcesModel.getUrl("icon32x32.gif");
        if (iconURL != null) {
            Image image = new ImageIcon(iconURL).getImage();
            // The dock icon call only works on macOS; off that platform the missing class or
            // native library is swallowed and only the window icon is set.
            try {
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
            // The splash is added after the frame is shown so the layered pane has its size and
            // centering works.
            splashPanel = new SplashPanel(resourcesModel, "splash.jpg", applicationModel, true);
            getLayeredPane().add(splashPanel.getComponent(), JLayeredPane.POPUP_LAYER, 0);
            SwingHelper.center(getLayeredPane(), splashPanel.getComponent());
        }

        // Set rendering hints model
        renderingHintsModel = new SimpleRenderingHintsModel();
        // The listener is kept in a field because it is registered weakly and would otherwise be
        // collected.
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
        // Null only before the model is set in the full constructor.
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
        // Compared by reference, so an equal but distinct string still resets the file and title.
        if (this.filename != filename) {
            this.filename = filename;
            // A bare name is not tied to a file, so the file is cleared.
            this.file = null;
            updateTitle();
        }
    }

    public void setFile(File file) {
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
        // Without an application model the title is left as is.
        if (applicationModel != null) {
            String title = applicationModel.getName();
            if (filename != null) {
                // Title reads "App - name" plus "*" while modified, e.g. "App - data.csv*".
                title = title + " - " + filename;
                if (modified) {
                    title = title + "*";
                }
            }

            setTitle(title);
        }
    }

    protected void finalize() throws Throwable {
        // Runs during finalization; it stops the wait panel so its animation does not keep
        // running.
        System.gc();
        if (waitPanel != null) {
            waitPanel.stop();
        }
        super.finalize();
    }

    public void setWaiting(boolean waiting) {
        // The wait panel is created lazily once and reused for every later busy period.
        if (waiting && waitPanel==null) {
            waitPanel = new PerformanceInfiniteProgressPanel(false);
            setWaitPane(waitPanel);
        }
        setWaiting2(waiting);
        
        validate();
        setWaitCursorVisible(waiting);
        // While waiting, content repaints are ignored and input disabled; both are undone when
        // waiting ends.
        getContentPane().setIgnoreRepaint(waiting);
        getContentPane().setEnabled(!waiting);
        if (waiting) {
            // Safe on the waiting path because the panel was created above.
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

    private WindowAdapter windowListener = new WindowAdapter() {
        /**
         * Invoked when a window is in the process of being closed.
         * The close operation can be overridden at this point.
         */
        public void windowClosing(WindowEvent e) {
            if (exitAction != null) {
                // The exit action decides whether the application really quits.
                exitAction.actionPerformed(new ActionEvent(this, 0, null));
            } else {
                e.getWindow().dispose();
            }
        }
    };

    public void setWaiting2(boolean waiting) {
        //Fire property change
        boolean oldValue = isWaiting();
        // The property event fires only if the value changed, as firePropertyChange drops equal
        // values.
        m_waiting=waiting;
        firePropertyChange(WAITING_PROPERTY, oldValue, isWaiting());

        //If visible, show wait panel
        setWaitPaneVisible(waiting);

        //If visible, set wait cursor
        setWaitCursorVisible(waiting);
    }

    /**
     * Returns true if this component is in busy state.
     *
     * @return true if in busy state (the wait pane is visible, the wait cursor is visible), false otherwise.
     */
    public boolean isWaiting() {
        //Return busy state
        return m_waiting;
    }

    /**
     * Sets the wait pane to be used when this component is in busy state.
     *
     * @param waitPane the wait pane (can be null).
     */
    public void setWaitPane(Component waitPane) {
        //Fire property change
        Component oldValue = getWaitPane();
        m_waitPane=waitPane;
        firePropertyChange(WAIT_PANE_PROPERTY, oldValue, getWaitPane());
    }

    /**
     * Returns the wait pane to be used when this component is in busy state.
     *
     * @return the wait pane (may be null).
     */
    public Component getWaitPane() {
        //Return wait pane
        return m_waitPane;
    }

    public void setWaitPaneVisible( boolean waiting ) {

        // Wait state has not changed (on->on, off->off)
        if (waiting==isWaitPaneVisible()) {
            return;
        }

        // Update
        m_isWaitPaneVisible = waiting;

        // Fetch wait pane
        Component waitPane = getWaitPane();

        // Show wait pane
        if (isWaitPaneVisible()) {
            // The current glass pane is saved so it can be put back when waiting ends.
            m_oldGlassPane = getRootPane().getGlassPane();
            if (waitPane != null) {
                getRootPane().setGlassPane(waitPane);
                waitPane.setVisible(true);
            }
        } else {
            if (waitPane != null) {
                waitPane.setVisible(false);
            }
            // Restored even when no wait pane was set, putting back the pane saved above.
            getRootPane().setGlassPane(m_oldGlassPane);
        }

        // Fire property change
        firePropertyChange(IS_WAIT_PANE_VISIBLE_PROPERTY, !isWaitPaneVisible(), isWaitPaneVisible());
    }

    /**
     * Returns true if the wait pane is visible.
     *
     * @return true if the wait pane is visible, false otherwise.
     */
    public boolean isWaitPaneVisible() {
        // Return wait pane visibility
        return m_isWaitPaneVisible;
    }

    public void setWaitCursorVisible( boolean waiting ) {

        // Wait state has not changed (on->on, off->off)
        if (waiting == isWaitCursorVisible()) {
            return;
        }

        // Update
        m_isWaitCursorVisible = waiting;

        // Apply cursor
        if (isWaitCursorVisible()) {
            m_oldCursor = getCursor();
            // super.setCursor is used so the wait cursor change is not treated as a new cursor to
            // restore.
            super.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        } else {
            super.setCursor(m_oldCursor);
        }

        // Fire property change
        firePropertyChange(IS_WAIT_CURSOR_VISIBLE_PROPERTY, !isWaitCursorVisible(), isWaitCursorVisible());
    }

    /**
     * Returns true if the wait cursor is visible.
     *
     * @return true if the wait cursor is visible, false otherwise.
     */
    public boolean isWaitCursorVisible() {

        // Return wait cursor visibility
        return m_isWaitCursorVisible;
    }

    /**
     * Wait handling fields.
     */
    private static final String WAIT_PANE_PROPERTY = "waitPane";
    private static final String IS_WAIT_PANE_VISIBLE_PROPERTY = "waitPaneVisible";
    private static final String IS_WAIT_CURSOR_VISIBLE_PROPERTY = "waitCursorVisible";
    private Component m_waitPane = null;
    private Component m_oldGlassPane = null;
    private boolean m_isWaitPaneVisible = false;
    private Cursor m_oldCursor = null;
    private boolean m_isWaitCursorVisible = false;

    private static final String WAITING_PROPERTY = "waiting";

    private boolean m_waiting = false;
}
