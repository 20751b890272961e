/*
 * Maps one axis between integer screen pixels and world values, reading the visible world window
 * live from an MBoundedRangeModel instead of storing it. The range model's value and extent give
 * the window, and an internal listener on that model turns each of its changes into a World event
 * for this axis's own listeners. Screen size, two inversion flags and an optional zoom strategy
 * are held locally, and their setters fire Screen, World or Zoom events. The viewport is fixed at
 * [0, 1], and the world setters write straight into the range model.
 */
package com.daltevex.soom.lens.coordinate;

import com.daltevex.soom.lens.zoom.ZoomStrategy;
import com.daltevex.util.range.MBoundedRangeEvent;
import com.daltevex.util.range.MBoundedRangeListener;
import com.daltevex.util.range.MBoundedRangeModel;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An optimized version of {@code CoordinateAxisModel} with implicit viewport and direct use of a {@code MBoundedRangeModel}.
 *
 */
public class OptimizedRangeCoordinateAxisModel implements CoordinateAxisModel {
    private ZoomStrategy zoomStrategy=null;
    private boolean deviceCoordinatesInverted=false;
    private boolean worldCoordinatesInverted =false;
    private int screenSize;
    /**
     * Value is the window start and extent its width, inside the model's minimum and maximum; each
     * constructor that assigns it also registers rangeListener on it, so a null model fails at
     * construction.
     */
    private MBoundedRangeModel boundedRangeModel;
    /**
     * CopyOnWriteArrayList lets fireRangeChanged iterate over a snapshot, so a weak wrapper that
     * removes itself during the loop causes no ConcurrentModificationException.
     */
    private final List<CoordinateAxisListener> listeners = new CopyOnWriteArrayList<CoordinateAxisListener>();

    /**
     * Inside the anonymous range listener `this` is the listener object, so it calls this to pass
     * the enclosing axis into events.
     */
    private OptimizedRangeCoordinateAxisModel getSelf(){
        return OptimizedRangeCoordinateAxisModel.this;
    }

    /**
     * Field initializers run before any constructor body, so this listener already exists when the
     * constructors register it on the range model.
     */
    private final MBoundedRangeListener rangeListener = new MBoundedRangeListener(){
        @Override
        public void boundedRangeChanged(MBoundedRangeEvent e) {
            // Every change the range model reports, whatever its source, becomes a World event
            // with this axis passed as both event arguments.
            fireRangeChanged(new CoordinateAxisEvent(getSelf(), getSelf(), CoordinateAxisEvent.Type.World));
        }
    };

    private OptimizedRangeCoordinateAxisModel(){

    }

    /**
     * Called only by copy; it registers the new instance's own listener on the range model it is
     * handed, so the copy and the original both follow that same model.
     */
    private OptimizedRangeCoordinateAxisModel(int screenSize, MBoundedRangeModel boundedRangeModel, ZoomStrategy zoomStrategy, boolean deviceCoordinatesInverted, boolean worldCoordinatesInverted){
       this();
       this.screenSize = screenSize;
       this.boundedRangeModel = boundedRangeModel;
       this.zoomStrategy = zoomStrategy;
       this.deviceCoordinatesInverted = deviceCoordinatesInverted;
       this.worldCoordinatesInverted = worldCoordinatesInverted;
       boundedRangeModel.addBoundedRangeListener(rangeListener);
    }

    public OptimizedRangeCoordinateAxisModel(int screenSize, MBoundedRangeModel boundedRangeModel){
        this();
        this.screenSize = screenSize;
        this.boundedRangeModel = boundedRangeModel;
        boundedRangeModel.addBoundedRangeListener(rangeListener);
    }

    /**
     * Starts with screen size 0, so setScreenSize must be called before any screen conversion
     * gives usable pixels.
     */
    public OptimizedRangeCoordinateAxisModel(MBoundedRangeModel boundedRangeModel){
        this(0, boundedRangeModel);
    }

    /**
     * Fires a Screen event on every call, even when the flag is unchanged, unlike setScreenSize.
     */
    public void setDeviceCoordinatesInverted(final boolean deviceCoordinatesInverted){
        this.deviceCoordinatesInverted=deviceCoordinatesInverted;
        fireRangeChanged(new CoordinateAxisEvent(this, this, CoordinateAxisEvent.Type.Screen));
    }

    /**
     * Fires a World event because the flag changes what getWorldMin and getWorldMax return.
     */
    public void setWorldCoordinatesInverted(final boolean worldCoordinatesInverted){
        this.worldCoordinatesInverted =worldCoordinatesInverted;
        fireRangeChanged(new CoordinateAxisEvent(this, this, CoordinateAxisEvent.Type.World));
    }

    public boolean getDeviceCoordinatesInverted(){
        return deviceCoordinatesInverted;
    }

    public boolean getWorldCoordinatesInverted(){
        return worldCoordinatesInverted;
    }

    /**
     * Sets the {@code zoomStrategy} and fires an event of type {@code Zoom}.
     *
     * @see com.daltevex.soom.lens.coordinate.CoordinateAxisEvent.Type#Zoom
     * @param zoomStrategy Strategy to be used to zoom into world coordinates.
     */
    public void setZoomStrategy(final ZoomStrategy zoomStrategy){
        this.zoomStrategy = zoomStrategy;
        fireRangeChanged(new CoordinateAxisEvent(this, this, CoordinateAxisEvent.Type.Zoom));
    }

    public ZoomStrategy getZoomStrategy(){
        return zoomStrategy;
    }

    public int getScreenSize() {
        return screenSize;
    }

    /**
     * When world coordinates are inverted the window is mirrored inside [minimum, maximum]: for
     * minimum 0, maximum 100, value 20 and extent 30 the plain window is [20, 50] and the inverted
     * one is [0 + (100 - 50), 0 + (100 - 20)] = [50, 80].
     */
    public double getWorldMin() {
        return worldCoordinatesInverted?boundedRangeModel.getMinimum()+(boundedRangeModel.getMaximum()-(boundedRangeModel.getValue()+ boundedRangeModel.getExtent())):boundedRangeModel.getValue();
    }

    public double getWorldMax() {
        return worldCoordinatesInverted?boundedRangeModel.getMinimum() + (boundedRangeModel.getMaximum()-boundedRangeModel.getValue()):boundedRangeModel.getValue() + boundedRangeModel.getExtent();
    }

    /**
     * The extent alone, so the width is the same whether or not the window is mirrored.
     */
    public double getWorldRange() {
        return boundedRangeModel.getExtent();
    }

    public void setScreenSize(int screenSize){
        if(this.screenSize != screenSize){
            this.screenSize = screenSize;
            fireRangeChanged(new CoordinateAxisEvent(this, this, CoordinateAxisEvent.Type.Screen));
        }
    }

    /**
     * Passes worldMin as value and the width as extent, without the mirroring the getters apply;
     * any event reaches listeners through rangeListener rather than being fired here.
     */
    public void setWorld(double worldMin, double worldMax){
        boundedRangeModel.setValue(this, worldMin, worldMax - worldMin);
    }

    /**
     * The extent is taken relative to the model's raw value, not the mirrored getWorldMin.
     */
    public void setWorldMax(final double worldMax){
        boundedRangeModel.setExtent(this, worldMax - boundedRangeModel.getValue());
    }

    /**
     * Only the value is passed, so what happens to the extent is left to the range model.
     */
    public void setWorldMin(final double worldMin){
        boundedRangeModel.setValue(this, worldMin);
    }

    public final double screenToWorld(final int screen) {
        // Pixel 0 maps to 0 and pixel screenSize - 1 to 1; with a screen size of 1 the divisor is
        // 0 and the result is infinite or NaN.
        double normalized = (double)(screen) / (screenSize -1);
        if(deviceCoordinatesInverted)
            normalized = 1-normalized;

        if(worldCoordinatesInverted)
            normalized = 1 - normalized;
        // The zoom inverse comes last because worldToScreen applies the zoom first, keeping the
        // two conversions inverse.
        if(zoomStrategy != null){
           normalized = zoomStrategy.zoomedToNormalized(normalized);
        }

        // getWorldMin already reflects the mirroring when world coordinates are inverted, on top
        // of the flip applied above.
        return normalized * (getWorldRange()) + getWorldMin();
    }

    public final int worldToScreen(final double world) {
        // Example: with worldMin 20, extent 30 and screen size 101, world 35 gives normalized 0.5
        // and, with no zoom or flips, pixel (int)(0.5 * 100) = 50.
        double normalized = (world - getWorldMin()) / (getWorldRange());
        if(zoomStrategy != null){
            normalized = zoomStrategy.normalizedToZoomed(normalized);
        }
        if(worldCoordinatesInverted)
            normalized = 1 - normalized;
        if(deviceCoordinatesInverted)
            normalized = 1-normalized;
        // The int cast truncates toward zero, so 49.9 becomes pixel 49, and values outside the
        // window give pixels outside [0, screenSize - 1] without clamping.
        return (int) (normalized * (screenSize -1));
    }

    /**
     * Fast method that ignores the zoom strategy and the inversion flags.
     *
     * @param world World coordinate
     * @return the relative position of world within the world range, without scaling.
     */
    public final double worldToNormalized(final double world) {
        // Each call reads the range model again, so the result follows the current value and
        // extent; an extent of 0 gives infinite or NaN.
        return (world - getWorldMin()) / (getWorldRange());
    }

    public final double normalizedToWorld(final double normalized) {
        return normalized  * (getWorldRange()) + getWorldMin();
    }

    /**
     * Composes zoom, world flip, device flip and scaling, the same steps worldToScreen applies
     * after normalizing.
     */
    public final int normalizedToScreen(final double normalized) {
        return viewportToScreen(normalizedToViewport(normalized));
    }

    //viewport methods: the viewport is fixed, setters throw an UnsupportedOperationException

    public void setViewport(double viewportMin, double viewportMax) {
        throw new UnsupportedOperationException();
    }

    public void setViewportMax(double viewportMax) {
        throw new UnsupportedOperationException();
    }

    public void setViewportMin(double viewportMin) {
        throw new UnsupportedOperationException();
    }
    public double getViewportRange() {
        return 1.0;
    }
    public double getViewportMin() {
        return 0.0;
    }
    public double getViewportMax() {
        return 1.0;
    }

    /**
     * With the viewport fixed at [0, 1] the first step leaves the value unchanged; the zoom is
     * applied before the world flip.
     */
    public double normalizedToViewport(double normalized) {
       normalized = (normalized - getViewportMin())/getViewportRange();
       if(zoomStrategy != null){
           normalized = zoomStrategy.normalizedToZoomed(normalized);
       }
       if(worldCoordinatesInverted)
           normalized = 1 - normalized;
       return normalized;
    }

    /**
     * Reverses normalizedToViewport: world flip first, then the zoom inverse, then the identity
     * viewport mapping.
     */
    public double viewportToNormalized(double viewport) {
        if(worldCoordinatesInverted)
            viewport = 1-viewport;
        if(zoomStrategy != null){
            viewport = zoomStrategy.zoomedToNormalized(viewport);
        }
        viewport = viewport*getViewportRange() + getViewportMin();
        return viewport;
    }

    /**
     * Only the device flip and scaling happen here, with truncation; world flip and zoom belong to
     * normalizedToViewport.
     */
    public int viewportToScreen(double viewport) {
        if(deviceCoordinatesInverted)
            viewport = 1-viewport;
        return (int) (viewport*(getScreenSize()-1));
    }

    public double screenToViewport(int screen) {
        double viewport = (double)(screen)/(getScreenSize()-1);
        if(deviceCoordinatesInverted)
            viewport = 1-viewport;
        return viewport;
    }

    //listener management

    /**
     * Add a listener to the list that is notified each time a change to the data model occurs.
     *
     * @param listener Listener
     */
    public void addCoordinateListener(final CoordinateAxisListener listener) {
        // Duplicates are kept, so a listener added twice is notified twice per event.
        this.listeners.add(listener);
    }

    /**
     * Adds a weak listener to the list. Weak listeners
     * are removed from this model on the first event after
     * they have been garbage collected.
     * @param listener A listener to be notified about axis updates.
     */
    public void addWeakCoordinateListener(final CoordinateAxisListener listener){
        // Only a weak reference is held, so this list alone does not keep the listener reachable;
        // the wrapper drops out on the first event after collection.
        this.listeners.add(new WeakCoordinateAxisListener(listener));
    }

    /**
     * Removes the specified listener from the list
     * @param listener A listener.
     */
    public void removeCoordinateListener(final CoordinateAxisListener listener){
        // Removes one entry matched by equals; removing an absent listener does nothing.
        this.listeners.remove(listener);
    }

    /**
     * Fires a {@link CoordinateAxisEvent } to all listeners.
     *
     * @param e the coordinate axis event
     */
    void fireRangeChanged(final CoordinateAxisEvent e){
       // Listeners run in insertion order on the caller's thread, and an exception from one stops
       // the rest.
       for(final CoordinateAxisListener listener : listeners){
          listener.rangeChanged(e);
       }
    }


    /**
     * A listener wrapper that only stores the listener in a weak reference.
     * The wrapper removes itself once the listener has been garbage collected.
     *
     */
    private class WeakCoordinateAxisListener implements CoordinateAxisListener{

        private final WeakReference<CoordinateAxisListener> reference;

        public WeakCoordinateAxisListener(final CoordinateAxisListener listener){
            this.reference = new WeakReference<CoordinateAxisListener>(listener);
        }

        @Override
        public void rangeChanged(final CoordinateAxisEvent e) {
            // Reading the reference once means the listener cannot be collected between the null
            // check and the call.
            final CoordinateAxisListener listener = reference.get();
            if(listener != null)
            listener.rangeChanged(e);
            else removeCoordinateListener(this);
        }
    }

    /**
     * The copy shares this axis's range model and zoom strategy object, so world changes made
     * through either axis show in both; its listener list starts empty.
     */
    public OptimizedRangeCoordinateAxisModel copy(){
        return new OptimizedRangeCoordinateAxisModel(screenSize, boundedRangeModel, getZoomStrategy(), getDeviceCoordinatesInverted(), getWorldCoordinatesInverted());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString(){
        return this.getClass().getName() + " [screenSize=" + getScreenSize() + ", worldMin=" + getWorldMin() + ", worldMax=" + getWorldMax() +"]";
    }
}
