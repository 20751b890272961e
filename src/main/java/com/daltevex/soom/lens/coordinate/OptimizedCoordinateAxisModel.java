package com.daltevex.soom.lens.coordinate;

import com.daltevex.soom.lens.zoom.ZoomStrategy;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An optimized coordinate axis model where the world range is precomputed
 * and the viewport is fixed to [0, 1].
 *
 */
public class OptimizedCoordinateAxisModel implements CoordinateAxisModel{
    private ZoomStrategy zoomStrategy=null;
    private boolean deviceCoordinatesInverted=false;
    private boolean worldCoordinatesInverted =false;
    private int screenSize;
    private double worldMin;
    private double worldMax;
    private double worldRange;
    private final List<CoordinateAxisListener> listeners = new CopyOnWriteArrayList<CoordinateAxisListener>();

    private OptimizedCoordinateAxisModel(){

    }

    /**
     * Takes the derived range as given instead of recomputing it, so a copy keeps exactly the
     * source's cached worldRange.
     */
    private OptimizedCoordinateAxisModel(int screenSize, double worldMin, double worldMax, double worldRange,
                                         ZoomStrategy zoomStrategy, boolean deviceCoordinatesInverted, boolean worldCoordinatesInverted){
       this();
       this.screenSize = screenSize;
       this.worldMin = worldMin;
       this.worldMax = worldMax;
       this.worldRange = worldRange;
       this.zoomStrategy = zoomStrategy;
       this.deviceCoordinatesInverted = deviceCoordinatesInverted;
       this.worldCoordinatesInverted = worldCoordinatesInverted;
    }

    public OptimizedCoordinateAxisModel(int screenSize, double worldMin, double worldMax){
        this();
        this.screenSize = screenSize;
        this.worldMax = worldMax;
        this.worldMin = worldMin;
        // worldRange is cached and must be refreshed by every world setter; e.g. worldMin 10 and
        // worldMax 30 give 20.
        this.worldRange = worldMax - worldMin;
    }

    /**
     * Screen size starts at 0, so screen conversions divide by -1 until setScreenSize is called.
     */
    public OptimizedCoordinateAxisModel(double worldMin, double worldMax){
        this(0, worldMin, worldMax);
    }

    /**
     * Fires a Screen event on every call, even when the flag does not change.
     */
    public void setDeviceCoordinatesInverted(final boolean deviceCoordinatesInverted){
        this.deviceCoordinatesInverted=deviceCoordinatesInverted;
        fireRangeChanged(new CoordinateAxisEvent(this, this, CoordinateAxisEvent.Type.Screen));
    }

    /**
     * Fires a World event on every call, even when the flag does not change.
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

    public double getWorldMin() {
        return worldMin;
    }

    public double getWorldMax() {
        return worldMax;
    }

    public double getWorldRange() {
        return worldRange;
    }

    /**
     * Only fires when the size actually changes, so repeated layout passes with the same size stay
     * silent.
     */
    public void setScreenSize(int screenSize){
        if(this.screenSize != screenSize){
            this.screenSize = screenSize;
            fireRangeChanged(new CoordinateAxisEvent(this, this, CoordinateAxisEvent.Type.Screen));
        }
    }

    public void setWorld(double worldMin, double worldMax){
        // Skips both the update and the event when neither bound changes.
        if(this.worldMax != worldMax || this.worldMin != worldMin){
            this.worldMin = worldMin;
            this.worldMax = worldMax;
            this.worldRange = this.worldMax - this.worldMin;
            fireRangeChanged(new CoordinateAxisEvent(this, this, CoordinateAxisEvent.Type.World));
        }
    }

    public void setWorldMax(final double worldMax){
        if(this.worldMax != worldMax){
            this.worldMax = worldMax;
            this.worldRange = this.worldMax - worldMin;
            fireRangeChanged(new CoordinateAxisEvent(this, this, CoordinateAxisEvent.Type.World));
        }
    }

    public void setWorldMin(final double worldMin){
        if(this.worldMin != worldMin){
            this.worldMin = worldMin;
            this.worldRange = this.worldMax - this.worldMin;
            fireRangeChanged(new CoordinateAxisEvent(this, this, CoordinateAxisEvent.Type.World));
        }
    }

    /**
     * Screen pixels map to [0, 1] over screenSize - 1 steps, so pixel 0 is worldMin and pixel
     * screenSize - 1 is worldMax; e.g. size 101, pixel 50 gives 0.5.
     */
    public final double screenToWorld(final int screen) {
        double normalized = (double)(screen) / (this.screenSize -1);
        if(deviceCoordinatesInverted)
            normalized = 1-normalized;

        // Order is the reverse of worldToScreen: device flip, then world flip, then unzoom, so the
        // two stay inverse of each other.
        if(worldCoordinatesInverted)
            normalized = 1 - normalized;
        if(zoomStrategy != null){
           normalized = zoomStrategy.zoomedToNormalized(normalized);
        }

        // With worldMin 10 and worldRange 20, a normalized 0.5 yields 20.
        return normalized * (worldRange) + worldMin;
    }

    /**
     * A zero worldRange divides by zero and yields an infinite or NaN position.
     */
    public final int worldToScreen(final double world) {
        double normalized = (world - worldMin) / (worldRange);
        if(zoomStrategy != null){
            normalized = zoomStrategy.normalizedToZoomed(normalized);
        }
        if(worldCoordinatesInverted)
            normalized = 1 - normalized;
        if(deviceCoordinatesInverted)
            normalized = 1-normalized;
        // The cast truncates toward zero rather than rounding, so 0.999 of 101 pixels gives 99.
        return (int) (normalized * (screenSize -1));
    }

    /**
     * Fast method that ignores the zoom strategy and the inversion flags.
     *
     * @param world World coordinate
     * @return the relative position of world within the world range, without scaling.
     */
    public final double worldToNormalized(final double world) {
        return (world - worldMin) / (worldRange);
    }

    public final double normalizedToWorld(final double normalized) {
        return normalized  * (worldRange) + worldMin;
    }

    /**
     * Goes through the viewport methods, which apply zoom and world flip before the device flip.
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
     * With the fixed [0, 1] viewport the offset and scale leave the value unchanged.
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
     * Undoes the world flip before the zoom, the reverse of normalizedToViewport.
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

    public int viewportToScreen(double viewport) {
        if(deviceCoordinatesInverted)
            viewport = 1-viewport;
        return (int) (viewport*(getScreenSize()-1));
    }

    /**
     * A screen size of 1 divides by zero.
     */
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
        this.listeners.add(listener);
    }

    /**
     * Adds a weak listener to the list. Weak listeners
     * are removed from this model on the first event after
     * they have been garbage collected.
     * @param listener A listener to be notified about axis updates.
     */
    public void addWeakCoordinateListener(final CoordinateAxisListener listener){
        this.listeners.add(new WeakCoordinateAxisListener(listener));
    }

    /**
     * Removes the specified listener from the list
     * @param listener A listener.
     */
    public void removeCoordinateListener(final CoordinateAxisListener listener){
        this.listeners.remove(listener);
    }

    /**
     * Fires a {@link CoordinateAxisEvent } to all listeners.
     *
     * @param e the coordinate axis event
     */
    void fireRangeChanged(final CoordinateAxisEvent e){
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
            final CoordinateAxisListener listener = reference.get();
            // Self-removal happens lazily, only when an event arrives after the referent is
            // collected.
            if(listener != null)
            listener.rangeChanged(e);
            else removeCoordinateListener(this);
        }
    }

    /**
     * The zoom strategy instance is shared with the copy, while listeners are not carried over.
     */
    public OptimizedCoordinateAxisModel copy(){
        return new OptimizedCoordinateAxisModel(screenSize, worldMin, worldMax, worldRange, getZoomStrategy(), getDeviceCoordinatesInverted(), getWorldCoordinatesInverted());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString(){
        return this.getClass().getName() + " [screenSize=" + getScreenSize() + ", worldMin=" + getWorldMin() + ", worldMax=" + getWorldMax() +"]";
    }
}
