/*
 * Stand-in for xiaohaozi BubbleView (pw.xiaohaozi.bubbleview, not served): a container drawn as a
 * rounded bubble in one colour, with a triangular indicator on one side.
 */
package pw.xiaohaozi.bubbleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleView extends FrameLayout {

    public enum IndicatorLocation {
        START, CENTRE, END
    }

    public enum IndicatorDirection {
        LEFT, TOP, RIGHT, BOTTOM
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF body = new RectF();
    private final float indicatorSize;
    private final float radius;
    private IndicatorLocation location = IndicatorLocation.CENTRE;
    private IndicatorDirection direction = IndicatorDirection.BOTTOM;

    public BubbleView(Context context) {
        this(context, null);
    }

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        indicatorSize = 8 * density;
        radius = 6 * density;
        paint.setColor(Color.DKGRAY);
        applyPadding();
    }

    public void setBubbleColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setIndicatorLocation(IndicatorLocation location) {
        this.location = location;
        invalidate();
    }

    public void setIndicatorDirection(IndicatorDirection direction) {
        this.direction = direction;
        applyPadding();
        invalidate();
    }

    /** Keeps the children inside the bubble body, off the indicator's side. */
    private void applyPadding() {
        int size = (int) indicatorSize;
        setPadding(direction == IndicatorDirection.LEFT ? size : 0, direction == IndicatorDirection.TOP ? size : 0,
                direction == IndicatorDirection.RIGHT ? size : 0, direction == IndicatorDirection.BOTTOM ? size : 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float s = indicatorSize;
        body.set(direction == IndicatorDirection.LEFT ? s : 0, direction == IndicatorDirection.TOP ? s : 0,
                direction == IndicatorDirection.RIGHT ? w - s : w, direction == IndicatorDirection.BOTTOM ? h - s : h);
        canvas.drawRoundRect(body, radius, radius, paint);
        boolean horizontal = direction == IndicatorDirection.TOP || direction == IndicatorDirection.BOTTOM;
        float length = horizontal ? body.width() : body.height();
        float at = location == IndicatorLocation.START ? radius + s : location == IndicatorLocation.END ? length - radius - s : length / 2;
        path.reset();
        switch (direction) {
            case TOP:
                path.moveTo(body.left + at - s, body.top);
                path.lineTo(body.left + at, 0);
                path.lineTo(body.left + at + s, body.top);
                break;
            case BOTTOM:
                path.moveTo(body.left + at - s, body.bottom);
                path.lineTo(body.left + at, h);
                path.lineTo(body.left + at + s, body.bottom);
                break;
            case LEFT:
                path.moveTo(body.left, body.top + at - s);
                path.lineTo(0, body.top + at);
                path.lineTo(body.left, body.top + at + s);
                break;
            default:
                path.moveTo(body.right, body.top + at - s);
                path.lineTo(w, body.top + at);
                path.lineTo(body.right, body.top + at + s);
                break;
        }
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
