package com.caltenex.band.my.device.pillreminder.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.caltenex.band.my.model.NumberPickerModel;

import java.util.ArrayList;
import java.util.List;

import utils.DensityUtils;

/**
 * A vertical wheel of items. A drag or fling moves the selection item by item, round the ends when
 * cyclic; when it settles the item-selected listener is told.
 */
public class MyWheelPicker extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(MyWheelPicker picker, Object data, int position);
    }

    /** A fling carries the wheel on by its speed times this many seconds. */
    private static final float FLING_SECONDS = 0.2F;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private OnItemSelectedListener onItemSelectedListener;
    private List data = new ArrayList();
    private int selectedPosition;
    /** The item at the centre; fractional while a drag moves the wheel. */
    private float scroll;
    private float lastY;
    private boolean cyclic;
    private boolean atmospheric;
    private boolean curtain;
    private boolean indicator;
    private int itemTextColor = Color.GRAY;
    private int selectedItemTextColor = Color.BLACK;
    private int indicatorColor = Color.GRAY;
    private int itemSpace;

    public MyWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DensityUtils.dpToPx(context, 18));
        itemSpace = DensityUtils.dpToPx(context, 12);
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    public void setCyclic(boolean cyclic) { this.cyclic = cyclic; }
    public void setAtmospheric(boolean atmospheric) { this.atmospheric = atmospheric; }
    public void setCurtain(boolean curtain) { this.curtain = curtain; }
    public void setIndicator(boolean indicator) { this.indicator = indicator; }
    public void setItemTextColor(int itemTextColor) { this.itemTextColor = itemTextColor; }
    public void setSelectedItemTextColor(int color) { selectedItemTextColor = color; }
    public void setIndicatorColor(int indicatorColor) { this.indicatorColor = indicatorColor; }
    public void setItemTextSize(int itemTextSize) { paint.setTextSize(itemTextSize); }
    public void setItemSpace(int itemSpace) { this.itemSpace = itemSpace; }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public List getData() { return data; }

    public void setData(List data) {
        this.data = data;
        invalidate();
    }

    public int getCurrentItemPosition() { return selectedPosition; }

    public void setSelectedItemPosition(int position) {
        selectedPosition = position;
        scroll = position;
        invalidate();
    }

    public void setNumberRange(int min, int max, int unit, int value) {
        NumberPickerModel numbers = new NumberPickerModel(min, max, unit);
        setData(numbers.getNumbers());
        setSelectedItemPosition(numbers.indexOf(value));
    }

    public int getSelectNumber() { return (Integer) data.get(selectedPosition); }

    private float getItemHeight() {
        return paint.getFontSpacing() + itemSpace;
    }

    /** A wheel that is not cyclic stops at its ends. */
    private float limit(float position) {
        return cyclic ? position : Math.max(0, Math.min(data.size() - 1, position));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // The wheel, not the page around it, takes the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (action == MotionEvent.ACTION_MOVE) {
            scroll = limit(scroll - (event.getY() - lastY) / getItemHeight());
            invalidate();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            velocityTracker.computeCurrentVelocity(1000);
            float velocity = velocityTracker.getYVelocity();
            float flingItems = Math.abs(velocity) < minFlingVelocity ? 0 : -velocity * FLING_SECONDS / getItemHeight();
            velocityTracker.recycle();
            velocityTracker = null;
            setSelectedItemPosition(Math.floorMod(Math.round(limit(scroll + flingItems)), data.size()));
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(this, data.get(selectedPosition), selectedPosition);
            }
        }
        lastY = event.getY();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = getItemHeight();
        float centerY = getHeight() / 2F;
        float top = centerY - itemHeight / 2;
        float bottom = centerY + itemHeight / 2;
        paint.setColor(indicatorColor);
        if (curtain) {
            paint.setAlpha(0x33);
            canvas.drawRect(0, top, getWidth(), bottom, paint);
            paint.setAlpha(0xFF);
        }
        if (indicator) {
            canvas.drawLine(0, top, getWidth(), top, paint);
            canvas.drawLine(0, bottom, getWidth(), bottom, paint);
        }
        int halfVisibleItems = (int) (centerY / itemHeight) + 1;
        int center = Math.round(scroll);
        for (int item = center - halfVisibleItems; item <= center + halfVisibleItems; item++) {
            int position = cyclic && !data.isEmpty() ? Math.floorMod(item, data.size()) : item;
            if (position < 0 || position >= data.size()) {
                continue;
            }
            float distance = item - scroll;
            paint.setColor(item == center ? selectedItemTextColor : itemTextColor);
            if (atmospheric) {
                // Items fade away from the centre.
                paint.setAlpha((int) (0xFF * Math.max(0, 1 - Math.abs(distance) / (halfVisibleItems + 1))));
            }
            float baseline = centerY + distance * itemHeight - (paint.ascent() + paint.descent()) / 2;
            canvas.drawText(String.valueOf(data.get(position)), getWidth() / 2F, baseline, paint);
        }
    }
}
