/*
 * EditText that draws a blue line along its bottom edge, on top of its normal drawing.
 */
package com.callevex.tvseries.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

public class LineEditText extends EditText {

    private Paint paint;

    public LineEditText(Context context) {
        super(context);
        initPaint();
    }

    public LineEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        // Created once and reused by every onDraw; the stroke width stays at its default of 0,
        // which Android draws as a one-pixel hairline.
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);

        //设置画笔颜色为蓝色
        paint.setColor(Color.BLUE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // super draws first, so the line lies over the content; y is height - 1 to stay inside the
        // bounds, e.g. a height of 48 draws at y 47.
        super.onDraw(canvas);

        //绘制底部的线条
        canvas.drawLine(0, getHeight() - 1,
                getWidth() - 1, getHeight() - 1, paint);
    }

}
