/*
 * Draws a horizontal ruler of ticks and colour-coded segments beneath a fixed centre image and
 * lets the user drag it to pick a value. The value is kept as a tick index, mCurrentValue, equal
 * to the display value divided by mScaleBase, while mMinValue and mMaxValue stay in display units,
 * so range checks divide them by mScaleBase. Touches go to a RulerViewScroller, whose listener
 * feeds pixel distances into doScroll. doScroll accumulates them in scrollingOffset and moves the
 * value one tick per mScaleSpace pixels. onJustify snaps the leftover offset to a tick, and
 * outOfRange pulls an overshooting value back. onDraw reads mCurrentValue and scrollingOffset, and
 * doScroll and the setters invalidate after changing them.
 */
package com.selbeto.health.widget.ruleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.selbeto.health.R;
import com.selbeto.health.util.subutil.utilcode.util.ConvertUtils;

public class RulerView extends View {
    public static final int MOD_TYPE_SCALE = 1;
    private static final String TAG = "RulerView";
    /**
     * 滑动监听
     */
    private OnRulerViewScrollListener onWheelListener;
    /**
     * 画底边线画笔
     */
    private Paint mBottomScalePaint;
    /**
     * 画刻度尺画笔
     */
    private Paint mScalePaint;
    /**
     * 画刻度尺值画笔
     */
    private TextPaint mScaleValuePaint;
    /**
     * 画中间图片的画笔
     */
    private Paint mMiddleImgPaint;
    /**
     * 最大刻度尺高度
     */
    private int mMaxScaleHeight;
    /**
     * 中等刻度尺高度
     */
    private int mMidScaleHeight;
    /**
     * 最小刻度尺高度
     */
    private int mMinScaleHeight;

    /**
     * 最大刻度尺颜色
     */
    public int mMaxScaleColor;
    /**
     * 中间刻度尺颜色
     */
    public int mMidScaleColor;
    /**
     * 最小刻度尺颜色
     */
    public int mMinScaleColor;
    /**
     * 刻度尺值颜色
     */
    public int mScaleValueColor;
    /**
     * 底边线颜色
     */
    public int mBottomLineColor;
    /**
     * 最大刻度尺宽度
     */
    public float mMaxScaleWidth;
    /**
     * 中等刻度尺宽度
     */
    public float mMidScaleWidth;
    /**
     * 最小刻度尺宽度
     */
    public float mMinScaleWidth;
    /**
     * 刻度值底边线宽度
     */
    public float mBottomLineWidth;
    /**
     * 刻度尺值大小
     */
    public float mScaleValueSize;
    /**
     * 最大刻度尺高度比率
     */
    public float mMaxScaleHeightRatio;
    /**
     * 中等刻度尺高度比率
     */
    public float mMidScaleHeightRatio;
    /**
     * 最小刻度尺高度比率
     */
    public float mMinScaleHeightRatio;
    /**
     * 是否显示刻度尺值
     */
    public boolean isShowScaleValue;
    /**
     * 是否显示刻度尺渐变色
     */
    public boolean isScaleGradient;
    /**
     * 最大值
     */
    public int mMaxValue;

    /**
     * 最小值
     */
    public int mMinValue;
    /**
     * 当前值
     */
    public int mCurrentValue;

    /**
     * 两个刻度尺之间的间隔
     */
    private int mScaleSpace = 20;

    /**
     * 中间大图片
     */
    private Bitmap mMiddleImg;
    /**
     * 是否正在滑动
     */
    private boolean isScrollingPerformed;

    /**
     * 刻度尺基数，显示值为刻度乘以此值
     * 默认为1
     */
    public int mScaleBase = 1;
    /**
     * 刻度值文字 "0" 的宽度
     */
    private float mTpDesiredWidth;

    /**
     * 按下时的坐标
     */
    private float mDownFocusX;
    private float mDownFocusY;
    /**
     * 判断滑动是否需要拦截
     */
    private boolean isDisallowIntercept;
    /**
     * Base colours of the palette below: values 0–3 use the first, 4–6 the second and 7–10 the
     * third, and its eleven entries cap drawable values at 10.
     */
    private int mainThemeColor = Color.parseColor("#0eb770");
    private int centerColor = Color.parseColor("#ff8900");
    private int endColor = Color.parseColor("#ff0000");
    // 绿色橙色红色
    private int[] colorsGreenToOrangeToRed = new int[]{
            mainThemeColor, mainThemeColor, mainThemeColor, mainThemeColor, centerColor, centerColor, centerColor, endColor, endColor, endColor, endColor
    };

    /**
     * Rebuilt for each segment at value 3 or 6 and set on the shared bottom-line paint.
     */
    private LinearGradient backGradient;

    /**
     * RulerView itself passes old and new values to onChanged as decimal strings in display units,
     * clamped to the min–max range.
     */
    public interface OnRulerViewScrollListener<T> {

        /**
         * Callback method to be invoked when current item changed
         *
         * @param wheel    the RulerView object whose state has changed
         * @param oldValue the old value
         * @param newValue the new value
         */
        void onChanged(RulerView wheel, T oldValue, T newValue);

        /**
         * Callback method to be invoked when scrolling started.
         *
         * @param wheel the RulerView object whose state has changed.
         */
        void onScrollingStarted(RulerView wheel);

        /**
         * Callback method to be invoked when scrolling ended.
         *
         * @param wheel the RulerView object whose state has changed.
         */
        void onScrollingFinished(RulerView wheel);
    }

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * scrollingListener is a field initializer, so it already exists when the constructor body
     * hands it to the scroller.
     */
    public RulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        /**
         * 刻度条控件属性
         */
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RulerView);
        mMaxScaleColor = typedArray.getColor(R.styleable.RulerView_maxScaleColor, Color.BLACK);
        mMidScaleColor = typedArray.getColor(R.styleable.RulerView_midScaleColor, Color.BLACK);
        mMinScaleColor = typedArray.getColor(R.styleable.RulerView_minScaleColor, Color.BLACK);
        mMaxScaleColor = typedArray.getColor(R.styleable.RulerView_maxScaleColor, Color.BLACK);

        // Only the smallest tick height is used when drawing: every tick is drawn mMinScaleHeight
        // long, and the label sits below it.
        mMinScaleHeight = typedArray.getDimensionPixelSize(R.styleable.RulerView_minScaleHeight, 30);
        mScaleValueColor = typedArray.getColor(R.styleable.RulerView_scaleValueColor, Color.BLACK);
        mBottomLineColor = typedArray.getColor(R.styleable.RulerView_bottomLineColor, Color.BLACK);
        // The largest tick width only lengthens each bottom segment by half of it at both ends, so
        // neighbouring segments overlap.
        mMaxScaleWidth = typedArray.getDimensionPixelSize(R.styleable.RulerView_maxScaleWidth, 15);
        mMidScaleWidth = typedArray.getDimensionPixelSize(R.styleable.RulerView_midScaleWidth, 12);
        mMinScaleWidth = typedArray.getDimensionPixelSize(R.styleable.RulerView_minScaleWidth, 10);
        mBottomLineWidth = typedArray.getDimensionPixelSize(R.styleable.RulerView_bottomLineWidth, 15);
        mScaleValueSize = typedArray.getDimensionPixelSize(R.styleable.RulerView_scaleValueSize, 12);
        // Pixel distance between neighbouring ticks; doScroll changes the value by one tick for
        // each whole multiple of it.
        mScaleSpace = typedArray.getDimensionPixelSize(R.styleable.RulerView_scaleSpace, 20);
        mMaxScaleHeightRatio = typedArray.getFloat(R.styleable.RulerView_maxScaleHeightRatio, 0.3f);
        mMidScaleHeightRatio = typedArray.getFloat(R.styleable.RulerView_midScaleHeightRatio, 0.2f);
        mMinScaleHeightRatio = typedArray.getFloat(R.styleable.RulerView_minScaleHeightRatio, 0.1f);
        isShowScaleValue = typedArray.getBoolean(R.styleable.RulerView_isShowScaleValue, true);
        isScaleGradient = typedArray.getBoolean(R.styleable.RulerView_isScaleGradient, false);
        mMaxValue = typedArray.getInteger(R.styleable.RulerView_maxValue, 100);
        mMinValue = typedArray.getInteger(R.styleable.RulerView_minValue, 0);
        mScaleBase = typedArray.getInteger(R.styleable.RulerView_scaleBase, 1);
        mCurrentValue = typedArray.getInteger(R.styleable.RulerView_currentValue, 0);
        // Runs after min, max and scale base are read, because it clamps to that range and divides
        // by mScaleBase. For example, 23 with base 5 stores tick 4.
        setCurrentValue(mCurrentValue);
        // Centre marker bitmap. Its height sets the wrap-content height and the vertical start of
        // the ticks, and its size is read without a null check.
        mMiddleImg = BitmapFactory.decodeResource(getResources(), typedArray.getResourceId(R.styleable.RulerView_middleImg, R.drawable.ic_aiplan_hurt_level_center));
        // Comes after the last attribute read; the array must not be touched afterwards.
        typedArray.recycle();

        // 各画笔初始化
        mScalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mScalePaint.setStyle(Paint.Style.STROKE);
        mScalePaint.setAntiAlias(true);

        mBottomScalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBottomScalePaint.setStyle(Paint.Style.STROKE);
        mBottomScalePaint.setAntiAlias(true);

        mScaleValuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mScaleValuePaint.setColor(mScaleValueColor);
        mScaleValuePaint.setTextSize(mScaleValueSize);
        // Centre alignment makes drawText's x the tick's x, so each label is centred under its
        // tick.
        mScaleValuePaint.setTextAlign(Paint.Align.CENTER);
        mTpDesiredWidth = Layout.getDesiredWidth("0", mScaleValuePaint);

        mMiddleImgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mMiddleImgPaint.setStyle(Paint.Style.STROKE);
        mMiddleImgPaint.setAntiAlias(true);
        /**
         * 滑动监听
         */
        scroller = new RulerViewScroller(context, scrollingListener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dimension uses an exact spec as given; otherwise it uses its own default, capped by
        // an AT_MOST size.
        setMeasuredDimension(measureWidthSize(widthMeasureSpec), measureHeightSize(heightMeasureSpec));
    }

    private int measureHeightSize(int heightMeasureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // Wrap height is the vertical padding, room for two text sizes, and the centre image.
            // For example, no padding, 36 px text and an 80 px image give 152 px.
            result = (int) ((getPaddingTop() + getPaddingBottom() + mScaleValuePaint.getTextSize() * 2 + mMiddleImg.getHeight() ));
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    private int measureWidthSize(int widthMeasureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // Fixed 400 px default width, reduced to the spec size under AT_MOST.
            result = 400;
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Skipped for a zero size. Max and mid heights are shares of the padded height; for
        // example, 200 px at ratio 0.3 gives 60.
        if (w != 0 && h != 0) {
            int contentHeight = h - getPaddingTop() - getPaddingBottom();
            mMaxScaleHeight = (int) (contentHeight * mMaxScaleHeightRatio);
            mMidScaleHeight = (int) (contentHeight * mMidScaleHeightRatio);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // 去除Padding之后的量
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        int contentHeight = height - getPaddingTop() - getPaddingBottom();
        // Ticks and segments are drawn first, then the centre image, so the image covers whatever
        // lies under it.
        drawScaleLine(canvas, contentWidth, contentHeight);
        drawMiddleImg(canvas, contentWidth, contentHeight);
    }

    /**
     * 画中间大图片
     *
     * @param canvas
     */
    private void drawMiddleImg(Canvas canvas, int contentWidth, int contentHeight) {
        // Centres the image over the content width measured from x = 0, without adding the left
        // padding.
        int left = (contentWidth - mMiddleImg.getWidth()) / 2;
        int top = getPaddingTop();
        canvas.drawBitmap(mMiddleImg, left, top, mMiddleImgPaint);
    }

    /**
     * 刻度尺值绘制
     *
     * @param canvas
     */
    private void drawScaleLine(Canvas canvas, int contentWidth, int contentHeight) {
        /**
         * 显示的刻度尺最大数量
         */
        int maxScalePointCount = (int) Math.ceil(contentWidth / 2.0f / mScaleSpace) + 2;
        // Ticks per side are half the content width in spacings plus two spare, so the edges stay
        // filled while the offset shifts them. For example, 400 px at 20 px spacing gives ceil(10)
        // + 2 = 12.
        drawScaleLine(canvas, maxScalePointCount, scrollingOffset, mCurrentValue, contentWidth, contentHeight);
    }

    /**
     * 画刻度尺尺和刻度值
     *
     * @param maxScalePointCount 画布一半显示刻度尺数量
     * @param scrollingOffset    偏移量
     * @param mCurrentValue      当前值
     * @param contentWidth       画布宽度
     */
    private void drawScaleLine(Canvas canvas, int maxScalePointCount, int scrollingOffset, int mCurrentValue, int contentWidth, int contentHeight) {
        // 画刻度尺
        int top = getPaddingTop() + mMiddleImg.getHeight() / 2;
        // Each pass draws one tick on each side. Index n is current + n on the right and current −
        // n on the left, all shifted by scrollingOffset. At index 0 both branches address the
        // current value at the centre.
        for (int index = 0; index < maxScalePointCount; index++) {
            float value_left_x = contentWidth / 2.0f + mScaleSpace * index + scrollingOffset;
            int temp_mCurrent_value = mCurrentValue + index;
            // Right-hand ticks stop at the last tick within the maximum, max / mScaleBase.
            if (temp_mCurrent_value >= mCurrentValue && temp_mCurrent_value <= mMaxValue / mScaleBase) {//大于当前值，在右边
                drawScaleLine(canvas, temp_mCurrent_value, value_left_x, top, contentWidth, index, contentHeight);
            }
            // A segment belongs to value v and runs from its tick to the tick of v + 1, so the
            // last one is for max / mScaleBase − 1. Values beyond the palette get none.
            if (temp_mCurrent_value < mMaxValue / mScaleBase && temp_mCurrent_value >= mMinValue / mScaleBase && temp_mCurrent_value < colorsGreenToOrangeToRed.length) {
                // 画底部
                int colorIndex = colorsGreenToOrangeToRed[temp_mCurrent_value];
                int alpha = getAlpha(contentWidth, index);
                drawBottomLine(canvas, colorIndex, temp_mCurrent_value, alpha, value_left_x - mMaxScaleWidth / 2, top, value_left_x + mScaleSpace + mMaxScaleWidth / 2, top);
            }
            float value_right_x = contentWidth / 2.0f - mScaleSpace * index + scrollingOffset;
            int temp_mCurrent_value1 = mCurrentValue - index;
            // Left-hand ticks stop at zero; mCurrentValue can drop below zero during an
            // overscroll, and negative values are skipped here.
            if (temp_mCurrent_value1 >= 0 && temp_mCurrent_value1 <= mCurrentValue) {//小于当前值，在左边
                drawScaleLine(canvas, temp_mCurrent_value1, value_right_x, top, contentWidth, index, contentHeight);
            }
            // Same segment rule as on the right: the segment starts at this tick and extends one
            // spacing to the right, toward v + 1.
            if (temp_mCurrent_value1 >= mMinValue / mScaleBase && temp_mCurrent_value1 < mMaxValue / mScaleBase && temp_mCurrent_value1 < colorsGreenToOrangeToRed.length) {
                // 画底部
                int colorIndex = colorsGreenToOrangeToRed[temp_mCurrent_value1];
                int alpha = getAlpha(contentWidth, index);
                drawBottomLine(canvas, colorIndex, temp_mCurrent_value1, alpha, value_right_x - mMaxScaleWidth / 2, top, value_right_x + mScaleSpace + mMaxScaleWidth / 2, top);
            }
        }
    }

    private void drawBottomLine(Canvas canvas, int colorIndex, int value, int alpha, float left_x, float left_y, float right_x, float right_y) {
        mBottomScalePaint.setColor(colorIndex);
        mBottomScalePaint.setStrokeWidth(mBottomLineWidth);
        // Alpha is set after the colour because setColor also replaces the alpha.
        mBottomScalePaint.setAlpha(alpha);
        // Segments 3 and 6 sit where the palette changes colour (3 to 4 and 6 to 7), so they get a
        // gradient between those two colours. Every other segment clears the shader because the
        // paint is shared.
        if (value == 3 || value == 6) {
            backGradient = new LinearGradient(left_x, left_y, right_x, right_y, colorsGreenToOrangeToRed[value], colorsGreenToOrangeToRed[value + 1], Shader.TileMode.CLAMP);
            mBottomScalePaint.setShader(backGradient);
        } else {
            mBottomScalePaint.setShader(null);
        }
        canvas.drawLine(left_x, left_y, right_x, right_y, mBottomScalePaint);
    }

    /**
     * 画刻度尺和刻度尺尺值
     *
     * @param canvas
     * @param value_x 刻度尺尺值x
     * @param top     刻度尺尺顶部的y
     */
    public void drawScaleLine(Canvas canvas, int value, float value_x, int top, int contentWidth, int index, int height) {
        // Only values 0 to 10 are drawn, matching the eleven palette entries indexed below.
        if (0 <= value && value <= 10) {
            mScaleValuePaint.setAlpha(getAlpha(contentWidth, index));
            mScaleValuePaint.setColor(colorsGreenToOrangeToRed[value]);
            int scaleValuePaddingTop = ConvertUtils.dp2px(13);
            // The label shows the display value, tick × mScaleBase, with its baseline 13 dp plus
            // tick height plus text size below the tick top. For example, tick 4 with base 5 reads
            // 20.
            canvas.drawText(String.valueOf(value * mScaleBase), value_x, top + scaleValuePaddingTop + mMinScaleHeight + mScaleValueSize, mScaleValuePaint);
            // Each tick is a vertical line of the smallest width and height, starting at top.
            drawScaleLine(canvas, mMinScaleWidth, value, getAlpha(contentWidth, index), value_x, top, value_x, top + mMinScaleHeight);
        }
    }

    /**
     * 画刻度线
     *
     * @param strokeWidth 线宽度
     * @param value       刻度尺尺值
     * @param alpha       透明度
     * @param x_start     线上x起点坐标
     * @param y_start     线上y起点坐标
     * @param x_end       线上x终点坐标
     * @param y_end       线上y终点坐标
     */
    private void drawScaleLine(Canvas canvas, float strokeWidth, int value, int alpha, float x_start, float y_start, float x_end, float y_end) {
        mScalePaint.setStrokeWidth(strokeWidth);
        mScalePaint.setColor(colorsGreenToOrangeToRed[value]);
        mScalePaint.setAlpha(alpha);
        canvas.drawLine(x_start, y_start, x_end, y_end, mScalePaint);
    }

    /**
     * Without isScaleGradient every tick is opaque. With it, alpha is 255 * (width - index) / width:
     * a 100 px width gives 255 at the centre.
     */
    private int getAlpha(int width, int index) {
        if (isScaleGradient) {
            // Index counts ticks, not pixels, so the fade is slight: width 400 and index 10 give
            // 255 × 390 / 400 = 248 with integer division.
            return 255 * (width - index) / width;
        } else {
            return 255;
        }
    }


    /*################################################
    相关方法设置
    ################################################*/


    /**
     * 设置最小刻度尺最小值
     *
     * @param mMinValue
     */
    public void setMinValue(int mMinValue) {
        // Any minimum below one scale step becomes 0, including every negative value. For example,
        // with base 10 a minimum of 5 gives 5 / 10 = 0 and is reset to 0.
        if (mMinValue / mScaleBase < 1) {
            mMinValue = 0;
        }
        this.mMinValue = mMinValue;
        // 按新范围校正当前值
        setCurrentValue(mCurrentValue);
        // The stored tick passes back through setCurrentValue, which clamps it and divides it by
        // mScaleBase again.
        invalidate();
    }

    /**
     * 设置最大刻度尺最大值
     *
     * @param mMaxValue
     */
    public void setMaxValue(int mMaxValue) {
        // Non-positive maxima are ignored and the old maximum stays; the view is redrawn either
        // way.
        if (mMaxValue > 0) {
            this.mMaxValue = mMaxValue;
            // 按新范围校正当前值
            setCurrentValue(mCurrentValue);
        }
        invalidate();
    }

    /**
     * 获取当前值
     *
     * @return 当前值
     */
    public int getCurrentValue() {
        // Converts the tick back to display units and clamps it to 0..max; tick 4 with base 5
        // gives 20. The lower bound here is 0, not mMinValue.
        return Math.min(Math.max(0, mCurrentValue * mScaleBase), mMaxValue);
    }

    /**
     * 设置当前刻度尺值
     *
     * @param currentValue
     */
    public void setCurrentValue(int currentValue) {
        // Clamps in display units before converting: first to 0, then up to the minimum, then down
        // to the maximum, so the maximum wins if min exceeds max.
        if (currentValue < 0) {
            currentValue = 0;
        }

        if (currentValue <= mMinValue) {
            currentValue = mMinValue;
        }

        if (currentValue >= mMaxValue) {
            currentValue = mMaxValue;
        }
        // Integer division drops the remainder, so a value between ticks rounds down; 23 with base
        // 5 becomes tick 4.
        this.mCurrentValue = currentValue / mScaleBase;
        invalidate();
    }

    /**
     * 设置滑动监听
     *
     * @param listener
     */
    public void setScrollingListener(OnRulerViewScrollListener listener) {
        // Raw listener type; onChanged receives String values from doScroll.
        onWheelListener = listener;
    }

    /**
     * 是否超过最大或者最小值
     *
     * @return 是否超过最大或者最小值 超过返回true, 否则返回false
     */
    private boolean outOfRange() {
        // Overshoot in pixels is the ticks past the nearest bound times the spacing. For example,
        // tick −2 with min 0 and spacing 20 gives −40. It stays zero when the value is in range.
        int backScrollingOffset = 0;
        if (mCurrentValue < mMinValue / mScaleBase) {
            backScrollingOffset = (mCurrentValue - mMinValue / mScaleBase) * mScaleSpace;
        } else if (mCurrentValue > mMaxValue / mScaleBase) {
            backScrollingOffset = (mCurrentValue - mMaxValue / mScaleBase) * mScaleSpace;
        }
        if (backScrollingOffset != 0) {
            // Drops the partial offset and hands the negated overshoot to scroller.scroll along
            // with 100. Returning true makes onFinished and onJustify skip their own handling.
            scrollingOffset = 0;
            // 自动回到合理范围
            scroller.scroll(-backScrollingOffset, 100);
            return true;
        }
        return false;
    }

    private void doScroll(int delta) {
        // Accumulates pixel deltas, and integer division truncates toward zero, so only whole
        // spacings move the value. With spacing 20, offset 45 lowers the value 2 ticks and leaves
        // 5; offset −45 raises it 2 and leaves −5.
        scrollingOffset += delta;
        // 滑动了多少个刻度尺
        int count = scrollingOffset / mScaleSpace;
        if (count != 0) {
            // Old and new values are in display units clamped to min..max, so at a bound they can
            // be equal even though the tick moved.
            int oldValue = Math.min(Math.max(mMinValue, mCurrentValue * mScaleBase), mMaxValue);
            // 滑动多了几个刻度尺 当前值减去此值
            mCurrentValue -= count;
            // scrollingOffset会减去几个刻度尺 当前值变了 scrollingOffset也变小一个刻度尺 然后在刻度尺上重新显示
            scrollingOffset -= count * mScaleSpace;
            // Fires only when at least one whole tick was crossed; the values go out as strings.
            if (onWheelListener != null) { // 改变监听
                int newValue = Math.min(Math.max(mMinValue, mCurrentValue * mScaleBase), mMaxValue);
                onWheelListener.onChanged(this, oldValue + "", newValue + "");
            }
        }
        // Redraws on every delta, because the leftover offset shifts the ticks even when the value
        // is unchanged.
        invalidate();
    }

    /**
     * 滑动类
     */
    private RulerViewScroller scroller;
    /**
     * 滑动偏移值
     */
    private int scrollingOffset;
    /**
     * 滑动处理类
     */
    RulerViewScroller.ScrollingListener scrollingListener = new RulerViewScroller.ScrollingListener() {

        public void onStarted() {
            // The flag lets onFinished report the end of scrolling at most once per started
            // scroll.
            isScrollingPerformed = true;
            if (onWheelListener != null) {
                onWheelListener.onScrollingStarted(RulerView.this);
            }
        }

        public void onScroll(int distance) {
            doScroll(distance);
        }

        public void onFinished() {
            // When out of range, outOfRange has already reset the offset and started a scroll
            // back, so this returns without the finished callback or clearing the flag.
            if (outOfRange()) {
                return;
            }
            // Otherwise the value is on a tick, so the finished callback fires and the leftover
            // offset is reset to 0.
            if (isScrollingPerformed) {
                if (onWheelListener != null) {
                    onWheelListener.onScrollingFinished(RulerView.this);
                }
                isScrollingPerformed = false;
            }
            // 顺利到达一个刻度尺后还原scrollingOffset值为0
            scrollingOffset = 0;
            invalidate();
        }

        public void onJustify() {
            // Snaps the leftover offset to the nearest tick; offsets of 1 px or less are left
            // alone.
            if (outOfRange()) {
                return;
            }
            if (Math.abs(scrollingOffset) > 1) {
                // With spacing 20, offset −14 requests scroll(6), offset 14 requests scroll(−6),
                // and offset 5 requests scroll(5).
                if (scrollingOffset < -mScaleSpace / 2) {// 负向偏移超过半个刻度尺
                    scroller.scroll(mScaleSpace + scrollingOffset, 0);
                } else if (scrollingOffset > mScaleSpace / 2) {// 正向偏移超过半个刻度尺
                    scroller.scroll(scrollingOffset - mScaleSpace, 0);
                } else {
                    scroller.scroll(scrollingOffset, 0);
                }
            }
        }
    };

    /**
     * 滑动事件处理
     *
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view consumes touches without scrolling.
        if (!isEnabled()) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownFocusX = event.getX();
                mDownFocusY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isDisallowIntercept) {
                    float x = event.getX();
                    float y = event.getY();
                    float deltaX = Math.abs(x - mDownFocusX);
                    float deltaY = Math.abs(y - mDownFocusY);
                    // Once horizontal travel from the down point exceeds vertical travel, the
                    // parent is told not to intercept for the rest of the gesture; the flag stops
                    // the check from repeating.
                    if (deltaY < deltaX) {
                        isDisallowIntercept = true;
                        if (getParent() != null) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            // Up or cancel gives interception back to the parent and re-arms the direction check
            // for the next gesture.
            case MotionEvent.ACTION_UP:
                // 　事件传递给父类
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                isDisallowIntercept = false;
                break;
        }
        // Each event of an enabled view reaches the scroller after this bookkeeping, and the
        // scroller's result is returned.
        return scroller.onTouchEvent(event);
    }

}
