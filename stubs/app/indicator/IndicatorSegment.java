// Stands for Material's DrawingDelegate.ActiveIndicator (one coloured segment of the indicator).
package app.indicator;

public final class IndicatorSegment {
    public float startFraction;
    public float endFraction;
    public int color;
}
