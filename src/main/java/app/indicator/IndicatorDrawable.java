/*
 * Draws an indicator as a track plus coloured segments whose start and end fractions come from the
 * animator. Each fill is done by the renderer after it adjusts the canvas for the grow fraction
 * and the show or hide state. When the system animator duration scale is zero and a static
 * drawable is present, visibility changes and drawing go to that drawable instead, tinted with the
 * first indicator colour. Visibility changes cancel a stopped animator and restart it when the
 * drawable is shown with animation.
 */
package app.indicator;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;

import drawable.DrawableTint;

import java.util.List;

import util.Callbacks;
import vector.WrappedDrawable;

public final class IndicatorDrawable extends IndicatorBaseDrawable {

    public IndicatorRenderer indicatorRenderer;
    public IndicatorAnimator indicatorAnimator;
    public WrappedDrawable staticDrawable;

    public IndicatorDrawable(Context context, IndicatorConfig config) {
        super(context, config);
    }

    @Override
    public final int getIntrinsicHeight() {
        // Width and height both come from the renderer's preferred size, so the intrinsic shape is
        // square; indicatorRenderer must be assigned before the drawable is measured.
        return this.indicatorRenderer.getPreferredSize();
    }

    @Override
    public final int getIntrinsicWidth() {
        return this.indicatorRenderer.getPreferredSize();
    }

    public final boolean isAnimationDisabled() {
        // True only when animatorScaleProvider is set and the global animator duration scale reads
        // exactly 0; a missing setting counts as 1.0, so animations stay on.
        return animatorScaleProvider != null
                && Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0f) == 0.0f;
    }

    @Override
    public final boolean setVisible(boolean visible, boolean restart, boolean animate) {
        // The base class records the new visibility first, and its result is what is returned even
        // when the animator is started below.
        boolean superVisibility = super.setVisible(visible, restart, animate);
        if (isAnimationDisabled() && this.staticDrawable != null) {
            return this.staticDrawable.setVisible(visible, restart);
        }
        if (!isRunning()) {
            Animator animator = this.indicatorAnimator.animator;
            if (animator != null) {
                animator.cancel();
            }
        }
        // Starts the segment animation when becoming visible with animate requested, or on API 22
        // and lower whenever animations are not disabled, even if animate is false.
        if (visible && ((animate || (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1 && !isAnimationDisabled())))) {
            this.indicatorAnimator.start();
        }
        return superVisibility;
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect clipBounds = new Rect();
        // Nothing is drawn for empty bounds, an invisible drawable or a canvas whose clip is
        // empty, which is when getClipBounds returns false.
        if (getBounds().isEmpty() || !isVisible() || !canvas.getClipBounds(clipBounds)) {
            return;
        }
        if (isAnimationDisabled() && this.staticDrawable != null) {
            this.staticDrawable.setBounds(getBounds());
            DrawableTint.setTint(this.staticDrawable, config.indicatorColors[0]);
            this.staticDrawable.draw(canvas);
            return;
        }
        // Paired with the restore at the end, so the transform applied by adjustCanvas does not
        // carry over to later drawing on this canvas.
        canvas.save();
        IndicatorDrawer drawer = this.indicatorRenderer;
        Rect bounds = getBounds();
        float growFraction = getGrowFraction();
        boolean showing = showAnimator != null && showAnimator.isRunning();
        ValueAnimator valueAnimator = this.hideAnimator;

        drawer.adjustCanvas(canvas, bounds, growFraction, showing, valueAnimator != null && valueAnimator.isRunning());

        IndicatorConfig indicatorConfig = config;
        Paint paint = this.paint;
        int gapSize = indicatorConfig.gapSize;
        int firstIndex = 0;
        int trackAlpha = this.totalAlpha;

        // with a gap the track only fills the space after the last segment up to the first one
        if (gapSize != 0) {
            // This branch needs at least one segment, since both the first and the last are read.
            IndicatorSegment firstSegment = (IndicatorSegment) this.indicatorAnimator.segments.get(0);
            List segments = this.indicatorAnimator.segments;
            IndicatorSegment lastSegment = (IndicatorSegment) segments.get(segments.size() - 1);
            IndicatorRenderer renderer = this.indicatorRenderer;
            float trackStart = lastSegment.endFraction;

            // Adding 1 lets the track wrap past the end: a last segment ending at 0.8 and a first
            // starting at 0.1 give a track from 0.8 to 1.1.
            float trackEnd = firstSegment.startFraction + 1.0f;
            int trackColor = indicatorConfig.trackColor;

            renderer.fillIndicator(canvas, paint, trackStart, trackEnd, Callbacks.withAlpha(trackColor, 0), gapSize, gapSize);

            // After the wrapped track, the fills between segments in the loop below use alpha 0
            // instead of totalAlpha.
            trackAlpha = 0;
        } else {
            this.indicatorRenderer.fillIndicator(canvas, paint, 0.0f, 1.0f,
                    Callbacks.withAlpha(indicatorConfig.trackColor, trackAlpha), 0, 0);
        }
        for (int index = firstIndex; index < this.indicatorAnimator.segments.size(); index++) {
            IndicatorSegment segment = (IndicatorSegment) this.indicatorAnimator.segments.get(index);
            IndicatorRenderer renderer = this.indicatorRenderer;
            float start = segment.startFraction;
            float end = segment.endFraction;
            int color = segment.color;
            int alpha = this.totalAlpha;
            renderer.fillIndicator(canvas, paint, start, end, Callbacks.withAlpha(color, alpha), 0, 0);
            // Gap fills run only for a positive gapSize, from the previous segment's end to this
            // one's start, after the segment itself; a negative gapSize still takes the
            // wrapped-track branch above.
            if (index > 0 && gapSize > 0) {
                IndicatorSegment previous = (IndicatorSegment) this.indicatorAnimator.segments.get(index - 1);
                IndicatorRenderer gapRenderer = this.indicatorRenderer;
                float gapStart = previous.endFraction;
                float gapEnd = segment.startFraction;
                int trackColor = indicatorConfig.trackColor;
                gapRenderer.fillIndicator(canvas, paint, gapStart, gapEnd, Callbacks.withAlpha(trackColor, trackAlpha), gapSize, gapSize);
            }
        }
        canvas.restore();

    }
}
