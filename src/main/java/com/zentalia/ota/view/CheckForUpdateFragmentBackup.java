/*
 * Polls the device for firmware-update status and moves on when the device answers or time runs
 * out. onResume starts a java.util.Timer task that runs every five seconds, advances a progress
 * bar and calls the device's getOtaStatus endpoint. Each HTTP answer is stored in
 * lastCheckedOtaStatus, which the next tick reads to shorten or end the wait. Status 1 leads to
 * OTA2Fragment, while status 3 or 8, a timeout or a failed request leads to FragOTAUpToDate with
 * bOtaSuccess false. Page changes from the timer are posted through uiHandler, and onPause cancels
 * the timer and drops that handler.
 */
package com.zentalia.ota.view;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;
import com.quavorio.hkone.DeviceImageUtil;
import com.zentalia.ota.flow2.OTA2Fragment;
import com.zentalia.ota.model.OTAStatus;
import com.zalsabex.FontUtil;
import com.zalsabex.SkinResourcesUtils;
import com.zalsabex.font.FontUtils;
import com.zalsabex.font.LPFontUtils;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.MixTextImg;
import com.galsaza.utils.StringSpannableUtils;
import com.galsaza.utils.okhttp.HttpRequestUtils;
import com.galsaza.utils.okhttp.IOkHttpRequestCallback;
import com.galsaza.utils.okhttp.OkHttpResponseItem;

import config.GlobalUIConfig;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckForUpdateFragmentBackup extends BaseOTAFragment
{

    private TextView tvCheck, tvHint, tvToast;
    ProgressBar progressBar;

    private Timer checkTimer;
    private Handler uiHandler;
    /**
     * Tick limit: a tick whose counter, before increment, exceeds 20 ends the check. Without an
     * earlier exit, the 21st tick, about 100 seconds after the first, finishes it.
     */
    private static final int MAX_TIME = 20;
    /**
     * Period in milliseconds between ticks; the first tick runs with no delay.
     */
    private static final int TIME_INTERVAL = 5000;
    /**
     * Copied from devStatus.update_check_count in onResume; stays -1 when no status is cached.
     */
    private int oldCheckCount = -1;
    /**
     * Set true by the first timer tick and back to false in onPause and rename. onResume starts no
     * new check while it is true.
     */
    private Boolean otaChecking = false;
    DeviceItem otaDevice = null;
    private static final String TAG = "ZentaliaOTA";
    /**
     * Most recent parsed ota_status, written by the HTTP callback and read by the next timer tick;
     * null until the first successful parse.
     */
    private OTAStatus lastCheckedOtaStatus;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getActivity() != null && getActivity() instanceof DeviceUpgradeActivity)
        {
            // Read once at creation. A null device makes getOtaStatus return without a request, so
            // the timer only counts toward its tick limit and then calls timeout.
            otaDevice = ((DeviceUpgradeActivity) getActivity()).getDeviceItem();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_check_for_update_backup, null);
        LogsUtil.i("UI", "page=" + getClass().getSimpleName() + ":onCreate");
        tvCheck = (TextView) view.findViewById(R.id.tv_check);
        tvHint = (TextView) view.findViewById(R.id.tv_hint);
        tvToast = (TextView) view.findViewById(R.id.tv_toast);
        if (tvCheck != null)
        {
            // The check label is hidden on this page, though its text style is still set further
            // down.
            tvCheck.setVisibility(View.GONE);
        }

        if (tvHint != null)
        {
            tvHint.setText(SkinResourcesUtils.getString("jbl_Checking_the_latest_firmware__it_may_take_20_seconds_"));
            Typeface typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular);
            tvHint.setTypeface(typeface);
        }

        TextView vTitle = (TextView) view.findViewById(R.id.vtxt_title);
        if (vTitle != null)
        {
            vTitle.setText(R.string.jbl_Check_for_Update);
            Typeface typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold);
            vTitle.setTypeface(typeface);
        }

        progressBar = (ProgressBar) view.findViewById(R.id.check_progress);
        TextView tvChecking = (TextView) view.findViewById(R.id.tv_checking);
        ImageView ivDeviceLogo = (ImageView) view.findViewById(R.id.iv_device_logo);

        if (progressBar != null)
        {
            // The bar runs from 0 to 100; each tick feeds it five times the counter, and rename
            // sets it to 100.
            progressBar.setMax(100);
            progressBar.setProgress(0);
        }
        if (ivDeviceLogo != null && otaDevice != null)
        {
            Drawable drawable = SkinResourcesUtils.getMipMapDrawable(DeviceImageUtil.INSTANCE.getDeviceImgNameByDeviceItem(otaDevice));
            if (drawable != null)
            {
                ivDeviceLogo.setImageDrawable(drawable);
            }
        }

        if (tvChecking != null)
        {
            tvChecking.setText(SkinResourcesUtils.getString("jbl_CHECKING"));
            Typeface typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold);
            tvChecking.setTypeface(typeface);
        }
        // Restyles the root as the inset card from BaseOTAFragment, which relies on R.id.container
        // being in this layout.
        updateContainerBG(view);

        LPFontUtils.getInstance().setStyle(tvCheck, LPFontUtils.LP_Enum_Text_Type.Text_Body_Title);
        LPFontUtils.getInstance().setStyle(tvToast, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal);
        return view;
    }

    private void updateCheckingProgress(int progressValue)
    {
        if (progressBar == null)
        {
            return;
        }
        // Called from the timer's background thread on each tick, and from rename.
        progressBar.setProgress(progressValue);
    }

    private void updateTheme()
    {
        if (tvCheck != null)
        {
            tvCheck.setTextColor(GlobalUIConfig.color_ez_normal);
        }
        if (tvHint != null)
        {
            tvHint.setTextColor(GlobalUIConfig.color_ez_gray);
        }
    }

    /**
     * Sets the hint text with the duration highlighted.
     */
    private void setLabelHint()
    {
        String strLimited = SkinResourcesUtils.getString("newadddevice_It_may_take_____");
        String strHicolor = MixTextImg.RGBA2TxtRGB(WAApplication.me.getColor(R.color.fg_activate));
        String str20S = SkinResourcesUtils.getString("newadddevice_20_s");
        strLimited = String.format(strLimited, "<font color='" + strHicolor + "'>" + str20S + "</font>");

        Spanned spanned = Html.fromHtml(strLimited);
        StringSpannableUtils sUtils = new StringSpannableUtils();
        sUtils.setTextBody(spanned.toString());
        sUtils.setTextHighlight(str20S, WAApplication.me.getColor(R.color.fg_activate));
        sUtils.setUnderlineText(false);
        sUtils.setSpannableString(null);
        FontUtil.setText(tvHint, sUtils.getSpannableString(), -1);
        tvHint.setHighlightColor(0);
        tvHint.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onResume()
    {
        super.onResume();
        LogsUtil.i("FIRMWARE-UPDATE", "check for update "
                + "onResume otaChecking:" + otaChecking);
        // A check that is already running is left alone instead of scheduling a second timer task.
        if (otaChecking)
        {
            return;
        }

        if (uiHandler == null)
        {
            // Bound to the main looper so results from the timer and HTTP callbacks can change
            // views and navigate.
            uiHandler = new Handler(Looper.getMainLooper());
        }

        // Without a cached status the check starts with no baseline count.
        if (otaDevice == null || otaDevice.devStatus == null)
        {
            checkFWUpdateInitially();
            return;
        }

        tvToast.setVisibility(View.INVISIBLE);
        oldCheckCount = otaDevice.devStatus.update_check_count;
        LogsUtil.i("FIRMWARE-UPDATE", "check for update, oldCheckCount:"
                + oldCheckCount);

        // A device already reporting dev_state ota skips polling and goes straight to the OTA
        // progress page.
        if ("ota".equals(otaDevice.devStatus.dev_state))
        {
            LogsUtil.i("FIRMWARE-UPDATE", "dev_state:ota" + " ---> ota process");
            otaProgress();
        }
        else
        {
            checkFWUpdateInitially();
        }
    }

    private void checkFWUpdateInitially()
    {
        // Creates a new Timer when none is held. cancelTimer nulls the field because a cancelled
        // Timer refuses new tasks.
        if (checkTimer == null)
        {
            checkTimer = new Timer();
        }
        checkTimer.schedule(new TimerTask()
        {
            // Tick counter for this task, starting at 1. In the else branch get() reads one higher
            // than the value just compared with MAX_TIME, because getAndAdd has already added 1.
            AtomicInteger atomic = new AtomicInteger(1);

            @Override
            public void run()
            {
                LogsUtil.i("FIRMWARE-UPDATE", "check for update:" + atomic.get());
                // Set from the timer thread, so the flag only turns true once the first tick has
                // run.
                otaChecking = true;
                // Tick k (counting from 0, at k*5 s) compares k+1 here, so k = 20 at 100 s is the
                // first to exceed MAX_TIME. An online device then goes to nextStep, any other to
                // timeout, and both end on FragOTAUpToDate.
                if (atomic.getAndAdd(1) > MAX_TIME)
                {
                    if (otaDevice != null && otaDevice.devStatus != null && otaDevice.devStatus.getInternet() == 1)
                    {
                        CheckForUpdateFragmentBackup.this.nextStep();
                    }
                    else
                    {
                        CheckForUpdateFragmentBackup.this.timeout();
                    }
                }
                else
                {

                    // A non-zero status seen by counter 12 jumps the counter to 12. Ticks then
                    // compare 12 to 20, nine more polls, before the MAX_TIME exit, about 50 s
                    // after the jump. Statuses 1, 3 and 8 also navigate from the callback itself.
                    if (lastCheckedOtaStatus != null && !(lastCheckedOtaStatus.getStatus() == 0) && atomic.get() <= 12)
                    {
                        LogsUtil.i("FIRMWARE-UPDATE", "ota status change: set40s waiting:" + atomic.get() + " status: " + lastCheckedOtaStatus.getStatus());
                        atomic.set(12);
                    }
                    else if (lastCheckedOtaStatus != null && lastCheckedOtaStatus.getStatus() == 0 && atomic.get() >= 12)
                    {
                        LogsUtil.i("FIRMWARE-UPDATE", "ota status change: timeout:" + atomic.get() + " status: " + lastCheckedOtaStatus.getStatus());
                        CheckForUpdateFragmentBackup.this.timeout();
                    }
                    else
                    {
                        // Progress is the counter times 5: 10 on the first tick, 60 at counter 12.
                        // Values above 100 are held at the bar's max.
                        updateCheckingProgress(atomic.get() * TIME_INTERVAL / 1000);
                        // Runs asynchronously; its answer lands in lastCheckedOtaStatus for the
                        // next tick to act on.
                        getOtaStatus(otaDevice);
                    }
                }
            }
        }, 0, TIME_INTERVAL);
    }

    private void cancelTimer()
    {
        if (checkTimer != null)
        {
            // Stops future runs, while a tick already running still completes. That is why
            // otaProgress, nextStep and timeout can call this from inside the task.
            checkTimer.cancel();
            checkTimer = null;
        }
        if (uiHandler != null)
        {
            // Removes page changes already queued on the handler so they do not run after
            // cancellation.
            uiHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Cleared so the next onResume starts a fresh check.
        otaChecking = false;
        cancelTimer();
        if (uiHandler != null)
        {
            uiHandler.removeCallbacksAndMessages(null);
            // Once null, otaProgress, nextStep and timeout return before posting anything.
            uiHandler = null;
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

    }

    private void getOtaStatus(DeviceItem deviceItem)
    {
        if (deviceItem == null)
        {
            return;
        }
        HttpRequestUtils.getRequestUtils(deviceItem).get(HttpRequestUtils.getRequestPrefix(deviceItem) + "getOtaStatus", new IOkHttpRequestCallback()
        {
            @Override
            public void onSuccess(Object tag)
            {
                super.onSuccess(tag);
                if (tag != null && tag instanceof OkHttpResponseItem)
                {
                    OkHttpResponseItem item = (OkHttpResponseItem) tag;
                    LogsUtil.i("FIRMWARE-UPDATE", "getOtaStatus onSuccess " + item.body);
                    try
                    {
                        JSONObject jsonObject = new JSONObject(item.body);
                        // A response without ota_status changes nothing, and the timer keeps
                        // polling.
                        if (jsonObject.has("ota_status"))
                        {
                            String otaStatusStr = jsonObject.getString("ota_status");
                            OTAStatus otaStatus = OTAStatus.convert(otaStatusStr);
                            lastCheckedOtaStatus = otaStatus;

                            // Status 0 keeps polling, 1 opens the OTA page, and 3 or 8 leads to
                            // FragOTAUpToDate. Any other value only updates lastCheckedOtaStatus
                            // for the tick logic.
                            if (otaStatus.getStatus() == 0)
                            {
                                //still checking, the next request checks again
                            }
                            else if (otaStatus.getStatus() == 1)
                            {
                                //ota process
                                otaProgress();
                            }
                            else if (otaStatus.getStatus() == 3 || otaStatus.getStatus() == 8)
                            {
                                //next step
                                nextStep();
                            }
                        }

                    }
                    catch (JSONException e)
                    {
                        // A malformed body is only printed; polling continues on the next tick.
                        e.printStackTrace();
                    }

                }
                else
                {
                    // A tag that is not an OkHttpResponseItem is handled as a failed request.
                    onFailure(new Exception("err"));
                }
            }

            @Override
            public void onFailure(Exception error)
            {
                super.onFailure(error);
                LogsUtil.i("FIRMWARE-UPDATE", "getOtaStatus onFailure " + error.getLocalizedMessage());
                // A failed request ends the check at once instead of retrying on the next tick.
                CheckForUpdateFragmentBackup.this.failed();
            }
        });
    }

    private void otaProgress()
    {
        // Stops polling before navigating so no later tick can also change the page.
        cancelTimer();
        if (uiHandler == null)
        {
            // Null after onPause, in which case the page change is dropped.
            return;
        }
        uiHandler.post(() ->
        {
            if (CheckForUpdateFragmentBackup.this.tvToast != null)
            {
                CheckForUpdateFragmentBackup.this.tvToast.setVisibility(View.INVISIBLE);
                CheckForUpdateFragmentBackup.this.tvToast.setText("");
            }

            LogsUtil.i("FIRMWARE-UPDATE", "ota page");
            // Replaces this page with OTA2Fragment without adding a back-stack entry.
            navigate(new OTA2Fragment(), false);
        });
    }

    /**
     * Same cleanup and posting as otaProgress, but ends on the up-to-date page through rename.
     */
    private void nextStep()
    {
        cancelTimer();
        if (uiHandler == null)
        {
            return;
        }
        uiHandler.post(() ->
        {
            if (CheckForUpdateFragmentBackup.this.tvToast != null)
            {
                CheckForUpdateFragmentBackup.this.tvToast.setVisibility(View.INVISIBLE);
                CheckForUpdateFragmentBackup.this.tvToast.setText("");
            }

            LogsUtil.i("FIRMWARE-UPDATE", "next page");
            CheckForUpdateFragmentBackup.this.rename();
        });
    }

    /**
     * Same as nextStep apart from the log line. It is reached from the tick limit, from an offline
     * device, or from a 0 answer at counter 12 or above.
     */
    private void timeout()
    {
        cancelTimer();
        if (uiHandler == null)
        {
            return;
        }
        uiHandler.post(() ->
        {
            if (CheckForUpdateFragmentBackup.this.tvToast != null)
            {
                CheckForUpdateFragmentBackup.this.tvToast.setVisibility(View.INVISIBLE);
                CheckForUpdateFragmentBackup.this.tvToast.setText("");
            }

            LogsUtil.i("FIRMWARE-UPDATE", "timeout next page");
            CheckForUpdateFragmentBackup.this.rename();
        });
    }

    private void failed()
    {
        rename();
    }

    private void rename()
    {
        // Cleared before the detached check so a later resume can start over even when no page
        // change happens.
        otaChecking = false;
        if (getActivity() == null)
        {
            return;
        }
        updateCheckingProgress(100);
        FragOTAUpToDate otaUpToDate = new FragOTAUpToDate();
        otaUpToDate.setOtaDevice(otaDevice);
        // Every path that reaches rename opens the up-to-date page with bOtaSuccess false.
        otaUpToDate.setBOtaSuccess(false);
        navigate(otaUpToDate, false);
    }
}
