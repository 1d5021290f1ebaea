// Stands for Material's DrawableWithAnimatedVisibilityChange (base of the progress indicator drawables).
package app.indicator;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public abstract class IndicatorBaseDrawable extends Drawable {
    public final Context context;
    public final IndicatorConfig config;
    public Object animatorScaleProvider;
    public ValueAnimator showAnimator;
    public ValueAnimator hideAnimator;
    public final Paint paint = new Paint();
    public int totalAlpha;

    public IndicatorBaseDrawable(Context context, IndicatorConfig config) {
        this.context = context;
        this.config = config;
    }

    /**
     * This stub always reports false and, below, a fixed grow fraction of 1, where Material
     * derives both from its show and hide animators.
     */
    public boolean isRunning() {
        return false;
    }

    public float getGrowFraction() {
        return 1.0f;
    }

    @Override
    public void setAlpha(int alpha) {
        this.totalAlpha = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public boolean setVisible(boolean visible, boolean restart, boolean animate) {
        return super.setVisible(visible, restart);
    }
}
