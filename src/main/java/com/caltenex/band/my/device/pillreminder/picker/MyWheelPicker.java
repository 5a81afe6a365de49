/*
 * Draws a list of values as a vertical wheel centred on the selected item, and lets a drag or
 * fling change that item. scroll holds the fractional item at the centre. Touch moves update
 * scroll, and onDraw lays rows out around it. Lifting the finger adds the fling, rounds to a whole
 * position, stores it as currentItemPosition and reports it to the listener. setNumberRange fills
 * data from a NumberPickerModel and selects the given value's index.
 */
package com.caltenex.band.my.device.pillreminder.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.caltenex.band.my.model.NumberPickerModel;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import utils.DensityUtils;

/** A vertical wheel: a drag or fling moves it item by item, and when it settles the listener is told. */
public class MyWheelPicker extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(MyWheelPicker picker, Object data, int position);
    }

    private static final float FLING_SECONDS = 0.2F;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private VelocityTracker velocityTracker;
    @Setter
    private OnItemSelectedListener onItemSelectedListener;
    @Getter
    @Setter
    private List data = new ArrayList();
    @Getter
    private int currentItemPosition;
    private float scroll; // the item at the centre, fractional while dragged
    private float lastY;
    @Setter
    private boolean cyclic, atmospheric, curtain, indicator;
    @Setter
    private int itemTextColor = Color.GRAY, selectedItemTextColor = Color.BLACK, indicatorColor = Color.GRAY, itemSpace;

    public MyWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DensityUtils.dpToPx(context, 18));
    }

    public void setItemTextSize(int size) {
        paint.setTextSize(size);
    }

    /**
     * Casts the selected item to Integer, so this suits only wheels filled with numbers, such as
     * those set through setNumberRange.
     */
    public int getSelectNumber() {
        return (Integer) data.get(currentItemPosition);
    }

    /**
     * Also snaps scroll to the whole position, so the next drag starts from it; this path never
     * calls the listener.
     */
    public void setSelectedItemPosition(int position) {
        currentItemPosition = position;
        scroll = position;
        invalidate();
    }

    public void setNumberRange(int min, int max, int unit, int value) {
        NumberPickerModel numbers = new NumberPickerModel(min, max, unit);
        setData(numbers.getNumbers());
        setSelectedItemPosition(numbers.indexOf(value));
    }

    /**
     * One row is a line of text plus itemSpace pixels; drags and flings are turned into item
     * counts by dividing by this.
     */
    private float getItemHeight() {
        return paint.getFontSpacing() + itemSpace;
    }

    /**
     * A cyclic wheel allows any position and wraps it later; otherwise it is clamped to 0..size-1,
     * and on empty data max(0, -1) gives 0.
     */
    private float limit(float position) {
        return cyclic ? position : Math.max(0, Math.min(data.size() - 1, position));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // The drag moves the wheel, not the page.
            getParent().requestDisallowInterceptTouchEvent(true);
            velocityTracker = VelocityTracker.obtain();
        }
        // Every event of the gesture feeds the tracker, so UP can measure the speed at release.
        velocityTracker.addMovement(event);
        if (action == MotionEvent.ACTION_MOVE) {
            // Dragging down (Y grows) lowers scroll and brings earlier items to the centre; with
            // 60 px rows, a 30 px drag moves half an item.
            scroll = limit(scroll - (event.getY() - lastY) / getItemHeight());
            invalidate();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            velocityTracker.computeCurrentVelocity(1000);
            // The velocity is in px per second, and the wheel travels as if it kept that speed for
            // 0.2 s; -3000 px/s upward with 60 px rows adds 10 items.
            float flingItems = -velocityTracker.getYVelocity() * FLING_SECONDS / getItemHeight();
            velocityTracker.recycle();
            // The target is clamped, rounded to the nearest item and wrapped with floorMod, so a
            // cyclic wheel at -1 lands on the last item.
            setSelectedItemPosition(Math.floorMod(Math.round(limit(scroll + flingItems)), data.size()));
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(this, data.get(currentItemPosition), currentItemPosition);
            }
        }
        // lastY is updated on every action, so each MOVE measures only the step since the previous
        // event.
        lastY = event.getY();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = getItemHeight();
        float centerY = getHeight() / 2F;
        float top = centerY - itemHeight / 2;
        float bottom = top + itemHeight;
        paint.setColor(indicatorColor);
        if (indicator) {
            canvas.drawLine(0, top, getWidth(), top, paint);
            canvas.drawLine(0, bottom, getWidth(), bottom, paint);
        }
        if (curtain) {
            // The alpha applies to the indicator colour just set, giving a faint band over the
            // selected row.
            paint.setAlpha(0x33);
            canvas.drawRect(0, top, getWidth(), bottom, paint);
        }
        // Covers half the height plus one row on each side; a height of 300 with 60 px rows gives
        // 2 + 1 = 3, so 7 rows are drawn.
        int halfVisibleItems = (int) (centerY / itemHeight) + 1;
        int center = Math.round(scroll);
        for (int item = center - halfVisibleItems; item <= center + halfVisibleItems; item++) {
            // The isEmpty test keeps floorMod from dividing by zero; on a non-cyclic wheel, rows
            // outside the data fail the range check below.
            int position = cyclic && !data.isEmpty() ? Math.floorMod(item, data.size()) : item;
            if (position >= 0 && position < data.size()) {
                float distance = item - scroll;
                paint.setColor(item == center ? selectedItemTextColor : itemTextColor);
                if (atmospheric) {
                    // Fades rows linearly with distance from the centre; with 3 half-visible rows,
                    // a row 2 away gets 0xFF * 0.5, which is 127.
                    paint.setAlpha((int) (0xFF * Math.max(0, 1 - Math.abs(distance) / (halfVisibleItems + 1))));
                }
                // Shifting by half of ascent plus descent centres the glyphs vertically on the row
                // instead of sitting them on its middle.
                float baseline = centerY + distance * itemHeight - (paint.ascent() + paint.descent()) / 2;
                canvas.drawText(String.valueOf(data.get(position)), getWidth() / 2F, baseline, paint);
            }
        }
    }
}
