/*
 * Keeps an axis's world range following a bounded range model: the constructor syncs once, then
 * again on each range change. The visible span runs from value to value plus extent; for an
 * inverted axis it is mirrored within the model's minimum and maximum.
 */
package com.daltevex.soom.time;

import com.daltevex.soom.lens.coordinate.CoordinateAxisModel;
import com.daltevex.util.range.MBoundedRangeEvent;
import com.daltevex.util.range.MBoundedRangeListener;
import com.daltevex.util.range.MBoundedRangeModel;

public final class MicroTimeZoomCoordinator {

    public MicroTimeZoomCoordinator(final MBoundedRangeModel rangeModel, final CoordinateAxisModel axisModel) {
        rangeModel.addBoundedRangeListener(new MBoundedRangeListener() {
            public void boundedRangeChanged(MBoundedRangeEvent e) {
                syncAxisToRange(rangeModel, axisModel);
            }
        });

        syncAxisToRange(rangeModel, axisModel);
    }

    private static void syncAxisToRange(MBoundedRangeModel rangeModel, CoordinateAxisModel axisModel) {
        // Mirroring example: minimum 0, maximum 100, value 20 and extent 10 give a world range of
        // 70 to 80 instead of 20 to 30.
        if (axisModel.getWorldCoordinatesInverted()) {
            double min = rangeModel.getMaximum() - (rangeModel.getValue() + rangeModel.getExtent() - rangeModel.getMinimum());
            double max = rangeModel.getMaximum() - (rangeModel.getValue() - rangeModel.getMinimum());

            axisModel.setWorldMin(min);
            axisModel.setWorldMax(max);
        } else {
            double min = rangeModel.getValue();
            double max = rangeModel.getValue() + rangeModel.getExtent();

            axisModel.setWorldMin(min);
            axisModel.setWorldMax(max);
        }
    }
}
