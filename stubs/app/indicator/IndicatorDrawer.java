// Stands for Material's DrawingDelegate (adjusts the canvas before the indicator is drawn).
package app.indicator;

import android.graphics.Canvas;
import android.graphics.Rect;

public abstract class IndicatorDrawer {
    public abstract void adjustCanvas(Canvas canvas, Rect bounds, float fraction, boolean showing, boolean hiding);
}
