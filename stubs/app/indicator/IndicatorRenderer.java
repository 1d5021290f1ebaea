// Stands for Material's concrete progress-indicator DrawingDelegate (size and segment filling).
package app.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class IndicatorRenderer extends IndicatorDrawer {
    public abstract int getPreferredSize();

    public abstract void fillIndicator(Canvas canvas, Paint paint, float startFraction, float endFraction, int color, int startGap, int endGap);
}
