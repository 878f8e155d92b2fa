/*
 * Draws a progress ring that keeps rotating, then on request completes the ring and draws either a
 * tick or a cross. Animators write shared fields (start and sweep angles, tick progress, cross end
 * points and two state flags), and onDraw reads them on each frame. For success, a chase animation
 * closes the ring's gap while the tick is drawn in two strokes. For failure, the cross's paths are
 * sized from the measured size and its two lines are drawn one after the other. The registered
 * listener's onAnimEnd runs once the tick or the cross is finished.
 */
package com.obvono.www.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.obvono.www.R;

/**
 * 加载控件.
 */

public class LoadingView extends View {
    /**
     * Shrinks the cross's half-size to 80 percent of a quarter of the shorter side.
     */
    private static final float FACTOR = 0.8f;
    /**
     * One full turn of the ring takes this many milliseconds.
     */
    private static final int DURATION = 1000;
    /**
     * Fixed inset used for the arc bounds and the cross size, independent of the paint stroke
     * width read from attributes.
     */
    private static final float STROKE_WIDTH = 9;
    private static final String TAG = "LoadingView";
    private Paint mPaint;
    private float mStartAngle;
    private float mSweepAngle;
    private RectF mRectF;
    private Paint mCorrectPaint;
    /**
     * Tick geometry as four x,y pairs: the first stroke runs from pair 0 to pair 1, the second
     * from pair 2 to pair 3.
     */
    private float[] points = new float[8];
    private float mCorrectProgress;
    private OnAnimEndListener mListener;
    private PathMeasure mLeftPathMeasure;
    private float mCenterX;
    private float mCenterY;
    private float[] mLeftPos = new float[2];
    private PathMeasure mRightPathMeasure;
    private float[] mRightPos = new float[2];
    private float mCrossHalfSize;
    private Context mContext;
    private Animator mLoadingAnim;
    /**
     * onDraw draws the tick only while this flag is set, and the cross only while the next one is
     * set. Each setter clears the other flag.
     */
    private boolean isRunningSuccess = false;
    private boolean isRunningError = false;
    private Animator mChaseAnim;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // init must run first because the attribute setters write into the paints it creates.
        init();
        obtainStyledAttr(attrs, defStyleAttr);
    }

    private void obtainStyledAttr(AttributeSet attrs, int defStyleAttr) {
        final TypedArray array = mContext.obtainStyledAttributes(attrs, R.styleable.LoadingView, defStyleAttr, 0);
        // The default stroke is 3 dp. getDimensionPixelOffset truncates the value to whole pixels.
        float defaultStrokeSize = dp2px(mContext, 3);
        int strokeWidth = array.getDimensionPixelOffset(R.styleable.LoadingView_stroke_width, (int) defaultStrokeSize);
        setStrokeWidth(strokeWidth);

        int defaultCycleColor = Color.WHITE;
        int cycleColor = array.getColor(R.styleable.LoadingView_cycle_color, defaultCycleColor);
        setCycleColor(cycleColor);

        int defaultCorrectColor = Color.WHITE;
        int correctColor = array.getColor(R.styleable.LoadingView_correct_color, defaultCorrectColor);
        setCorrectColor(correctColor);

        array.recycle();
    }

    /**
     * 初始化.
     */
    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mCorrectPaint = new Paint();
        mCorrectPaint.setAntiAlias(true);
        mCorrectPaint.setStyle(Paint.Style.STROKE);
        mRectF = new RectF();
    }

    /**
     * 设置线宽.
     */
    public void setStrokeWidth(float strokeWidth) {
        mPaint.setStrokeWidth(strokeWidth);
        mCorrectPaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    /**
     * 设置扫描颜色.
     */
    public void setCycleColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    /**
     * 设置打钩颜色.
     */
    public void setCorrectColor(int color) {
        mCorrectPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The tick scales with the larger side. For a 300 px view, the first stroke runs from
        // (80.2, 150) to (129.4, 199.2), and the second from (118.3, 198.4) to (220.6, 96.8).
        float max = Math.max(w, h);
        points[0] = max * 0.26719576F;
        points[1] = max * 0.5F;
        points[2] = max * 0.43121693F;
        points[3] = max * 0.66402113F;
        points[4] = max * 0.39417988F;
        points[5] = max * 0.66137564F;
        points[6] = max * 0.73544973F;
        points[7] = max * 0.3227513F;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 300 px plus padding on each axis, then lets the parent's spec cap or override
        // it.
        int width = View.resolveSize(getPaddingLeft() + getPaddingRight() + 300, widthMeasureSpec);
        int height = View.resolveSize(getPaddingTop() + getPaddingBottom() + 300, heightMeasureSpec);
        setMeasuredDimension(width, height);
        // With a 300x300 size, the arc bounds are (9, 9, 291, 291).
        mRectF.set(STROKE_WIDTH, STROKE_WIDTH, width - STROKE_WIDTH, height - STROKE_WIDTH);
        // Starts the error animation that setFailed could not start before the first measure.
        if (isRunningError && mCenterX == 0) {
            prepareErrorAnim();
            startErrorAnim();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Android angles run clockwise from 3 o'clock, so +90 starts the arc at the bottom. The
        // 270 base sweep leaves a 90 degree gap, which the chase animation fills to a full circle.
        float startAngle = mStartAngle + 90;
        float sweepAngle = mSweepAngle + 270;
        /* 绘制圆环 */
        canvas.drawArc(mRectF, startAngle, sweepAngle, false, mPaint);

        /* 绘制打钩 */
        if (isRunningSuccess && mCorrectProgress > 0) {
            // Progress 0 to 1/3 draws the first stroke (scaled by 3), and the rest draws the
            // second (scaled by 1.5). For example, at 0.5 the first stroke is full and the second
            // is 25 percent drawn, and at 1.0 both are complete.
            if (mCorrectProgress < 0.33333334f) {
                float pointX = points[0] + (points[2] - points[0]) * mCorrectProgress * 3;
                float pointY = points[1] + (points[3] - points[1]) * mCorrectProgress * 3;
                canvas.drawLine(points[0], points[1], pointX, pointY, mCorrectPaint);
            } else {
                float pointX = points[4] + (points[6] - points[4]) * (mCorrectProgress - 0.33333334f) * 1.5f;
                float pointY = points[5] + (points[7] - points[5]) * (mCorrectProgress - 0.33333334f) * 1.5f;
                canvas.drawLine(points[0], points[1], points[2], points[3], mCorrectPaint);
                canvas.drawLine(points[4], points[5], pointX, pointY, mCorrectPaint);
            }
        }

        /* 绘制X*/
        if (isRunningError) {
            // The first cross line grows from the top-left corner toward the current point on its
            // path.
            canvas.drawLine(mCenterX - mCrossHalfSize, mCenterY - mCrossHalfSize, mLeftPos[0], mLeftPos[1], mCorrectPaint);
            if (isDrawLeftEnd()) {
                canvas.drawLine(mCenterX + mCrossHalfSize, mCenterY - mCrossHalfSize, mRightPos[0], mRightPos[1], mCorrectPaint);
            }
        }
    }

    private boolean isDrawLeftEnd() {
        // Both coordinates are zeroed in prepareErrorAnim, so this stays false until the second
        // line's animator writes a position.
        return mRightPos[0] != 0 && mRightPos[1] != 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the endless rotation when the view leaves the window.
        stopLoading();
    }

    /**
     * 启动loading动画.
     */
    public void startLoading() {
        // Clearing both flags removes any tick or cross from the next frame.
        isRunningSuccess = false;
        isRunningError = false;
        if (mLoadingAnim == null) {
            mLoadingAnim = animLoading();
        }
        if (!mLoadingAnim.isStarted()) {
            mLoadingAnim.start();
        }
    }

    /**
     * 停止loading动画.
     */
    public void stopLoading() {
        if (mLoadingAnim != null && mLoadingAnim.isRunning()) {
            // The reference is dropped, so the next startLoading builds a new animator.
            mLoadingAnim.end();
            mLoadingAnim.cancel();
            mLoadingAnim = null;
        }
    }

    /**
     * 设置成功状态.
     *
     * @param listener 动画结束监听器.
     */
    public void setSuccess(OnAnimEndListener listener) {
        setOnAnimEndListener(listener);
        setSuccess();
    }

    /**
     * 设置成功状态.
     */
    public void setSuccess() {
        isRunningSuccess = true;
        isRunningError = false;
        // The chase and the tick run at the same time. The chase ends the rotation after 250 ms,
        // while the tick takes 500 ms and reports the end.
        startChaseAnim();
        startCorrectAnim();
    }

    /**
     * 设置失败状态.
     *
     * @param listener 动画结束监听器.
     */
    public void setFailed(OnAnimEndListener listener) {
        setOnAnimEndListener(listener);
        setFailed();
    }

    /**
     * 设置失败状态.
     */
    public void setFailed() {
        isRunningSuccess = false;
        isRunningError = true;
        // The paths must exist before startErrorAnim reads their lengths. If the view is not
        // measured yet, both calls return early and onMeasure runs them later.
        prepareErrorAnim();
        startChaseAnim();
        startErrorAnim();
    }

    /**
     * 重置绘制状态.
     */
    public void reset() {
        // Only the drawing state is cleared. The rotation is not restarted.
        mStartAngle = 0;
        mSweepAngle = 0;
        mCorrectProgress = 0;
        isRunningSuccess = false;
        isRunningError = false;
        invalidate();
    }

    /**
     * 准备绘制Error.
     */
    private void prepareErrorAnim() {
        /* 尚未测量 */
        if (getMeasuredHeight() == 0 || getMeasuredWidth() == 0) {
            return;
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Integer division comes first, so a 301 px width gives a centre of 150.
        mCenterX = width / 2;
        mCenterY = height / 2;
        float min = Math.min(width, height);
        // For a 300 px shorter side: (300 - 4.5) / 4 * 0.8 = 59.1, so the cross spans about 118
        // px.
        mCrossHalfSize = ((min - STROKE_WIDTH / 2) / 4) * FACTOR;

        Path leftPath = new Path();
        leftPath.moveTo(mCenterX - mCrossHalfSize, mCenterY - mCrossHalfSize);
        leftPath.lineTo(mCenterX + mCrossHalfSize, mCenterY + mCrossHalfSize);
        mLeftPathMeasure = new PathMeasure(leftPath, false);
        mLeftPos[0] = mLeftPos[1] = 0;

        Path rightPath = new Path();
        rightPath.moveTo(mCenterX + mCrossHalfSize, mCenterY - mCrossHalfSize);
        rightPath.lineTo(mCenterX - mCrossHalfSize, mCenterY + mCrossHalfSize);
        mRightPathMeasure = new PathMeasure(rightPath, false);
        mRightPos[0] = mRightPos[1] = 0;
    }

    /**
     * 开始Error动画.
     */
    private void startErrorAnim() {
        if (getMeasuredHeight() == 0 || getMeasuredWidth() == 0) {
            return;
        }

        // Each line follows its path length over 250 ms. The set plays the right line after the
        // left, and the listener fires after 500 ms.
        ValueAnimator leftValueAnim = ValueAnimator.ofFloat(0, mLeftPathMeasure.getLength());
        leftValueAnim.setDuration(250);
        leftValueAnim.setInterpolator(new LinearInterpolator());
        leftValueAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float floatValue = (float) animation.getAnimatedValue();
                mLeftPathMeasure.getPosTan(floatValue, mLeftPos, null);
                postInvalidateOnAnimation();
            }
        });

        ValueAnimator rightValueAnim = ValueAnimator.ofFloat(0, mRightPathMeasure.getLength());
        rightValueAnim.setDuration(250);
        rightValueAnim.setInterpolator(new LinearInterpolator());
        rightValueAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float floatValue = (float) animation.getAnimatedValue();
                mRightPathMeasure.getPosTan(floatValue, mRightPos, null);
                postInvalidateOnAnimation();
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(rightValueAnim).after(leftValueAnim);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mListener != null) {
                    mListener.onAnimEnd();
                }
            }
        });
        animatorSet.start();
    }

    /**
     * loading动画.
     */
    private Animator animLoading() {
        // Maps 0 to 1 onto a start angle of 0 to 360 degrees, and repeats forever at a steady
        // speed.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float floatValue = (float) animation.getAnimatedValue();
                mStartAngle = 360 * floatValue;
                postInvalidateOnAnimation();
            }
        });
        animator.setDuration(DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }

    /**
     * 追赶更新圆
     */
    private Animator chaseAnim() {
        // Raises the sweep from 0 to 90 over 250 ms, closing the gap. At the end it stops the
        // rotation, so the full ring stays still.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float floatValue = (float) animation.getAnimatedValue();
                mSweepAngle = 90 * floatValue;
                postInvalidateOnAnimation();
                Log.i(TAG, "chaseAnim anim");
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                stopLoading();
            }
        });
        animator.setDuration(250);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }

    private void startChaseAnim() {
        if (mChaseAnim == null) {
            mChaseAnim = chaseAnim();
        }
        // The animator is kept and reused; once it has ended, it can be started again.
        if (!mChaseAnim.isStarted() && !mChaseAnim.isRunning()) {
            mChaseAnim.start();
        }
    }

    private void stopChaseAnim() {
        if (mChaseAnim != null && mChaseAnim.isRunning()) {
            mChaseAnim.end();
            mChaseAnim.cancel();
        }
    }

    /**
     * 开始打钩动画.
     */
    private void startCorrectAnim() {
        // The tick progress goes from 0 to 1 over 500 ms. Its end triggers the listener, and its
        // updates drive the stroke drawing in onDraw.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(500);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mListener != null) {
                    mListener.onAnimEnd();
                }
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mCorrectProgress = (float) animation.getAnimatedValue();
                postInvalidateOnAnimation();
            }
        });
    }

    /**
     * dp转px.
     */
    public static float dp2px(Context context, float dpValue) {
        // Converts dp to pixels using the current display density.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, context.getResources().getDisplayMetrics());
    }

    @Override
    public void setVisibility(int visibility) {
        // Hiding stops both the rotation and the chase. Any other visibility restarts the rotation
        // and clears the tick and cross flags.
        if (visibility == GONE || visibility == INVISIBLE) {
            stopLoading();
            stopChaseAnim();
        } else {
            startLoading();
        }
        super.setVisibility(visibility);
    }

    /**
     * 设置动画结束监听器.
     */
    public void setOnAnimEndListener(OnAnimEndListener listener) {
        mListener = listener;
    }

    /**
     * 动画结束监听器.
     */
    public interface OnAnimEndListener {
        /**
         * Called when the tick animation or the full cross animation finishes.
         */
        void onAnimEnd();
    }
}
