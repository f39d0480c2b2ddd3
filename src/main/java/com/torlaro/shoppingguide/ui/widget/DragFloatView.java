/*
 * Moves itself by translation rather than layout, so its left and top stay fixed and the drag
 * range is worked out from them. A press records the raw touch point and the current translation.
 * Movement past the system touch slop turns the gesture into a drag, clamped to stay inside the
 * parent. On release it either animates translationX to the closer side or, if no drag began,
 * performs a click.
 */
package com.torlaro.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A floating view the user can drag; on release it snaps to the nearer left/right edge of its
 * parent. A tap without a drag is a click.
 */
public class DragFloatView extends FrameLayout {
    /**
     * The minimum finger travel, in pixels, before a press counts as a drag; it comes from the
     * device's ViewConfiguration.
     */
    private final int touchSlop;
    /**
     * The raw screen point at the press and the translation at that moment. Moves are measured
     * from these, so the view keeps its offset from one drag to the next.
     */
    private float downX, downY, startTx, startTy;
    private boolean dragging;

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true; // children do not take the touch: the whole view drags or clicks
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                startTx = getTranslationX();
                startTy = getTranslationY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX, dy = ev.getRawY() - downY;
                // Travel is measured in a straight line from the press. Once it passes the slop,
                // the gesture stays a drag until release, even if the finger comes back.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) dragging = true;
                if (dragging) {
                    View parent = (View) getParent();
                    // The bounds keep the view inside the parent: a translation of -getLeft() puts
                    // its left edge on the parent's left, and parent width minus getRight() puts
                    // its right edge on the parent's right. For example, left 600 and right 700 in
                    // a 720-wide parent allow -600 to 20.
                    setTranslationX(clamp(startTx + dx, -getLeft(), parent == null ? 0 : parent.getWidth() - getRight()));
                    setTranslationY(clamp(startTy + dy, -getTop(), parent == null ? 0 : parent.getHeight() - getBottom()));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) snapToEdge();
                else performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture still snaps if it was a drag, but never clicks.
                if (dragging) snapToEdge();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void snapToEdge() {
        View parent = (View) getParent();
        if (parent == null) return;
        // The centre includes the current translation, and vertical translation is left as it is.
        // For example, left 600, width 100 and translation -400 give a centre of 250, which is
        // under 360 in a 720-wide parent, so the target is -600.
        float center = getLeft() + getTranslationX() + getWidth() / 2f;
        float target = center < parent.getWidth() / 2f ? -getLeft() : parent.getWidth() - getRight();
        animate().translationX(target).setDuration(200).start();
    }

    private static float clamp(float v, float min, float max) {
        // When max is below min, as for a view larger than its parent, v passes through unclamped.
        return max < min ? v : Math.max(min, Math.min(max, v));
    }
}
