// Stands for Material's BaseProgressIndicatorSpec (indicator colours, track colour, gap size).
package app.indicator;

public class IndicatorConfig {
    public int[] indicatorColors;
    public int trackColor;
    public int gapSize;
}
