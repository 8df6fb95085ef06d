/*
 * Draws a row of vertical bars whose heights climb and fall in a zigzag, and animates the row by
 * redrawing it on a timer. startAnim seeds preHeight and starts a Timer that posts a redraw every
 * refreshInterval ms. Each onDraw steps preHeight from bar to bar and leaves it where the last bar
 * ended, so the next frame continues the wave and it appears to move.
 */
package com.galsaza.view.pageintercomview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.quavorio.bar.app.R;
import com.galsaza.app.WAApplication;

import java.util.Timer;
import java.util.TimerTask;

public class MyVoiceAnimView extends View {
    private int lineColor = WAApplication.me.getResources().getColor(R.color.blue);
    private Timer animTimer = null;
    private boolean bStartAnim = false;
    private int spaceWidth=15;

    private int lineWidth=15;
    /**
     * Height span between the shortest bar and the full view height; onDraw's minimum is
     * getHeight() minus this.
     */
    private final int ABS_HEIGHT=70;//默认线最短的高度
    private int LINE_COUNT=5;//默认的段数
    private final int WU_CHA=10;//上下浮动误差
    /**
     * Kept between frames: the height the next bar is drawn at, so each frame resumes the zigzag
     * where the previous one stopped.
     */
    private int preHeight=0;//上一次的高度

    private int refreshInterval=280;//刷新间隔

    /**
     * Reads no XML attributes, so the field defaults above stay in force.
     */
    public MyVoiceAnimView(Context context) {
        super(context);
    }

    public MyVoiceAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyVoiceAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyVoiceAnimView, defStyleAttr, 0);
        // 获取自定义属性和默认值
        lineColor = a.getColor(R.styleable.MyVoiceAnimView_voiceLineColor, WAApplication.me.getResources().getColor(R.color.blue));
        lineWidth = a.getInteger(R.styleable.MyVoiceAnimView_voiceLineWidth, 15);//线宽
        LINE_COUNT  =a.getInteger(R.styleable.MyVoiceAnimView_voiceLineCount, 5);//高度的段数
       refreshInterval=a.getInt(R.styleable.MyVoiceAnimView_voiceLineRefreshInterval, 280);//刷新间隔
        a.recycle();
    }


    private boolean normal=true;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int totalHeight = getHeight();
        // Only whole bars are counted, at a pitch of 30 px by default, and any leftover width
        // stays empty.
        int lineCount = getWidth() / (lineWidth + spaceWidth);
        int heightMin =totalHeight- ABS_HEIGHT; //最短的高度
        // Step between neighbouring bars: with the defaults, 70 / (5 - 1) = 17 by integer
        // division.
        int dHeight1 = (totalHeight -heightMin) / (LINE_COUNT -1); //每段的高度
        if(bStartAnim)
        {
            Paint paint = new Paint();
            paint.setColor(lineColor);//设置画线的颜色
            int left = 0;
            for (int i = 0; i < lineCount; i++) {
                float fLeft = left; //左
                float fLeftBtoMar= fLeft+lineWidth; //右
                // Past the full height the wave turns downward. For example, with height 100 and
                // step 17 the bars are 30, 47, 64, 81 and 98; 115 then exceeds 100, so the next
                // bar is 83 and heights fall.
                if(preHeight>totalHeight) //异常
                {
                    preHeight= totalHeight -dHeight1;
                    normal=false;
                }

                //逻辑
                if(preHeight>=heightMin) // 代表需要进行巅峰谷地浮动
                {
                    if(preHeight+WU_CHA<heightMin)
                    {
                        preHeight=heightMin+dHeight1;
                        normal=true;
                    }
                }
                else //直接进行谷地处理
                {
                    // Below the minimum the wave turns upward: continuing the example, 32 steps
                    // down to 15, which becomes 47, and heights rise again.
                    preHeight=heightMin+dHeight1;
                    normal=true;
                }

                float fTop;
                float fBotton;
                if(normal)
                {
                    //正向处理
                    fTop = (totalHeight - preHeight) / 2;
                    // Bars are centred vertically, with the top at half the spare height.
                    fBotton = fTop + preHeight;
                    preHeight+=dHeight1;
                }
                else
                {
                    //反向处理
                    fTop = (totalHeight - preHeight) / 2;
                    fBotton = fTop + preHeight;
                    preHeight-=dHeight1;
                }


                left += (lineWidth + spaceWidth);


                canvas.drawRect(fLeft, fTop, fLeftBtoMar, fBotton, paint);
            }
        }
    }

    public void startAnim() {
        bStartAnim = true;
        // Starts the wave at the shortest height. If the view has no height yet, this is negative
        // and onDraw lifts it to the minimum plus one step.
        preHeight = getHeight()-ABS_HEIGHT;
        // Cancelling any earlier timer keeps a single redraw task running.
        if (animTimer != null) {
            animTimer.cancel();
            animTimer = null;
        }
        animTimer = new Timer();
        animTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's thread; postInvalidate queues the redraw onto the UI thread.
                postInvalidate();
            }
        }, 0, refreshInterval);


    }

    public void stopAnim() {
        // No redraw is posted here, so the last bars stay until the view is next drawn.
        bStartAnim = false;
        if (animTimer != null) {
            animTimer.cancel();
            animTimer = null;
        }
    }
}
