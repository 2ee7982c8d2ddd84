/*
 * Draws a prize wheel from a list of LuckyItem and animates it to a chosen segment. Callers set
 * data, and optionally round and the listener, and then call startLuckyWheelWithTargetIndex. An
 * ObjectAnimator drives the view's ROTATION property while onDraw redraws the wedges and keeps the
 * pointer upright, and the end callback reports the result. The animator is the only state shared
 * between spins: a running spin blocks new ones, and detaching the view cancels it without a
 * report.
 */
package com.pribenix.stickerimoji.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of equal coloured segments under a fixed pointer at the top. Segment i spans the angles
 * [i*360/n, (i+1)*360/n) measured clockwise from the pointer when the view is not rotated. A spin
 * rotates the view itself (clockwise, getRotation()), so the segment under the pointer is the one
 * holding the angle (360 - getRotation() mod 360) mod 360; the pointer is drawn counter-rotated so
 * that it stays at the top.
 */
public class LuckyWheelView extends View {
    /** Called when a spin ends, with the 1-based number of the segment under the pointer. */
    public interface LuckyRoundItemSelectedListener {
        void LuckyRoundItemSelected(int index);
    }

    /**
     * Each spin lasts this long, however many turns it makes.
     */
    private static final long SPIN_DURATION_MS = 4000;

    /**
     * Starts empty, so until setData runs a spin request is ignored and onDraw paints only the hub
     * and the pointer.
     */
    private List<LuckyItem> data = new ArrayList<>();
    private int round = 5;
    private LuckyRoundItemSelectedListener listener;
    /**
     * The latest spin; it is checked to refuse overlapping spins and is cancelled when the view is
     * detached.
     */
    private ObjectAnimator animator;

    private final Paint segmentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Path pointer = new Path();

    public LuckyWheelView(Context context) {
        this(context, null);
    }

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setColor(Color.WHITE);
        pointerPaint.setColor(Color.parseColor("#D32F2F"));
    }

    public void setData(List<LuckyItem> data) {
        // Keeps the given list itself, so later edits to that list show only after the next
        // redraw.
        this.data = data;
        invalidate();
    }

    /** Full turns made by each spin before it settles on its target. */
    public void setRound(int round) {
        this.round = round;
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Spins the wheel clockwise for the set number of turns, decelerating, and stops with the centre
     * of segment {@code index} (0-based) under the pointer; then the listener gets index + 1.
     * Ignored while a spin is running.
     */
    public void startLuckyWheelWithTargetIndex(final int index) {
        if (data.isEmpty() || index < 0 || index >= data.size() || (animator != null && animator.isRunning())) {
            return;
        }
        float sweep = 360f / data.size();
        // Brings the current angle into [0, 360) without moving the picture; for example, -90
        // becomes 270.
        float start = getRotation() % 360f;
        if (start < 0) {
            start += 360f;
        }
        // The wheel angle under the pointer is -rotation, so the target centre needs rotation -centre.
        float end = Math.max(round, 0) * 360f + (360f - (index + 0.5f) * sweep);
        // Keeps the spin clockwise when few or no turns are asked for: with round 0, start 300 and
        // a target of 225, end becomes 585.
        if (end <= start) {
            end += 360f;
        }
        setRotation(start);
        // In the example, 2025 % 360 = 225, and 360 - 225 = 135 lies in segment 1, so the resting
        // angle matches the target.
        final float finalRotation = end % 360f;
        animator = ObjectAnimator.ofFloat(this, View.ROTATION, start, end);
        animator.setDuration(SPIN_DURATION_MS);
        animator.setInterpolator(new DecelerateInterpolator(2f));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidate(); // redraws the pointer against the new rotation
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // onAnimationEnd also runs after a cancel, so this flag stops a cancelled spin from
            // reporting.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Replaces the large end angle with its equivalent below 360, so the rotation does
                // not keep growing from spin to spin.
                setRotation(finalRotation);
                invalidate();
                if (listener != null && !cancelled) {
                    listener.LuckyRoundItemSelected(index + 1);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel(); // a spin of a closed screen reports nothing
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred size is 300 dp, for example 600 px at density 2, and each measure spec may
        // then adjust it.
        int preferred = (int) (300 * getResources().getDisplayMetrics().density);
        // Taking the smaller side keeps the wheel square.
        int size = Math.min(resolveSize(preferred, widthMeasureSpec), resolveSize(preferred, heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) * 0.96f;
        // Before layout the size is zero, so nothing is drawn.
        if (radius <= 0) {
            return;
        }
        int n = data.size();
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        textPaint.setTextSize(radius * 0.13f);
        rimPaint.setStrokeWidth(radius * 0.02f);
        // With no items the loop below does not run, so this fallback only avoids dividing by
        // zero.
        float sweep = n > 0 ? 360f / n : 360f;
        for (int i = 0; i < n; i++) {
            LuckyItem item = data.get(i);
            // Canvas angles start at 3 o'clock; the pointer sits at -90 degrees (12 o'clock).
            segmentPaint.setColor(item.color);
            canvas.drawArc(oval, -90f + i * sweep, sweep, true, segmentPaint);
            // The same wedge stroked in white outlines each segment.
            canvas.drawArc(oval, -90f + i * sweep, sweep, true, rimPaint);
            if (item.text != null) {
                canvas.save();
                // The text is laid out at 12 o'clock and then turned to the segment's centre, for
                // example 135 degrees for i = 1 of 4.
                canvas.rotate((i + 0.5f) * sweep, cx, cy);
                canvas.drawText(item.text, cx, cy - radius * 0.68f, textPaint);
                canvas.restore();
            }
        }
        canvas.drawCircle(cx, cy, radius * 0.12f, pointerPaint);
        // The pointer: undo the view's own rotation so it stays at the top, inside the wheel.
        canvas.save();
        canvas.rotate(-getRotation(), cx, cy);
        float half = radius * 0.09f;
        float top = cy - radius;
        pointer.reset();
        // A triangle with its base on the wheel's top edge, 0.18 radius wide, pointing 0.2 radius
        // inward.
        pointer.moveTo(cx - half, top);
        pointer.lineTo(cx + half, top);
        pointer.lineTo(cx, top + radius * 0.2f);
        pointer.close();
        canvas.drawPath(pointer, pointerPaint);
        canvas.restore();
    }
}
