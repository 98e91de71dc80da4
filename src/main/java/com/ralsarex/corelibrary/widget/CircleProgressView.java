/*
 * Draws a 240-degree gauge with a grey track, a gradient progress arc, eleven scale labels from 0
 * to 100, and a centered count-up number with a percent sign and a caption. setSesameValues turns
 * a value into an angle and starts two 3-second animators that advance mCurrentAngle and
 * mCurrentNum, and each update calls postInvalidate so onDraw repaints from those fields.
 * onSizeChanged must run before onDraw because it creates both arc rectangles. Only the width is
 * used for geometry, so the gauge is laid out as a square of the view's width.
 */
package com.ralsarex.corelibrary.widget;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.ralsarex.corelibrary.R;

public class CircleProgressView extends View {

    private Paint mPaintNormalCircle;
    private Paint mPaintPercentCircle;
    private Paint mPaintPercentText;
    private Paint mPaintResult;

    private int radius;
    private int width;
    private RectF mOuterArc;  //外部进度弧 矩阵
    private RectF mOuterArcPercent;

    /**
     * These serve as the sweep-gradient stops and also as the center-text colors that
     * drawCenterText picks by angle; index 0 is the starting text color.
     */
    private final int[] mColors = {0xFF00FF00, 0xFFFF0000, 0xFFFF4902, 0xFFFFD604, 0xFFFFD600, 0xFF9BE601, 0xFF00FF00};

    private int colorNormal = 0xFFE0E0E0;

    private int textColor = 0xFF616161;

    /**
     * Pixel sizes read in initPaint; they are set once and never changed afterwards.
     */
    private float textPercentSize, textResultPercentSize, textResultUnitSize, textResultTipSize;
    private static final String[] SCALE_TEXTS = new String[]{"0", "10", "20", "30", "40",
            "50", "60", "70", "80", "90", "100"};

    private IntEvaluator evaluator = new IntEvaluator();

    private static final float mStartAngle = 150;//起始角度
    private static final float mSweepAngle = 240;//总扫过角度

    private float mTotalAngle = mSweepAngle;// 目标绘制角度
    /**
     * The sweep drawn by drawProgress and the value drawCenterText tests; only the angle animator
     * writes it.
     */
    private float mCurrentAngle = 0;//当前绘制角度

    private int mCurrentNum = 0;//当前显示分数
    private int mTargetNum = 100; //分数最大值

    public CircleProgressView(Context context) {
        super(context);
        initPaint(context, null);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint(context, attrs);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context, attrs);
    }

    private void initPaint(Context context, AttributeSet attrs) {
        // With null attrs from the single-argument constructor, every getter below falls back to
        // its default.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView);
        colorNormal = array.getColor(R.styleable.CircleProgressView_circleNormalColor, 0xFFE0E0E0);
        textColor = array.getColor(R.styleable.CircleProgressView_textPercentColor, 0xFF616161);
        // getDimensionPixelOffset returns whole pixels, and the defaults 30 and 50 are raw pixels,
        // not scaled units.
        textPercentSize = array.getDimensionPixelOffset(R.styleable.CircleProgressView_textPercentSize, 30);
        textResultPercentSize = array.getDimensionPixelOffset(R.styleable.CircleProgressView_textResultPercentSize, 50);
        textResultUnitSize = array.getDimensionPixelOffset(R.styleable.CircleProgressView_textResultUnitSize, 30);
        textResultTipSize = array.getDimensionPixelOffset(R.styleable.CircleProgressView_textResultUnitSize, 30);
        // Recycling has to come after every read, because the TypedArray cannot be used once it is
        // recycled.
        array.recycle();

        mPaintNormalCircle = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintNormalCircle.setColor(colorNormal);
        mPaintNormalCircle.setStrokeCap(Paint.Cap.ROUND);
        mPaintNormalCircle.setStyle(Paint.Style.STROKE);
        // onSizeChanged insets the arc by half of this 40 px width, so the stroke stays inside the
        // view.
        mPaintNormalCircle.setStrokeWidth(40);

        mPaintPercentCircle = new Paint(Paint.ANTI_ALIAS_FLAG);
        //SRC_ATOP 效果为当小球运动到下面时候,上半截是黄色而下半截是蓝色
        mPaintPercentCircle.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        // radius is still 0 here, so the gradient is centered on the origin; drawProgress
        // translates the origin to the view center before drawing, so the gradient lines up with
        // the arc.
        mPaintPercentCircle.setShader(new SweepGradient(radius, radius, mColors, new float[]{0.2f, 0.417f, 0.58f, 0.7f, 0.85f, 0.9f, 1f}));
        mPaintPercentCircle.setStrokeCap(Paint.Cap.ROUND);
        mPaintPercentCircle.setStyle(Paint.Style.STROKE);
        mPaintPercentCircle.setStrokeWidth(40);

        mPaintPercentText = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintPercentText.setColor(textColor);
        mPaintPercentText.setTextSize(textPercentSize);

        mPaintResult = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintResult.setColor(mColors[0]);
        mPaintResult.setTextSize(textResultPercentSize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        radius = width / 2;
        // The stroke is centered on the oval edge, so the inset keeps it in bounds; for w=400,
        // radius is 200, oval is 180, and the stroke covers 160 to 200 from the center.
        float oval = radius - mPaintNormalCircle.getStrokeWidth() * 0.5f;// 进度弧与底 部重叠
        // The rectangle is centered on the origin because onDraw translates to the center before
        // drawing.
        mOuterArc = new RectF(-oval, -oval, oval, oval);

        float percentOval = radius - mPaintPercentCircle.getStrokeWidth() * 0.5f;// 进度弧与底 部重叠
        mOuterArcPercent = new RectF(-percentOval, -percentOval, percentOval, percentOval);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.translate(width / 2, width / 2); // 将位置移动到画纸的中心点
        // The track is drawn first so the progress arc and the texts paint over it.
        canvas.drawArc(mOuterArc, mStartAngle, mSweepAngle, false, mPaintNormalCircle);
        canvas.restore();

        drawProgress(canvas);
        drawCenterText(canvas);
        drawTextPercent(canvas);
    }

    /**
     * 绘制刻度
     *
     * @param canvas
     */
    private void drawTextPercent(Canvas canvas) {
        // Label j is rotated 250+24j degrees about the center, from 250 for "0" to 490 for "100",
        // so the eleven labels spread over 240 degrees like the arc.
        float offset = radius - getFontHeight(mPaintPercentText) * 2;
        for (int j = 0; j <= 10; j++) {
            canvas.save();
            // Rotation is about (radius, radius) without a translate, so the drawText coordinates
            // below are view coordinates inside the rotated frame.
            canvas.rotate(250 + j * 24, radius, radius);
            canvas.drawText(SCALE_TEXTS[j], offset, radius * 3 / 12, mPaintPercentText);
            canvas.restore();
        }

    }

    /**
     * 绘制百分比弧
     *
     * @param canvas
     */
    private void drawProgress(Canvas canvas) {
        canvas.save();
        canvas.translate(radius, radius); // 将位置移动画纸的坐标点
        canvas.drawArc(mOuterArcPercent, mStartAngle, mCurrentAngle, false, mPaintPercentCircle);
        canvas.restore();
    }

    /**
     * 设置分数
     *
     * @param num
     */
    public void setSesameValues(int num) {
        mTotalAngle = 0;
        // mTargetNum becomes the value the center number counts up to.
        mTargetNum = num;
        // 2.4 is 240 degrees divided by 100, so num=50 gives 120 degrees, half the track; nothing
        // clamps num, so values above 100 sweep past the track's end.
        mTotalAngle = 2.4f * num;// 计算旋转角度
        // The animation starts from the current angle and number, so a later call animates on from
        // the current position rather than from zero.
        startRotateAnim();//进行动画交互
        Log.d("CircleProgressView", "mCurrentAngle:" + mCurrentAngle);
        Log.d("CircleProgressView", "mTotalAngle:" + mTotalAngle);
    }

    /**
     * 绘制分数值及百分比
     *
     * @param canvas
     */
    private void drawCenterText(Canvas canvas) {
        // For example, an angle of 100 picks mColors[3], 120 also picks mColors[3] because that
        // branch comes first, 170 picks mColors[4], and only angles above 180 up to 200 reach
        // mColors[5]. At exactly 0 no branch matches, so the previous color stays.
        if (mCurrentAngle > 0 && mCurrentAngle < 40) {
            mPaintResult.setColor(mColors[1]);
        } else if (mCurrentAngle >= 40 && mCurrentAngle < 80) {
            mPaintResult.setColor(mColors[2]);
        } else if (mCurrentAngle >= 80 && mCurrentAngle <= 120) {
            mPaintResult.setColor(mColors[3]);
        } else if (mCurrentAngle >= 80 && mCurrentAngle <= 120) {
            mPaintResult.setColor(mColors[4]);
        } else if (mCurrentAngle >= 120 && mCurrentAngle <= 180) {
            mPaintResult.setColor(mColors[4]);
        } else if (mCurrentAngle >= 160 && mCurrentAngle <= 200) {
            mPaintResult.setColor(mColors[5]);
        } else if (mCurrentAngle >= 200 && mCurrentAngle <= 240) {

            mPaintResult.setColor(mColors[0]);
        }
        // One paint draws three texts, so size, boldness and style are reset on every frame.
        mPaintResult.setTextSize(textResultPercentSize);
        mPaintResult.setFakeBoldText(true);
        mPaintResult.setStyle(Paint.Style.FILL);
        // The number's baseline is at the center, and it is shifted left by half its width plus 5
        // px so it sits centered.
        canvas.drawText(String.valueOf(mCurrentNum), radius - mPaintResult.measureText(String.valueOf(mCurrentNum)) / 2 - 5, radius, mPaintResult);
        // This is measured before the size changes, so the percent sign starts at the right edge
        // of the large number.
        float numberWidth = mPaintResult.measureText(String.valueOf(mCurrentNum)) / 2;
        mPaintResult.setTextSize(textResultUnitSize);
        mPaintResult.setFakeBoldText(false);
        // STROKE makes the percent sign, and the caption after it, draw as outlines.
        mPaintResult.setStyle(Paint.Style.STROKE);
        //绘制%
        canvas.drawText("%", radius + numberWidth - 5, radius, mPaintResult);
        mPaintResult.setTextSize(textResultTipSize);
        mPaintResult.setFakeBoldText(false);
        //绘制底部文字
        String tipText = "成功率";
        // The caption is centered horizontally, with its baseline 1.5 caption-font heights below
        // the center.
        canvas.drawText(tipText, radius - mPaintResult.measureText(tipText) / 2, radius + getFontHeight(mPaintResult) * 1.5f, mPaintResult);

    }


    /**
     * 获得字体高度
     *
     * @param paint
     * @return
     */
    private float getFontHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The ascent is negative, so this difference is the full line height of the font.
        return fm.descent - fm.ascent;
    }

    public void startRotateAnim() {

        // The arc eases in and out while the number below rises linearly. Both last 3000 ms, so
        // they finish together but do not stay in step along the way.
        ValueAnimator mAngleAnim = ValueAnimator.ofFloat(mCurrentAngle, mTotalAngle);
        mAngleAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        mAngleAnim.setDuration(3000);
        mAngleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                mCurrentAngle = (float) valueAnimator.getAnimatedValue();
                // postInvalidate is used because it can be called from any thread, unlike
                // invalidate.
                postInvalidate();//刷新图表状态
            }
        });
        mAngleAnim.start();

        // This runs from the displayed number to mTargetNum, on the same duration as the angle
        // animator above.
        ValueAnimator mNumAnim = ValueAnimator.ofInt(mCurrentNum, mTargetNum);
        mNumAnim.setDuration(3000);
        mNumAnim.setInterpolator(new LinearInterpolator());
        mNumAnim.setEvaluator(evaluator);
        mNumAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                mCurrentNum = (int) valueAnimator.getAnimatedValue();
                postInvalidate();
            }
        });
        mNumAnim.start();
    }
}
