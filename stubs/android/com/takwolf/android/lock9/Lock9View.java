/*
 * Replacement for com.takwolf.android.lock9.Lock9View, which is not served here.
 * A small working replacement written for this project: a 3x3 grid of nodes numbered 1..9
 * (row by row, top left first). A touch path (down, move..., up) selects each node it passes
 * over, once each; on release the digits of the selected nodes, in order, go to CallBack.onFinish.
 * A path that touches no node reports nothing.
 */
package com.takwolf.android.lock9;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class Lock9View extends View {

    /** Passed nodes and the path: the app's main colour. */
    private static final int PASSED = 0xFF3BC5E4;

    /** Idle nodes: a grey that shows on the lock screen's white. */
    private static final int IDLE = Color.GRAY;

    public interface CallBack {
        void onFinish(String password);
    }

    private final List<Integer> path = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CallBack callBack;
    private boolean touching;
    private float touchX;
    private float touchY;

    public Lock9View(Context context) {
        super(context);
    }

    /**
     * This constructor reads none of the custom XML attributes, and the node and line colours are
     * fixed; the library's Lock9View takes its node images, line colour and line width from such
     * attributes.
     */
    public Lock9View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int h = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int size = (w == 0 || h == 0) ? Math.max(w, h) : Math.min(w, h);
        setMeasuredDimension(size, size);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                path.clear();
                touching = true;
                track(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getHistorySize(); i++) {
                    track(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                track(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                track(event.getX(), event.getY());
                touching = false;
                StringBuilder password = new StringBuilder();
                for (int node : path) {
                    password.append(node);
                }
                path.clear();
                invalidate();
                if (password.length() > 0 && callBack != null) {
                    callBack.onFinish(password.toString());
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                path.clear();
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    /** Adds the node under (x, y), if any and not yet selected. */
    private void track(float x, float y) {
        touchX = x;
        touchY = y;
        float cell = getWidth() / 3f;
        if (cell <= 0 || x < 0 || y < 0) {
            return;
        }
        int col = (int) (x / cell);
        int row = (int) (y / cell);
        if (col > 2 || row > 2) {
            return;
        }
        float dx = x - (col + 0.5f) * cell;
        float dy = y - (row + 0.5f) * cell;
        float hit = cell * 0.35f;
        int node = row * 3 + col + 1;
        if (dx * dx + dy * dy <= hit * hit && !path.contains(node)) {
            path.add(node);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getWidth() / 3f;
        if (cell <= 0) {
            return;
        }
        paint.setStrokeWidth(cell * 0.04f);
        for (int node = 1; node <= 9; node++) {
            boolean passed = path.contains(node);
            paint.setColor(passed ? PASSED : IDLE);
            paint.setStyle(passed ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(centerX(node, cell), centerY(node, cell), cell * 0.25f, paint);
        }
        paint.setColor(PASSED);
        for (int i = 1; i < path.size(); i++) {
            int a = path.get(i - 1);
            int b = path.get(i);
            canvas.drawLine(centerX(a, cell), centerY(a, cell), centerX(b, cell), centerY(b, cell), paint);
        }
        if (touching && !path.isEmpty()) {
            int last = path.get(path.size() - 1);
            canvas.drawLine(centerX(last, cell), centerY(last, cell), touchX, touchY, paint);
        }
    }

    private static float centerX(int node, float cell) {
        return ((node - 1) % 3 + 0.5f) * cell;
    }

    private static float centerY(int node, float cell) {
        return ((node - 1) / 3 + 0.5f) * cell;
    }
}
