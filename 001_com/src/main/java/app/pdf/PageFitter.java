package app.pdf;

import android.util.SizeF;

import io.legere.pdfiumandroid.util.Size;

public final class PageFitter {
    /**
     * Width follows the page's aspect ratio, rounded down; e.g. a 600x800 page at height 1000
     * gives 750x1000.
     */
    public static SizeF fitToHeight(Size size, float f) {
        float width = size.getWidth();
        return new SizeF(
            (float) Math.floor(f / (size.getHeight() / width)), f);
    }

    /**
     * Height follows the aspect ratio, rounded down; e.g. a 600x800 page at width 750 gives
     * 750x1000.
     */
    public static SizeF fitToWidth(Size size, float f) {
        float width = size.getWidth();
        float height = size.getHeight();
        float f2 = width / height;
        return new SizeF(f, (float) Math.floor(f / f2));
    }

    /**
     * Fits to width f first; if the height would exceed f2, height is capped at f2 and width is
     * recomputed. E.g. 600x800 in 1000x1000: 1333 > 1000, so 750x1000.
     */
    public static SizeF fitWithin(Size size, float f, float f2) {
        float width = size.getWidth();
        float height = size.getHeight();
        float f3 = width / height;
        float floor = (float) Math.floor(f / f3);
        float f4 = (floor <= f2) ? f : (float) Math.floor(f2 * f3);
        if (floor > f2) {
            floor = f2;
        }
        return new SizeF(f4, floor);
    }

    /**
     * zoom stays 0 in FIT_HEIGHT mode; pageSize holds the viewport size, not a page size.
     */
    public PageFitter(FitMode mode, Size baseUnitSize, Size scaleUnitSize, Size viewportSize, boolean vertical) {
        this.mode = mode;
        this.pageSize = viewportSize;
        this.vertical = vertical;

        switch (mode) {
            case FIT_HEIGHT -> {
                scaledSize = fitToHeight(scaleUnitSize, viewportSize.getHeight());
                scaleFactor = scaledSize.getHeight() / scaleUnitSize.getHeight();
                baseSize = fitToHeight(baseUnitSize, baseUnitSize.getHeight() * scaleFactor);
            }
            case FIT_WITHIN -> {
                // Calculate scale based on ORIGINAL size
                SizeF baseScaledSize = fitWithin(baseUnitSize, viewportSize.getWidth(), viewportSize.getHeight());
                // Ratio between the fitted base width and the unit base width, reused to size the
                // scale unit.
                float baseScale = baseScaledSize.getWidth() / baseUnitSize.getWidth();
                
                // Apply scale to SCALE unit size
                scaledSize = fitWithin(scaleUnitSize, scaleUnitSize.getWidth() * baseScale, viewportSize.getHeight());
                scaleFactor = scaledSize.getHeight() / scaleUnitSize.getHeight();
                
                // Apply scale to original page size
                baseSize = fitWithin(baseUnitSize, viewportSize.getWidth(), baseUnitSize.getHeight() * scaleFactor);
                zoom = baseSize.getWidth() / baseUnitSize.getWidth();
            }
            default -> {
                baseSize = fitToWidth(baseUnitSize, viewportSize.getWidth());
                zoom = baseSize.getWidth() / baseUnitSize.getWidth();
                scaledSize = fitToWidth(scaleUnitSize, scaleUnitSize.getWidth() * zoom);
                // Width fitting leaves the scale factor unset
                scaleFactor = 0f;
            }
        }
    }

    public final FitMode mode;
    public final Size pageSize;
    public final boolean vertical;
    public float zoom;
    public final SizeF baseSize;
    public final SizeF scaledSize;
    public final float scaleFactor;
}
