/*
 * Animates a ProgressBar without real progress data by posting self-repeating handler messages
 * every 1000/NUM ms, each adding a fixed integer step to mProgress. The constructor sets the bar's
 * max to MAX_PROGRESS and zeroes it. start fills the bar in mDurationTimeout seconds.
 * startDiffSpeed spends mDurationNormal seconds on the first 7/10 and the remaining seconds on the
 * last 3/10. Group and calibration messages split the work at the halfway mark. jumpToFinish stops
 * the two main loops and fills the bar.
 */
package com.quavorio.multichannel;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ProgressBar;

/**
 * purpose:  这是一个模拟进度条的工具类 ,使用前需要分配参数
 * 功能:
 * 按设定的时长定时推进进度条,可分段以不同速度推进
 * 加载完成时,直接跳到100%
 * <p>
 */
public class ProgressBarUtil {
    /**
     * Ticks per second, so each tick adds one NUM-th of the per-second gain and a tick is 25 ms.
     */
    public static final int NUM = 40;//  一秒钟内 MSG 的循环次数,表示 1000/num ms 加载一次进度条的跳动
    /**
     * Set as the bar's max in the constructor. Steps use integer division and drop remainders, so
     * completion is shown by setting this value directly.
     */
    public final static int MAX_PROGRESS = 260400;
    public final static int MSG_UPDATE_PROGRESS = 2312;// 进度条更新
    //两段速度更新进度条,先快后慢
    public final static int MSG_UPDATE_PROGRESS_DIFF_SPEED = MSG_UPDATE_PROGRESS + 1;
    public final static int MSG_UPDATE_PROGRESS_GROUP_START = MSG_UPDATE_PROGRESS + 2;//组建开始
    public final static int MSG_UPDATE_PROGRESS_GROUP_FINISH = MSG_UPDATE_PROGRESS + 3;//组建完成
    public final static int MSG_UPDATE_PROGRESS_CALIBRATION_START = MSG_UPDATE_PROGRESS + 4;//校准开始
    public final static int MSG_UPDATE_PROGRESS_CALIBRATION_FINISH = MSG_UPDATE_PROGRESS + 5;//校准完成

    //按消息定时更新进度条
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The handler is bound to the looper of the thread that built this object; every
            // update and repost happens on that thread.
            switch (msg.what) {
                case MSG_UPDATE_PROGRESS:
                    // With a 10 s timeout: (260400 / 10) / 40 = 651 per tick. After 400 ticks
                    // mProgress is exactly 260400 and is still shown; the next tick passes the max
                    // and ends the loop.
                    mProgress += (mProgressBar.getMax() / mDurationTimeout) / NUM;
                    if (mProgress <= mProgressBar.getMax()) {
                        mProgressBar.setProgress(mProgress);
                        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 1000 / NUM);
                    } else if (mProgress > mProgressBar.getMax()) {// 加载完成,跳动到100%,并取消进度条更新;
                        // Stops the loop and pins the bar at full when the last step overshoots.
                        removeMessages(MSG_UPDATE_PROGRESS);
                        mProgressBar.setProgress(MAX_PROGRESS);
                    }
                    break;

                case MSG_UPDATE_PROGRESS_DIFF_SPEED:
                    // 前7/10按正常时长推进,后3/10按剩余到超时的时长推进
                    if (mProgress <= ((mProgressBar.getMax() * 7) / 10)) {
                        // With mDurationNormal 5: (182280 / 5) / 40 = 911 per tick, until
                        // mProgress passes 182280.
                        mProgress += (((mProgressBar.getMax() * 7) / 10) / mDurationNormal) / NUM;
                        mProgressBar.setProgress(mProgress);
                        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS_DIFF_SPEED, 1000 / NUM);
                    } else if ((mProgress > ((mProgressBar.getMax() * 7) / 10)) && (mProgress < mProgressBar.getMax())) {
                        // With a timeout of 10 and normal of 5: (78120 / 5) / 40 = 390 per tick
                        // over the remaining five seconds.
                        mProgress += (((mProgressBar.getMax() * 3) / 10) / (mDurationTimeout - mDurationNormal)) / NUM;
                        mProgressBar.setProgress(mProgress);
                        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS_DIFF_SPEED, 1000 / NUM);
                    } else {// 加载完成,跳动到100%,并取消进度条更新;
                        // Reached once mProgress is at or past the max; the bar is shown full.
                        removeMessages(MSG_UPDATE_PROGRESS_DIFF_SPEED);
                        mProgressBar.setProgress(MAX_PROGRESS);
                    }
                    break;
                //组建开始,推进到50%
                case MSG_UPDATE_PROGRESS_GROUP_START:
                    // Advances toward half over mDurationTimeout seconds. At 10 s, (130200 / 10) /
                    // 40 = 325 per tick, and the loop stops as soon as mProgress passes the
                    // halfway point.
                    if (mProgress <= ((mProgressBar.getMax() * 5) / 10)) {
                        mProgress += (((mProgressBar.getMax() * 5) / 10) / mDurationTimeout) / NUM;
                        mProgressBar.setProgress(mProgress);
                        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS_GROUP_START, 1000 / NUM);
                    }
                    break;
                //组建完成
                case MSG_UPDATE_PROGRESS_GROUP_FINISH:
                    // Only the displayed value jumps to half; mProgress is unchanged, and the
                    // calibration check reads mProgress.
                    mProgressBar.setProgress(MAX_PROGRESS / 2);
                    break;
                //校准开始
                case MSG_UPDATE_PROGRESS_CALIBRATION_START:
                    // Runs only when mProgress is already past half and below max; otherwise
                    // nothing is scheduled. The step uses mDurationNormal.
                    if ((mProgress > ((mProgressBar.getMax() * 5) / 10)) && (mProgress < mProgressBar.getMax())) {
                        mProgress += (((mProgressBar.getMax() * 5) / 10) / mDurationNormal) / NUM;
                        mProgressBar.setProgress(mProgress);
                        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS_CALIBRATION_START, 1000 / NUM);
                    }
                    break;
                //校准完成
                case MSG_UPDATE_PROGRESS_CALIBRATION_FINISH:
                    // Shows the bar full without changing mProgress.
                    mProgressBar.setProgress(MAX_PROGRESS);
                    break;
            }

        }
    };
    private ProgressBar mProgressBar;
    /**
     * Running total that the loops add to; it can exceed the bar's max by up to one step.
     */
    private int mProgress;// 当前进度值;
    /**
     * In seconds, and used as a divisor in the single-speed and group steps.
     */
    private int mDurationTimeout;// 多少秒后充满进度条;
    /**
     * Left at 0 by the two-argument constructor; the two-speed and calibration steps divide by it.
     */
    private int mDurationNormal;//  正常情况下应该走的理想时间的档位

    /**
     * 构造方法
     *
     * @param pb              下载的进度条
     * @param durationTimeout 多少秒后满进度条
     */
    public ProgressBarUtil(ProgressBar pb, int durationTimeout) {
        this.mProgressBar = pb;
        // 数据初始化
        mProgressBar.setMax(MAX_PROGRESS);
        // Starts every instance from empty, whatever the bar showed before.
        mProgressBar.setProgress(0);

        this.mDurationTimeout = durationTimeout;// 多少秒后充满进度条 <循环了多少次,  而不是毫秒>
    }

    /**
     * 构造方法
     *
     * @param pb              下载的进度条
     * @param durationTimeout 多少秒后充满进度条
     * @param durationNormal  正常情况下的时长(秒),两段速度时用于前一段
     */
    public ProgressBarUtil(ProgressBar pb, int durationTimeout, int durationNormal) {
        this(pb, durationTimeout);
        // Only this constructor sets the normal duration used by startDiffSpeed and the
        // calibration loop.
        this.mDurationNormal = durationNormal;
    }

    /**
     * 以单一速度开始更新进度条
     */
    public void start() {
        // Sends the first message once; each handled message schedules the next one.
        mHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
    }

    /**
     * 以两段速度开始更新进度条
     */
    public void startDiffSpeed() {
        // Starts the two-speed loop, which then reposts itself until the bar is full.
        mHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS_DIFF_SPEED);
    }

    /**
     * jump to finished
     */
    public void jumpToFinish() {
        // Cancels only the single-speed and two-speed loops; group and calibration messages are
        // not removed here.
        mHandler.removeMessages(MSG_UPDATE_PROGRESS);
        mHandler.removeMessages(MSG_UPDATE_PROGRESS_DIFF_SPEED);
        mProgressBar.setProgress(MAX_PROGRESS);
    }

    /**
     * purpose:回调接口,监听超时和完成的情况;
     * <p>
     */
    public interface PBListener {
        void handleTimeout();// 进度条超时处理;

        void handleFinish();// 进度条完成处理;
    }
}
