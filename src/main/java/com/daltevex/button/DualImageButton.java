/*
 * Assembles an image button from a button model, a DualImageButtonView that shows one of two
 * images, and a mouse controller chosen by two flags. Every constructor funnels into the
 * model-taking one, which stores the settings and then calls initialize. The shorter ones supply a
 * new SimpleButtonModel, non-grouped behaviour, and the highlight and grey-out modes. The mode
 * constants choose how the view derives the highlighted and disabled images.
 */
package com.daltevex.button;

import java.awt.Image;

/**
 * A button showing one of two images depending on its state.
 */
public final class DualImageButton extends AbstractButton {

    /**
     * Keeps only the red, green or blue part of the image.
     */

    public static final int MODE_PAINT_RED = 1;

    /**
     * Modes 1, 2, 3, 5 and 6 make the view build a filtered copy through HighlightFilter; any
     * other value leaves the image as it is.
     */
    public static final int MODE_PAINT_GREEN = 2;

    public static final int MODE_PAINT_BLUE = 3;

    /**
     * In this mode the view draws the unfiltered image with a red rectangle along the component's
     * edge instead of a filtered copy.
     */
    public static final int MODE_RED_FRAME = 4;

    public static final int MODE_HIGHLIGHT = 5;

    public static final int MODE_GREY_OUT = 6;

    public static final int MODE_UNCHANGED = 7;

    /**
     * Params:
     *      firstImage - the first image shown,
     *      secondImage - the second image shown.
     */
    public DualImageButton(final Image firstImage, final Image secondImage) {
        // Neither switchable nor grouped, so clicks go to a SimpleButtonController; highlighted
        // images are brightened and disabled ones greyed.
        this(false, false, firstImage, secondImage, MODE_HIGHLIGHT, MODE_HIGHLIGHT, MODE_GREY_OUT, MODE_GREY_OUT);
    }

    /**
     * Params:
     *      switchable - if button has a state.
     *      firstImage - the first image shown,
     *      secondImage - the second image shown.
     */
    public DualImageButton(final boolean switchable, final Image firstImage, final Image secondImage) {
        this(switchable, false, firstImage, secondImage, MODE_HIGHLIGHT, MODE_HIGHLIGHT, MODE_GREY_OUT, MODE_GREY_OUT);
    }

    public DualImageButton(final boolean switchable, final boolean grouped, final Image firstImage, final Image secondImage) {
        this(switchable, grouped, firstImage, secondImage, MODE_HIGHLIGHT, MODE_HIGHLIGHT, MODE_GREY_OUT, MODE_GREY_OUT);
    }

    public DualImageButton(final boolean switchable, final Image firstImage, final Image secondImage, final int firstMode, final int secondMode, final int firstDisabledMode, final int secondDisabledMode) {
        this(switchable, false, firstImage, secondImage, firstMode, secondMode, firstDisabledMode, secondDisabledMode);
    }

    public DualImageButton(final boolean switchable, final boolean grouped, final Image firstImage, final Image secondImage, final int firstMode, final int secondMode, final int firstDisabledMode, final int secondDisabledMode) {
        this(new SimpleButtonModel(), switchable, grouped, firstImage, secondImage, firstMode, secondMode, firstDisabledMode, secondDisabledMode);
    }

    public DualImageButton(final ButtonModel buttonModel, final boolean switchable, final boolean grouped, final Image firstImage, final Image secondImage, final int firstMode, final int secondMode, final int firstDisabledMode, final int secondDisabledMode) {
        this.switchable = switchable;
        this.grouped = grouped;
        this.primaryImage = firstImage;
        this.secondaryImage = secondImage;
        this.firstMode = firstMode;
        this.secondMode = secondMode;
        this.firstDisabledMode = firstDisabledMode;
        this.secondDisabledMode = secondDisabledMode;

        initialize(buttonModel);
    }

    private void initialize(final ButtonModel buttonModel) {
        // The order matters: the view is built from the model set here, and the controller needs
        // both the view and the model.
        setButtonModel(buttonModel);

        setButtonView(new DualImageButtonView(getButtonModel(), primaryImage, secondaryImage, firstMode, secondMode, firstDisabledMode, secondDisabledMode));

        if (switchable) {
            // grouped is only consulted for switchable buttons; a non-switchable button ignores
            // it.
            if (grouped) {
                setButtonController(new GroupButtonController(getButtonView(), getButtonModel()));
            } else {
                setButtonController(new SwitchingButtonController(getButtonView(), getButtonModel()));
            }
        } else {
            setButtonController(new SimpleButtonController(getButtonView(), getButtonModel()));
        }
    }

    protected Object clone() {
        // The copy shares this button's model, so its state and selection follow the original; the
        // images are shared too.
        return new DualImageButton(getButtonModel(), switchable, grouped, primaryImage, secondaryImage, firstMode, secondMode, firstDisabledMode, secondDisabledMode);
    }

    final boolean switchable;
    final boolean grouped;
    final Image primaryImage, secondaryImage;
    final int firstMode, secondMode, firstDisabledMode, secondDisabledMode;
}
