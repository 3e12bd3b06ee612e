package app.pdf;

/**
 * How PageFitter sizes pages against the viewport.
 */
public enum FitMode {
    FIT_WIDTH,
    FIT_HEIGHT,
    FIT_WITHIN
}
