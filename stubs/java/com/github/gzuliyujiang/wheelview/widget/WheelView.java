// Stand-in for the AndroidPicker library (com.github.gzuliyujiang), written from its callers: a vertical wheel of items that scrolls, flings and snaps to the one in the middle.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    /** The scroll states that onWheelScrollStateChanged reports. */
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    /**
     * Always five rows in this stub; the library's WheelView lets setVisibleItemCount change this
     * and also offers cyclic scrolling and curved drawing, none of which this stub has.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFling;
    private final int maxFling;
    private List<?> data = new ArrayList<>();
    private WheelFormatter formatter;
    private OnWheelChangedListener listener;
    private VelocityTracker velocityTracker;
    private int selectedPosition;
    private int scrollOffset;
    private float lastY;
    private float downY;
    private boolean dragging;
    private boolean moving;
    private int lastScrollerY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        // attrs reaches only View here, while the library's WheelView also reads its own styled
        // attributes, such as text size and colors, from it.
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFling = configuration.getScaledMinimumFlingVelocity();
        maxFling = configuration.getScaledMaximumFlingVelocity();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        TypedValue value = new TypedValue();
        boolean themed = context.getTheme().resolveAttribute(android.R.attr.textColorPrimary, value, true);
        paint.setColor(themed && value.resourceId != 0 ? context.getColor(value.resourceId) : themed ? value.data : Color.BLACK);
    }

    public void setData(List<?> data) {
        this.data = data == null ? new ArrayList<>() : new ArrayList<>(data);
        selectedPosition = Math.max(0, Math.min(selectedPosition, this.data.size() - 1));
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public List<?> getData() {
        return data;
    }

    /** Selects the item equal to value, or whose text is the value's text. */
    public void setDefaultValue(Object value) {
        for (int i = 0; i < data.size(); i++) {
            Object item = data.get(i);
            if (item == null ? value == null : item.equals(value) || formatItem(item).equals(String.valueOf(value))) {
                setDefaultPosition(i);
                return;
            }
        }
    }

    /** Selects the item at position; a position outside the data is ignored. */
    public void setDefaultPosition(int position) {
        if (position < 0 || position >= data.size()) {
            return;
        }
        scroller.forceFinished(true);
        scrollOffset = 0;
        if (position != selectedPosition) {
            selectedPosition = position;
            if (listener != null) {
                listener.onWheelSelected(this, position);
            }
        }
        invalidate();
    }

    public int getCurrentPosition() {
        return selectedPosition;
    }

    @SuppressWarnings("unchecked")
    public <T> T getCurrentItem() {
        return data.isEmpty() ? null : (T) data.get(selectedPosition);
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        requestLayout();
        invalidate();
    }

    public Typeface getTypeface() {
        return paint.getTypeface();
    }

    public void setFormatter(WheelFormatter formatter) {
        this.formatter = formatter;
        invalidate();
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }

    private String formatItem(Object item) {
        if (formatter != null) {
            return formatter.formatItem(item);
        }
        return item == null ? "" : item.toString();
    }

    private int itemHeight() {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float textHeight = Math.max(metrics.descent - metrics.ascent, paint.getTextSize());
        return Math.max(1, (int) Math.ceil(textHeight * 2.2f));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widest = 0;
        for (Object item : data) {
            widest = Math.max(widest, (int) paint.measureText(formatItem(item)));
        }
        int width = widest + getPaddingLeft() + getPaddingRight() + itemHeight();
        int height = itemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        int baseColor = paint.getColor();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float textOffset = -(metrics.ascent + metrics.descent) / 2f;
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int position = selectedPosition + i;
            if (position < 0 || position >= data.size()) {
                continue;
            }
            float y = centerY + i * itemHeight + scrollOffset;
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * (VISIBLE_ITEMS / 2f)));
            paint.setAlpha((int) (255 * (1f - 0.7f * distance)));
            canvas.drawText(formatItem(data.get(position)), centerX, y + textOffset, paint);
        }
        paint.setColor(baseColor);
        paint.setAlpha(255);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
        int lineColor = paint.getColor();
        paint.setColor((lineColor & 0x00FFFFFF) | 0x33000000);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        paint.setColor(lineColor);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                scroller.forceFinished(true);
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                    moving = true;
                    if (listener != null) {
                        listener.onWheelScrollStateChanged(this, SCROLL_STATE_DRAGGING);
                    }
                }
                if (dragging) {
                    scrollBy(event.getY() - lastY);
                }
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFling);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                lastScrollerY = 0;
                moving = true;
                if (!dragging && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // A tap moves the tapped row to the middle.
                    int rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight());
                    scroller.startScroll(0, 0, 0, -rows * itemHeight() - scrollOffset, 250);
                } else if (Math.abs(velocity) > minFling) {
                    scroller.fling(0, 0, 0, (int) velocity, 0, 0, -data.size() * itemHeight(), data.size() * itemHeight());
                } else {
                    snap();
                }
                dragging = false;
                postInvalidateOnAnimation();
                return true;
            default:
                return true;
        }
    }

    /** Moves by dy pixels, changing the selected item each time a whole row passes the middle. */
    private void scrollBy(float dy) {
        int itemHeight = itemHeight();
        scrollOffset += Math.round(dy);
        int rows = scrollOffset / itemHeight;
        if (rows != 0) {
            int target = Math.max(0, Math.min(data.size() - 1, selectedPosition - rows));
            scrollOffset -= (selectedPosition - target) * itemHeight;
            selectPosition(target);
        }
        // No scrolling past the first and last items.
        if ((selectedPosition == 0 && scrollOffset > 0) || (selectedPosition == data.size() - 1 && scrollOffset < 0)) {
            scrollOffset = 0;
        }
        if (listener != null) {
            listener.onWheelScrolled(this, scrollOffset);
        }
        invalidate();
    }

    private void selectPosition(int position) {
        if (position != selectedPosition) {
            selectedPosition = position;
            if (listener != null) {
                listener.onWheelSelected(this, position);
            }
        }
    }

    /** Scrolls to the nearest whole row. */
    private void snap() {
        int itemHeight = itemHeight();
        int target = Math.abs(scrollOffset) > itemHeight / 2 ? Integer.signum(scrollOffset) * itemHeight : 0;
        lastScrollerY = 0;
        scroller.startScroll(0, 0, 0, target - scrollOffset, 200);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (dragging || !moving) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            scrollBy(y - lastScrollerY);
            lastScrollerY = y;
            postInvalidateOnAnimation();
        } else if (scrollOffset != 0) {
            snap();
        } else {
            moving = false;
            if (listener != null) {
                listener.onWheelScrollStateChanged(this, SCROLL_STATE_IDLE);
            }
        }
    }
}
