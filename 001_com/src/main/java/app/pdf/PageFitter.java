/*
 * Computes display sizes for a page inside a viewport. The static helpers keep a Size's aspect
 * ratio and floor the side they derive. The constructor picks a strategy from the FitMode and
 * fixes baseSize, scaledSize and scaleFactor for the base and scale unit sizes. It sets zoom only
 * in the FIT_WITHIN and default branches.
 */
package app.pdf;

import android.util.SizeF;

import io.legere.pdfiumandroid.util.Size;

public final class PageFitter {
    /**
     * Width is targetHeight divided by height/width. For 600x800 at height 1000: 800/600 ≈ 1.333
     * and 1000/1.333 = 750, giving 750x1000.
     */
    public static SizeF fitToHeight(Size size, float targetHeight) {
        float width = size.getWidth();
        return new SizeF(
            (float) Math.floor(targetHeight / (size.getHeight() / width)), targetHeight);
    }

    /**
     * Height is targetWidth divided by width/height. For 600x800 at width 300: 300/0.75 = 400,
     * giving 300x400.
     */
    public static SizeF fitToWidth(Size size, float targetWidth) {
        float width = size.getWidth();
        float height = size.getHeight();
        float aspectRatio = width / height;
        return new SizeF(targetWidth, (float) Math.floor(targetWidth / aspectRatio));
    }

    /**
     * Fits to maxWidth first; if the height would exceed maxHeight, height is capped at maxHeight
     * and width is recomputed. E.g. 600x800 in 1000x1000: 1333 > 1000, so 750x1000.
     */
    public static SizeF fitWithin(Size size, float maxWidth, float maxHeight) {
        float width = size.getWidth();
        float height = size.getHeight();
        float aspectRatio = width / height;
        float fittedHeight = (float) Math.floor(maxWidth / aspectRatio);
        // Width is recomputed from the height cap only when the width-first height overflows;
        // otherwise maxWidth is kept as is.
        float fittedWidth = (fittedHeight <= maxHeight) ? maxWidth : (float) Math.floor(maxHeight * aspectRatio);
        if (fittedHeight > maxHeight) {
            fittedHeight = maxHeight;
        }
        return new SizeF(fittedWidth, fittedHeight);
    }

    public PageFitter(FitMode mode, Size baseUnitSize, Size scaleUnitSize, Size viewportSize, boolean vertical) {
        this.mode = mode;
        this.pageSize = viewportSize;
        this.vertical = vertical;

        switch (mode) {
            case FIT_HEIGHT -> {
                // The scale unit fills the viewport height, and its ratio to the original height
                // becomes scaleFactor. In this branch zoom keeps its default of 0.
                scaledSize = fitToHeight(scaleUnitSize, viewportSize.getHeight());
                scaleFactor = scaledSize.getHeight() / scaleUnitSize.getHeight();
                baseSize = fitToHeight(baseUnitSize, baseUnitSize.getHeight() * scaleFactor);
            }
            case FIT_WITHIN -> {
                // Calculate scale based on ORIGINAL size
                SizeF baseScaledSize = fitWithin(baseUnitSize, viewportSize.getWidth(), viewportSize.getHeight());
                float baseScale = baseScaledSize.getWidth() / baseUnitSize.getWidth();
                
                // Apply scale to SCALE unit size
                scaledSize = fitWithin(scaleUnitSize, scaleUnitSize.getWidth() * baseScale, viewportSize.getHeight());
                scaleFactor = scaledSize.getHeight() / scaleUnitSize.getHeight();
                
                // Apply scale to original page size
                baseSize = fitWithin(baseUnitSize, viewportSize.getWidth(), baseUnitSize.getHeight() * scaleFactor);
                zoom = baseSize.getWidth() / baseUnitSize.getWidth();
            }
            default -> {
                // Every mode other than FIT_HEIGHT and FIT_WITHIN lands here and fits by width.
                baseSize = fitToWidth(baseUnitSize, viewportSize.getWidth());
                zoom = baseSize.getWidth() / baseUnitSize.getWidth();
                // The scale unit gets the same zoom as the base page.
                scaledSize = fitToWidth(scaleUnitSize, scaleUnitSize.getWidth() * zoom);
                // Width fitting leaves the scale factor unset
                scaleFactor = 0f;
            }
        }
    }

    public final FitMode mode;
    /**
     * Despite its name, this holds the viewport size passed to the constructor.
     */
    public final Size pageSize;
    public final boolean vertical;
    /**
     * The only mutable field; it can be changed after construction.
     */
    public float zoom;
    public final SizeF baseSize;
    public final SizeF scaledSize;
    public final float scaleFactor;
}
