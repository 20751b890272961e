package com.daltevex.util.java2d;

import java.awt.Color;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;
import java.awt.image.DataBufferInt;
import java.awt.image.DirectColorModel;
import java.awt.image.Raster;
import java.awt.image.SinglePixelPackedSampleModel;
import java.awt.image.WritableRaster;

/**
 * Paint context for radial gradients that are either elliptical or circular.
 */
class RadialGradientPaintContext implements PaintContext {
	static final float[] sqrtTable;
	static ColorModel directColorModel;

	static {
		// Table of square roots sampled at steps of 1/254, so entry i is the root of i/254; the
		// fill loops interpolate between entries bi and bi+1.
		sqrtTable = new float[256];
		int i;
		for ( i = 0; i < 255; i++ )
			sqrtTable[i] = (float) Math.sqrt( i * 0.003937008f );
		// The last entry repeats entry 254, so the lookup at bi+1 stays in range when a distance
		// ratio lands exactly on the top index.
		sqrtTable[i] = sqrtTable[i-1];
		// Opaque 24-bit RGB model, used only when both colors are fully opaque.
		directColorModel = new DirectColorModel(24, 0xff0000, 0x00ff00, 0x0000ff);
	}

	Point2D.Float center;
	Point2D.Float focus;

	float radiusScale;
	float focusFactor;
	double[] matrix;
	int[] colors;

	WritableRaster raster;
	ColorModel colorModel;
	Rectangle bounds;
	boolean circular = false;
	float maxDistanceSq;

	/**
	 * Builds the gradient for targetBounds in user space; xform maps user space to device space
	 * and must be invertible or the constructor throws.
	 */
	public RadialGradientPaintContext(Rectangle2D.Float targetBounds, Color color1,
									  Color color2, AffineTransform xform) throws NoninvertibleTransformException {

		Point2D.Float tcPt;
		Point2D.Float cPt;

		float width = targetBounds.width;
		float height = targetBounds.height;
		float mcX = targetBounds.x;
		float mcY = targetBounds.y;
		float newMinDim = 0.0f;
		float newMaxDim = 0.0f;

		if ( width > height ) {
			newMaxDim = width / 2.0f;
			newMinDim = height / 2.0f;
		}
		else {
			newMaxDim = height / 2.0f;
			newMinDim = width / 2.0f;
		}

		// Eccentricity of the ellipse; it is 0 for a square, and a zero-size side gives 0/0 and a
		// NaN.
		focusFactor = (float) Math.sqrt( 1.0f - ( ( newMinDim * newMinDim ) / ( newMaxDim * newMaxDim ) ) );

		cPt = new Point2D.Float(); // center
		tcPt = new Point2D.Float(); // translated center
		// Center and focus lie on the long axis, on either side of the middle by newMaxDim *
		// focusFactor. For a 200x100 box the factor is about 0.866, so they sit about 87 units
		// either side of the middle.
		if ( width > height ) {
			cPt.x = mcX + newMaxDim * ( 1.0f + focusFactor );
			cPt.y = mcY + 0.0f + newMinDim;
			tcPt.x = mcX + newMaxDim * ( 1.0f - focusFactor );
			tcPt.y = mcY + 0.0f + newMinDim;
		}
		else {
			cPt.x = mcX + 0.0f + newMinDim;
			cPt.y = mcY + newMaxDim * ( 1.0f + focusFactor );
			tcPt.x = mcX + 0.0f + newMinDim;
			tcPt.y = mcY + newMaxDim * ( 1.0f - focusFactor );
		}

		center = cPt;
		focus = tcPt;

		radiusScale = 1.0f / ( 2.0f * newMaxDim );

		// Equal sides make the focus coincide with the center, so the cheaper single-distance fill
		// is used.
		circular = (targetBounds.width == targetBounds.height );
		if (circular) {
			radiusScale = 1f / newMaxDim;
		}

		bounds = xform.createTransformedShape(targetBounds).getBounds();
		matrix = new double[6];

		// inverse of world->user xform
		AffineTransform inverse = xform.createInverse();
		inverse.getMatrix(matrix);

		int rgb1 = color1.getRGB();
		int rgb2 = color2.getRGB();
		int a1 = (rgb1 >> 24) & 0xff;
		int r1 = (rgb1 >> 16) & 0xff;
		int g1 = (rgb1 >> 8) & 0xff;
		int b1 = rgb1 & 0xff;
		int da = ((rgb2 >> 24) & 0xff) - a1;
		int dr = ((rgb2 >> 16) & 0xff) - r1;
		int dg = ((rgb2 >> 8) & 0xff) - g1;
		int db = (rgb2 & 0xff) - b1;

		// Both alpha bytes are 0xff only if the AND of the two colors still has 0xff in its top
		// byte.
		if (((rgb1 & rgb2) >>> 24) == 0xff) {
			colorModel = directColorModel;
		} else {
			colorModel = ColorModel.getRGBdefault();
		}

		colors = new int[256];

		int i = 0;
		// The ramp has 256 entries from color1 at index 0 to color2 at index 255; index 128 is
		// about halfway along each channel.
		for (i = 0; i <= 255; i++) {
			float a = i / 255.0f;
			colors[i] = ((int) (a1+a*da)) << 24
					| ((int) (r1+a*dr)) << 16
					| ((int) (g1+a*dg)) << 8
					| ((int) (b1+a*db));
		}

		// scale the fractional distance values to indices
		// into the colors[] array
		final int maxFract = colors.length - 1;

		radiusScale *= maxFract;

		// distances are normalized by the distance from the center
		// to the corner of the bounds in user space
		Rectangle2D finalRect = inverse.createTransformedShape(
				xform.createTransformedShape(targetBounds)
						.getBounds()).getBounds2D();

		double cornerX = finalRect.getX();
		double cornerY = finalRect.getY();

		// The distance from the center to the top-left corner of the device bounds, mapped back to
		// user space, normalizes every pixel distance to about 0..1.
		maxDistanceSq = (float) center.distanceSq(cornerX, cornerY);
		float maxDistance = (float) Math.sqrt(maxDistanceSq);

		radiusScale *= maxDistance;
	}

	public void dispose() {
		raster = null;
	}

	public ColorModel getColorModel() {
		return colorModel;
	}

	public Raster getRaster(int x, int y, int w, int h) {
		// The raster is reused across calls and recreated only when the requested tile is larger
		// than the cached one.
		if (raster == null || raster.getWidth() < w || raster.getHeight() < h) {
			raster = getColorModel().createCompatibleWritableRaster(w, h);
		}

		WritableRaster rasterOne = raster;
		DataBufferInt rasterBuf =
				(DataBufferInt)rasterOne.getDataBuffer();
		int[] pixels = rasterBuf.getBankData()[0];

		int off = rasterBuf.getOffset();
		SinglePixelPackedSampleModel sppsm =
				(SinglePixelPackedSampleModel)rasterOne.getSampleModel();
		int stride = sppsm.getScanlineStride();
		// The raster may be wider than w, so each row skips the unused part of the scanline.
		int adjust = stride - w;

		if (!circular) {
			fillElliptical(pixels, off, adjust, x, y, w, h);
		} else {
			fillCircular(pixels, off, adjust, x, y, w, h);
		}

		return rasterOne;
	}

	/**
	 * Fills a w-by-h tile whose top-left device pixel is (x, y); pixels outside the device bounds
	 * get the last color.
	 */
	void fillElliptical(int[] pixels, int off, int adjust,
						int x, int y, int w, int h) {
		// local variables for performance
		int offset = off;
		int ind;
		int rgb;

		int boundsRight = (bounds.x+bounds.width);
		int boundsBottom = (bounds.y+bounds.height);
		int rowLimit = x+w;

		int boundStart = 0;
		int boundEnd = 0;
		int leftOfBounds = 0;

		int currCol = 0;
		float currColFloat = 0.0f;

		// inverse transform (device -> user)
		final float xTrans = (float) matrix[0];
		final float yTrans = (float) matrix[1];
		final float xMod = (float) matrix[2];
		final float yMod = (float) matrix[3];
		final float xLoc = (float) matrix[4];
		final float yLoc = (float) matrix[5];

		// starting focus factor
		final float sfX = 1.0f - this.focusFactor;

		final float radiusScale = this.radiusScale;
		final float maxDistanceSq = this.maxDistanceSq;

		// index of the last color
		final int maxValue = colors.length - 1;

		// transformed radius
		final float tRadius = this.focusFactor * (float)maxValue;

		float centerXBound = 0.0f;
		float centerYBound = 0.0f;
		float focusXBound = 0.0f;
		float focusYBound = 0.0f;
		int rowStart = 0;

		// loop through each pixel in the rectangular space that
		// needs to be filled
		for (int row = 0; row < h; row++) {
			// calculate row boundaries
			ind = offset + w;

			// We can avoid many calculations by restricting our
			// inner loop to the pixels that need to be filled.
			// see if bounds outside clip
			if (row + y < bounds.y || row + y >= boundsBottom || x + w < bounds.x || x > boundsRight) {
				rgb = colors[maxValue];

				// Finish all the columns
				while (offset < ind) {
					pixels[offset++] = rgb;
				}
			} else {
				// Finish the columns before the bounds
				rowStart = offset;
				rgb = colors[maxValue];
				// boundStart can fall before the row start when bounds.x < x, in which case the
				// left fill loop does nothing.
				boundStart = offset + bounds.x - x;
				boundEnd = boundStart  + bounds.width;

				// Clamps the gradient span to the end of the tile row.
				if (boundEnd > ind) {
					boundEnd = ind;
				}

				// fill row start
				while (offset < boundStart) {
					pixels[offset++] = rgb;
				}

				// fill actual pixels
				leftOfBounds = x + offset - rowStart;
				float userX = xTrans * leftOfBounds + xMod * (y + row) + xLoc;
				float userY = yTrans * leftOfBounds + yMod * (y + row) + yLoc;

				// offsets of center and focus from the current point in user space
				centerXBound = center.x - userX;
				centerYBound = center.y - userY;

				focusXBound = focus.x - userX;
				focusYBound = focus.y - userY;

				while (offset < boundEnd) {
					// Squared distances are divided by maxDistanceSq so the table lookup works on
					// ratios near 0..1.
					float centerDistSq = (centerXBound * centerXBound + centerYBound * centerYBound) / maxDistanceSq;
					float focusDistSq = (focusXBound * focusXBound + focusYBound * focusYBound) / maxDistanceSq;

					// square roots are interpolated from the table except near zero
					float centerDist;
					// Below the first table step the interpolation is poor, because the root curve
					// is steepest there, so the exact root is used.
					if ( centerDistSq < 0.003937008f ) {
						centerDist = (float) Math.sqrt( centerDistSq );
					} else {
						float fi = centerDistSq / 0.003937008f;
						// Ratios at or above 1 index past the table and throw; callers rely on
						// points staying within maxDistance.
						final int bi = (int)fi;
						fi -= bi;

						centerDist = ( fi * sqrtTable[bi+1] + ( 1.0f - fi ) * sqrtTable[bi] );
					}

					float focusDist;
					if ( focusDistSq < 0.003937008f ) {
						focusDist = (float) Math.sqrt( focusDistSq );
					} else {
						float fi = focusDistSq / 0.003937008f;
						final int bi = (int)fi;
						fi -= bi;

						focusDist = ( fi * sqrtTable[bi+1] + ( 1.0f - fi ) * sqrtTable[bi] );
					}

					// combine the distances
					currColFloat = ( radiusScale * ( centerDist + focusDist ) - tRadius ) / sfX;

					if ( currColFloat > maxValue ) {
						currCol = maxValue;
					} else if ( currColFloat < 0 ) {
						currCol = 0;
					} else {
						currCol = (int) currColFloat;
					}

					rgb = colors[ currCol ];
					pixels[offset++] = rgb;

					// move one column right
					centerXBound -= xTrans;
					focusXBound -= xTrans;
					centerYBound -= yTrans;
					focusYBound -= yTrans;
				}

				// Finish the columns after the bounds
				rgb = colors[maxValue];
				while (offset < ind) {
					pixels[offset++] = rgb;
				}
			}

			// go to the next row
			offset += adjust;
		}
	}

	/**
	 * Same tiling as fillElliptical but with one distance; radiusScale already carries the 255
	 * color steps and the normalization.
	 */
	void fillCircular(int[] pixels, int off, int adjust,
					  int x, int y, int w, int h) {
		// local variables for performance
		int offset = off;
		int ind;
		int rgb;

		int boundsRight = (bounds.x+bounds.width);
		int boundsBottom = (bounds.y+bounds.height);
		int rowLimit = x+w;

		int boundStart = 0;
		int boundEnd = 0;
		int leftOfBounds = 0;

		float currColTrans = 0.0f;

		// inverse transform (device -> user)
		final float xTrans = (float) matrix[0];
		final float yTrans = (float) matrix[1];
		final float xMod = (float) matrix[2];
		final float yMod = (float) matrix[3];
		final float xLoc = (float) matrix[4];
		final float yLoc = (float) matrix[5];

		final float radiusScale = this.radiusScale;
		float centerDistSq;
		final float maxDistanceSq = this.maxDistanceSq;

		// index of the last color
		final float maxValue = colors.length - 1;

		float centerDist = 0.0f;
		float centerXBound = 0.0f;
		float centerYBound = 0.0f;
		float comp = 0.0f;
		int rowStart = 0;

		// loop through each pixel in the rectangular space that
		// needs to be filled
		for (int row = 0; row < h; row++) {
			// calculate row boundaries
			ind = offset + w;

			// We can avoid many calculations by restricting our
			// inner loop to the pixels that need to be filled.
			// see if bounds outside clip
			if (row + y < bounds.y || row + y >= boundsBottom || x + w < bounds.x || x > boundsRight) {
				rgb = colors[(int) maxValue];

				// Finish all the columns
				while (offset < ind) {
					pixels[offset++] = rgb;
				}
			} else {
				// Finish the columns before the bounds
				rowStart = offset;
				rgb = colors[(int) maxValue];
				boundStart = offset + bounds.x - x;
				boundEnd = boundStart  + bounds.width;

				if (boundEnd > ind) {
					boundEnd = ind;
				}

				// fill row start
				while (offset < boundStart) {
					pixels[offset++] = rgb;
				}

				// fill actual pixels
				leftOfBounds = x + offset - rowStart;
				float userX = xTrans * leftOfBounds + xMod * (y + row) + xLoc;
				float userY = yTrans * leftOfBounds + yMod * (y + row) + yLoc;

				// offset of the center from the current point in user space
				centerXBound = center.x - userX;
				centerYBound = center.y - userY;

				while (offset < boundEnd) {
					centerDistSq = ( centerXBound * centerXBound + centerYBound * centerYBound ) / maxDistanceSq;

					// square root is interpolated from the table except near zero
					if ( centerDistSq < 0.003937008f ) {
						centerDist = (float) Math.sqrt( centerDistSq );
					} else {
						float fi = centerDistSq / 0.003937008f;
						final int bi = (int) fi;
						fi -= bi;

						centerDist = ( fi * sqrtTable[bi+1] + ( 1.0f - fi ) * sqrtTable[bi] );
					}

					// Index is the normalized radius times radiusScale, clamped to 0..255 below.
					comp = ( radiusScale * centerDist );

					if ( comp > maxValue ) {
						currColTrans = maxValue;
					} else if ( comp < 0 ) {
						currColTrans = 0;
					} else {
						currColTrans = comp;
					}

					rgb = colors[ (int) currColTrans ];
					pixels[offset++] = rgb;

					// move one column right
					centerXBound -= xTrans;
					centerYBound -= yTrans;
				}

				// Finish the columns after the bounds
				rgb = colors[(int) maxValue];
				while (offset < ind) {
					pixels[offset++] = rgb;
				}
			}

			// go to the next row
			offset += adjust;
		}
	}


}
