package com.daltevex.button;

import com.daltevex.util.logging.Logging;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.FilteredImageSource;

/**
 * This button view shows the first image when the button is drawn down and
 * the second image when it is drawn up. While highlighted or disabled, each
 * image is shown according to its mode.
 */
public final class DualImageButtonView extends AbstractButtonView {

    /**
     * Ctor.
     *
     * @param   buttonModel     the ButtonModel.
     * @param   firstImage      first image DOWN.
     * @param   secondImage     second image UP.
     * @param   firstMode       showing mode for firstImage while highlighted.
     * @param   secondMode      showing mode for secondImage while highlighted.
     * @param   firstDisabledMode   showing mode for firstImage while button is disabled.
     * @param   secondDisabledMode   showing mode for secondImage while button is disabled.
     */
    public DualImageButtonView(final ButtonModel buttonModel, final Image firstImage, final Image secondImage, final int firstMode, final int secondMode, final int firstDisabledMode, final int secondDisabledMode) {
        super(buttonModel);
        this.buttonModel = buttonModel;
        this.firstMode = firstMode;
        this.secondMode = secondMode;
        this.firstDisabledMode = firstDisabledMode;
        this.secondDisabledMode = secondDisabledMode;

        this.firstImage = firstImage;
        this.secondImage = secondImage;

        // create the filtered images
        firstImageHighlighted = createFilteredImage(this.firstImage, this.firstMode);
        secondImageHighlighted = createFilteredImage(this.secondImage, this.secondMode);
        firstImageGreyed = createFilteredImage(this.firstImage, this.firstDisabledMode);
        secondImageGreyed = createFilteredImage(this.secondImage, this.secondDisabledMode);

        // wait until all images are loaded
        MediaTracker mediaTracker = new MediaTracker(this);
        try {
            mediaTracker.addImage(firstImage, 0);
            mediaTracker.addImage(secondImage, 1);
            mediaTracker.addImage(firstImageHighlighted, 2);
            mediaTracker.addImage(secondImageHighlighted, 3);
            mediaTracker.addImage(firstImageGreyed, 4);
            mediaTracker.addImage(secondImageGreyed, 5);
            mediaTracker.waitForID(0);
            mediaTracker.waitForID(1);
            mediaTracker.waitForID(2);
            mediaTracker.waitForID(3);
            mediaTracker.waitForID(4);
            mediaTracker.waitForID(5);
        } catch (InterruptedException e) {
            Logging.getInstance().process(e);
        }
    }

    private Image createFilteredImage(final Image image, final int nmode) {
        Image resultImage;
        // MODE_RED_FRAME and MODE_UNCHANGED keep the source image; red frame is drawn at paint
        // time instead.
        switch (nmode) {
            case DualImageButton.MODE_PAINT_RED:
            case DualImageButton.MODE_PAINT_GREEN:
            case DualImageButton.MODE_PAINT_BLUE:
            case DualImageButton.MODE_HIGHLIGHT:
            case DualImageButton.MODE_GREY_OUT:
                HighlightFilter hrf = new HighlightFilter(nmode);
                FilteredImageSource fis = new FilteredImageSource(image.getSource(), hrf);
                // This needs a component peer or toolkit to create the image.
                resultImage = createImage(fis);
                break;
            default:
                resultImage = image;
        }
        return resultImage;
    }


    /**
     * Paints the second image.
     * <p/>
     * Params:
     * graphics       -
     * highlighted    - true if the image is shown highlighted
     */
    protected void drawButtonUp(final Graphics graphics, final boolean highlighted) {
        if (buttonModel.isEnabled()) {
            if (highlighted) {
                // For the up image, highlighting is decided by the second mode and the disabled
                // look by the second disabled mode.
                switch (secondMode) {
                    case DualImageButton.MODE_RED_FRAME:
                        graphics.drawImage(secondImage, 0, 0, this);
                        graphics.setColor(Color.red);
                        // The width and height minus one keep the frame inside the component
                        // bounds.
                        graphics.drawRect(0, 0, (getSize().width - 1), (getSize().height - 1));
                        break;
                    default:
                        graphics.drawImage(secondImageHighlighted, 0, 0, this);
                }
            } else {
                graphics.drawImage(secondImage, 0, 0, this);
            }
        } else {
            switch (secondDisabledMode) {
                case DualImageButton.MODE_RED_FRAME:
                    graphics.drawImage(secondImage, 0, 0, this);
                    graphics.setColor(Color.red);
                    graphics.drawRect(0, 0, (getSize().width - 1), (getSize().height - 1));
                    break;
                default:
                    graphics.drawImage(secondImageGreyed, 0, 0, this);
            }
        }
    }

    /**
     * Paints the first image.
     * <p/>
     * Params:
     * graphics         -
     * highlighted      - true if the image is shown highlighted
     */
    protected void drawButtonDown(final Graphics graphics, final boolean highlighted) {
        if (buttonModel.isEnabled()) {
            if (highlighted) {
                // For the down image, the first and first disabled modes apply.
                switch (firstMode) {
                    case DualImageButton.MODE_RED_FRAME:
                        graphics.drawImage(firstImage, 0, 0, this);
                        graphics.setColor(Color.red);
                        graphics.drawRect(0, 0, (getSize().width - 1), (getSize().height - 1));
                        break;
                    default:
                        graphics.drawImage(firstImageHighlighted, 0, 0, this);
                }
            } else {
                graphics.drawImage(firstImage, 0, 0, this);
            }
        } else {
            switch (firstDisabledMode) {
                case DualImageButton.MODE_RED_FRAME:
                    graphics.drawImage(firstImage, 0, 0, this);
                    graphics.setColor(Color.red);
                    graphics.drawRect(0, 0, (getSize().width - 1), (getSize().height - 1));
                    break;
                default:
                    graphics.drawImage(firstImageGreyed, 0, 0, this);
            }
        }
    }

    private int firstMode, secondMode, firstDisabledMode, secondDisabledMode;
    private Image firstImage, secondImage;
    private Image firstImageHighlighted, secondImageHighlighted;
    private Image firstImageGreyed, secondImageGreyed;
    private ButtonModel buttonModel;
}
