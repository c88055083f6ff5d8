package club.miletor.android.blocks.imageblockutils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * An image view that the user can zoom with two fingers or a double tap and pan with one finger.
 * The image is fitted into the view and centred; the user's zoom and pan are kept in an outer
 * matrix applied after that fit, and listeners hear of each change to it.
 */
public class PinchImageView extends ImageView {

    /** No gesture in progress. */
    public static final int PINCH_MODE_FREE = 0;
    /** One finger pans the image. */
    public static final int PINCH_MODE_SCROLL = 1;
    /** Two fingers zoom the image. */
    public static final int PINCH_MODE_SCALE = 2;

    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /** Told each time the user's zoom or pan changes. */
    public interface OuterMatrixChangedListener {
        void onOuterMatrixChanged(PinchImageView pinchImageView);
    }

    private final Matrix outerMatrix = new Matrix();
    private final Matrix scaleStartMatrix = new Matrix();
    private final PointF lastMovePoint = new PointF();
    private final PointF scaleStartMid = new PointF();
    private float scaleStartDistance;
    private int pinchMode = PINCH_MODE_FREE;
    private boolean doubleChangeSize = true;
    private final List<OuterMatrixChangedListener> outerMatrixChangedListeners = new ArrayList<>();
    private final GestureDetector gestureDetector;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                performClick();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubleChangeSize && pinchMode != PINCH_MODE_SCALE) {
                    doubleTap(e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    public int getPinchMode() {
        return pinchMode;
    }

    /** Whether a double tap zooms the image in and out. */
    public boolean isDoubleChangeSize() {
        return doubleChangeSize;
    }

    public void setDoubleChangeSize(boolean doubleChangeSize) {
        this.doubleChangeSize = doubleChangeSize;
    }

    public void addOuterMatrixChangedListener(OuterMatrixChangedListener listener) {
        if (listener != null && !outerMatrixChangedListeners.contains(listener)) {
            outerMatrixChangedListeners.add(listener);
        }
    }

    public void removeOuterMatrixChangedListener(OuterMatrixChangedListener listener) {
        outerMatrixChangedListeners.remove(listener);
    }

    /**
     * The matrix that maps the image's own pixels to the view: the fit into the view, then the
     * user's zoom and pan.
     */
    public Matrix getCurrentImageMatrix(Matrix matrix) {
        Matrix result = matrix == null ? new Matrix() : matrix;
        result.reset();
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && viewWidth > 0 && viewHeight > 0) {
            result.setRectToRect(
                    new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(getPaddingLeft(), getPaddingTop(),
                            getPaddingLeft() + viewWidth, getPaddingTop() + viewHeight),
                    Matrix.ScaleToFit.CENTER);
        }
        result.postConcat(outerMatrix);
        return result;
    }

    /**
     * Where the image is drawn in the view, after the fit and the user's zoom and pan. Empty while
     * there is no image or the view has no size.
     */
    public RectF getImageBound(RectF rect) {
        RectF result = rect == null ? new RectF() : rect;
        result.setEmpty();
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() <= 0 || getHeight() <= 0) {
            return result;
        }
        result.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getCurrentImageMatrix(null).mapRect(result);
        return result;
    }

    /** The image's place in the view; the same rect as {@link #getImageBound}. */
    public RectF getDisplayRect(RectF rect) {
        return getImageBound(rect);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (pinchMode == PINCH_MODE_SCALE) {
            return true;
        }
        RectF bound = getImageBound(null);
        if (bound.isEmpty()) {
            return false;
        }
        return direction > 0 ? bound.right > getWidth() : bound.left < 0;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (pinchMode == PINCH_MODE_SCALE) {
            return true;
        }
        RectF bound = getImageBound(null);
        if (bound.isEmpty()) {
            return false;
        }
        return direction > 0 ? bound.bottom > getHeight() : bound.top < 0;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // A new image starts unzoomed.
        // The field is still unset while the superclass constructor runs.
        if (outerMatrix != null) {
            outerMatrix.reset();
        }
        pinchMode = PINCH_MODE_FREE;
        super.setImageDrawable(drawable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            super.onDraw(canvas);
            return;
        }
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        int saved = canvas.save();
        canvas.concat(getCurrentImageMatrix(null));
        drawable.draw(canvas);
        canvas.restoreToCount(saved);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                pinchMode = PINCH_MODE_SCROLL;
                lastMovePoint.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2) {
                    startScale(event, -1);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (pinchMode == PINCH_MODE_SCROLL) {
                    scrollBy(event.getX() - lastMovePoint.x, event.getY() - lastMovePoint.y);
                    lastMovePoint.set(event.getX(), event.getY());
                } else if (pinchMode == PINCH_MODE_SCALE && event.getPointerCount() >= 2) {
                    scaleTo(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (pinchMode == PINCH_MODE_SCALE) {
                    if (event.getPointerCount() > 2) {
                        startScale(event, event.getActionIndex());
                    } else {
                        // The finger that stays goes on panning from where it is.
                        int remaining = event.getActionIndex() == 0 ? 1 : 0;
                        pinchMode = PINCH_MODE_SCROLL;
                        lastMovePoint.set(event.getX(remaining), event.getY(remaining));
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pinchMode = PINCH_MODE_FREE;
                if (outerScale() < 1f) {
                    outerMatrix.reset();
                    dispatchOuterMatrixChanged();
                }
                break;
            default:
                break;
        }
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /** Records the start of a two-finger zoom, leaving out the pointer at skipIndex. */
    private void startScale(MotionEvent event, int skipIndex) {
        int first = skipIndex == 0 ? 1 : 0;
        int second = first + 1 == skipIndex ? first + 2 : first + 1;
        pinchMode = PINCH_MODE_SCALE;
        scaleStartMatrix.set(outerMatrix);
        float x0 = event.getX(first), y0 = event.getY(first);
        float x1 = event.getX(second), y1 = event.getY(second);
        scaleStartMid.set((x0 + x1) / 2, (y0 + y1) / 2);
        scaleStartDistance = (float) Math.hypot(x1 - x0, y1 - y0);
    }

    private void scaleTo(MotionEvent event) {
        if (scaleStartDistance <= 0f) {
            return;
        }
        float x0 = event.getX(0), y0 = event.getY(0);
        float x1 = event.getX(1), y1 = event.getY(1);
        float factor = (float) Math.hypot(x1 - x0, y1 - y0) / scaleStartDistance;
        float startScale = matrixScale(scaleStartMatrix);
        // The zoom stops at MAX_SCALE times the fitted size.
        if (startScale * factor > MAX_SCALE) {
            factor = MAX_SCALE / startScale;
        }
        outerMatrix.set(scaleStartMatrix);
        outerMatrix.postScale(factor, factor, scaleStartMid.x, scaleStartMid.y);
        outerMatrix.postTranslate((x0 + x1) / 2 - scaleStartMid.x, (y0 + y1) / 2 - scaleStartMid.y);
        limitTranslate();
        dispatchOuterMatrixChanged();
    }

    private void scrollBy(float dx, float dy) {
        if (dx == 0f && dy == 0f) {
            return;
        }
        outerMatrix.postTranslate(dx, dy);
        limitTranslate();
        dispatchOuterMatrixChanged();
    }

    /** Zooms in about the tapped point, or back to the fitted size when already zoomed. */
    private void doubleTap(float x, float y) {
        if (outerScale() > 1.01f) {
            outerMatrix.reset();
        } else {
            outerMatrix.postScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, x, y);
            limitTranslate();
        }
        dispatchOuterMatrixChanged();
    }

    /**
     * Keeps the image on screen: a side smaller than the view is centred, a larger side may not
     * leave a gap at either edge.
     */
    private void limitTranslate() {
        RectF bound = getImageBound(null);
        if (bound.isEmpty()) {
            return;
        }
        float dx = 0f, dy = 0f;
        if (bound.width() <= getWidth()) {
            dx = (getWidth() - bound.width()) / 2 - bound.left;
        } else if (bound.left > 0) {
            dx = -bound.left;
        } else if (bound.right < getWidth()) {
            dx = getWidth() - bound.right;
        }
        if (bound.height() <= getHeight()) {
            dy = (getHeight() - bound.height()) / 2 - bound.top;
        } else if (bound.top > 0) {
            dy = -bound.top;
        } else if (bound.bottom < getHeight()) {
            dy = getHeight() - bound.bottom;
        }
        outerMatrix.postTranslate(dx, dy);
    }

    private float outerScale() {
        return matrixScale(outerMatrix);
    }

    private static float matrixScale(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void dispatchOuterMatrixChanged() {
        invalidate();
        for (OuterMatrixChangedListener listener : new ArrayList<>(outerMatrixChangedListeners)) {
            listener.onOuterMatrixChanged(this);
        }
    }
}
