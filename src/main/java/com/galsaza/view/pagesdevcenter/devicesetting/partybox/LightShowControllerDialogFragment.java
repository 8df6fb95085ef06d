/*
 * Bottom-sheet controls for a device's lighting: a master light-show switch, a grid of individual
 * light toggles, a horizontal strip of loop patterns and a row of color swatches with a circular
 * color picker. onCreateView builds the views and then sends asynchronous reads for the per-light
 * switch map, the pattern number, the light-show switch and the current color; each reply updates
 * the matching views. User changes go out through WirelessConnector.setGeneralConfig and
 * setLightColorPicker. Device-side changes arrive as DeviceNotification events on EventBus, and
 * over BLE the raw responses are first converted into those events. The device must be supplied
 * through setAuthDevice before the fragment is shown.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.partybox;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.quavorio.WirelessConnector;
import com.quavorio.bar.app.R;
import com.quavorio.bean.AuthDevice;
import com.quavorio.bean.DeviceNotification;
import com.quavorio.hkone.ScreenUtil;
import com.quavorio.utils.ViewUtils;
import com.quavorio.widget.ColorPickerCircleView;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.action.DeviceSettingActionCallback;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.view.oobe.BaseBottomDialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LightShowControllerDialogFragment extends BaseBottomDialogFragment {

    /**
     * Root of the inflated dialog layout; every view field below is looked up from it in
     * onCreateView.
     */
    private View mCustomView;
    /**
     * Target device for every read and write; onResume and onDeviceNotificationEvent dereference
     * it, so it must be set before the dialog is shown.
     */
    private AuthDevice mAuthDevice;
    /**
     * Parses the JSON strings that DeviceSettingActionCallback replies carry into GeneralConfig
     * objects.
     */
    final Gson gson = new Gson();
    private Switch lightSwitch;
    private View lightShowLayout;
    private RecyclerView defaultLightShowRecyclerView;
    private RecyclerView loopLightShowRecyclerView;
    private TextView title;
    private ColorPickerCircleView colorPickerCircleView;
    private View touchOutsideView;
    private RadioGroup customRadioGroup;
    private ViewUtils viewUtils = new ViewUtils();
    /**
     * Position of the selected loop pattern in loopColorLightArray; it starts at 0, the entry
     * built with the extra true argument, and is kept in step with the isSelected flags by both
     * the click handler and onConfigUpdate.
     */
    private int currentLoopLightShowIndex;

    private DefaultLightAdapter defaultLightAdapter;
    private LoopLightShowAdapter loopLightShowAdapter;

    /**
     * Each entry pairs an enabled icon and a disabled icon with the config type sent for that
     * light. The array position is the adapter position, so getGeneralConfig refreshes rows with
     * notifyItemChanged(i) in this order.
     */
    private DefaultLight[] defaultLightArray = new DefaultLight[]{
            new DefaultLight(R.drawable.icon_light_control_default_0, R.drawable.icon_light_control_default_0_unable,
                    GeneralConfig.Type.Figure8LEDSwitch),
            new DefaultLight(R.drawable.icon_light_control_default_1, R.drawable.icon_light_control_default_1_unable,
                    GeneralConfig.Type.Figure8OutlineLEDSwitch),
            new DefaultLight(R.drawable.icon_light_control_default_2, R.drawable.icon_light_control_default_2_unable,
                    GeneralConfig.Type.EdgeLEDSwitch),
            new DefaultLight(R.drawable.icon_light_control_default_3, R.drawable.icon_light_control_default_3_unable,
                    GeneralConfig.Type.StarLEDSwitch),
            new DefaultLight(R.drawable.icon_light_control_default_4, R.drawable.icon_light_control_default_4_unable,
                    GeneralConfig.Type.StrobeLEDSwitch),
            new DefaultLight(R.drawable.icon_light_control_default_5, R.drawable.icon_light_control_default_5_unable,
                    GeneralConfig.Type.SideLEDSwitch),
            new DefaultLight(R.drawable.icon_light_control_default_6, R.drawable.icon_light_control_default_6_unable,
                    GeneralConfig.Type.ProjectionLightSwitch),
    };

    //loop light show array
    private LoopColorLight[] loopColorLightArray = new LoopColorLight[]{
            new LoopColorLight(R.string.light_control_neon_not_translate, R.drawable.icon_lightshow_neon, true),
            new LoopColorLight(R.string.light_control_loop_not_translate, R.drawable.icon_lightshow_loop),
            new LoopColorLight(R.string.light_control_bounce_not_translate, R.drawable.icon_lightshow_bounce),
            new LoopColorLight(R.string.light_control_trim_not_translate, R.drawable.icon_lightshow_trim),
            new LoopColorLight(R.string.light_control_switch_not_translate, R.drawable.icon_lightshow_switch),
            new LoopColorLight(R.string.light_control_freeze_not_translate, R.drawable.icon_lightshow_freeze)
    };

    /**
     * Six swatch colors addressed by the same index as the swatch row. Index 0 names a skin
     * drawable, indices 1 to 4 are fixed gradients, and the last slot is replaced by
     * onColorSelected with the picked color; setLightColorPicker reads its endColor.
     */
    private GradientColor[] radioDrawableArray = new GradientColor[]{
            new GradientColor("shape_light_show_controller_multi_color"),
            new GradientColor("#9F9F98", "#FFFFFF"),
            new GradientColor("#FF5A43", "#FF8743"),
            new GradientColor("#3CA1FF", "#42FFC6"),
            new GradientColor("#A12AFF", "#FF2A50"),
            new GradientColor("#8C7EFF", "#8C7EFF")
    };

    /**
     * Images for the swatch row; its length of 6 sets how many swatches initRadioDrawableList
     * creates, and the last swatch opens the color picker instead of sending a color.
     */
    private int[] colorPickerArray = new int[]{
            R.mipmap.color_picker_1,
            R.mipmap.color_picker_2,
            R.mipmap.color_picker_3,
            R.mipmap.color_picker_4,
            R.mipmap.color_picker_5,
            R.mipmap.color_picker_6,
    };

    /**
     * RGB values sent for swatches 1 to 4: setLightColorPicker reads entry index - 1, and
     * getLightColorPicker maps a matching device color back to swatch i + 1.
     */
    private String[] defaultRadioColorValue = new String[]{
            "#FFFFFF",
            "#FF4800",
            "#00FFD1",
            "#FF00C4"
    };

    /**
     * Loop flag parsed from the device's color reply.
     */
    private int mLoop = 0;
    /**
     * Swatch that currently carries the stroke ring background; click handling and
     * getLightColorPicker both move it.
     */
    private int currentLightRadioIndex = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout parameters from XML are not resolved
        // against the container.
        mCustomView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_fragment_light_show_controller, null);
        title = mCustomView.findViewById(R.id.title);
        touchOutsideView = mCustomView.findViewById(R.id.view_touch_outside);
        touchOutsideView.setOnClickListener(this);

        title.setText(getString(R.string.light_show_controller));
        // Back acts in two steps: while the color picker is showing it returns to the main panel
        // and restores the custom swatch to its original image; otherwise it closes the dialog.
        mCustomView.findViewById(R.id.tv_back).setOnClickListener(view -> {
            if (colorPickerCircleView.getVisibility() == View.VISIBLE) {
                lightShowLayout.setVisibility(View.VISIBLE);
                lightSwitch.setVisibility(View.VISIBLE);
                colorPickerCircleView.setVisibility(View.GONE);
                title.setText(getString(R.string.light_show_controller));
                // colorPickerArray.length - 1 is 5, the custom-color swatch, which is also the
                // sixth child of customRadioGroup.
                int colorRes = colorPickerArray[colorPickerArray.length - 1];
                FrameLayout radioView = (FrameLayout) customRadioGroup.getChildAt(colorPickerArray.length - 1);
                if (radioView != null) {
                    // Child 0 of a swatch layout is the image; child 1 is the checked ring used in
                    // initRadioDrawableList.
                    ImageView imageView = (ImageView) radioView.getChildAt(0);
                    imageView.setImageDrawable(AppCompatResources.getDrawable(requireContext(), colorRes));
                }
            } else {
                dismissAllowingStateLoss();
            }
        });

        lightSwitch = mCustomView.findViewById(R.id.switch_light);
        // A click listener rather than a checked-change listener, so the setChecked calls made
        // when device replies arrive do not send a command back. The dimming and enabling of the
        // rest of the panel happens later, in setGeneralConfig's success callback.
        lightSwitch.setOnClickListener(view -> {
            viewUtils.performHapticFeedback(view);
            // The switch has already toggled when the click is delivered, so isChecked is the new
            // state: checked sends 1, unchecked sends 0.
            int value = ((Switch) view).isChecked() ? 1 : 0;
            Log.d("Device-Setting", "LightShowController lightSwitch isChecked: " + lightSwitch.isChecked());
            setGeneralConfig(GeneralConfig.Type.LEDLightShowSwitch.getType(), value);
        });

        lightShowLayout = mCustomView.findViewById(R.id.layout_light_show);

        defaultLightShowRecyclerView = mCustomView.findViewById(R.id.recycle_view_default_light);
        loopLightShowRecyclerView = mCustomView.findViewById(R.id.recycle_view_color_light);
        customRadioGroup = mCustomView.findViewById(R.id.radio_group_custom);
        colorPickerCircleView = mCustomView.findViewById(R.id.color_picker);
        colorPickerCircleView.setOnColorSelectedListener(new ColorPickerCircleView.OnColorSelectedListener() {
            @Override
            public void onColorPreviewed(int color) {
                Log.d("Device-Setting", "LightShowController color: " + color);
            }

            @Override
            public void onColorSelected(int color) {
                // The ARGB int becomes lowercase hex, e.g. opaque red 0xFFFF0000 gives "ffff0000";
                // dropping the first two characters removes the alpha byte and leaves "ff0000".
                String colorStr = Integer.toHexString(color);
                if (!TextUtils.isEmpty(colorStr) && colorStr.length() >= 2) {
                    String substring = colorStr.substring(2);
                    Log.d("Device-Setting", "color: " + substring);
                    // The picked color fills both ends of the last slot's gradient, and
                    // setLightColorPicker(5) then sends that endColor as RGB with loop 0.
                    GradientColor gradientColor = new GradientColor("#" + substring, "#" + substring);
                    radioDrawableArray[radioDrawableArray.length - 1] = gradientColor;
                    setLightColorPicker(radioDrawableArray.length - 1);
                }
            }
        });
        // The adapters must exist before the reads below are sent, because their replies call
        // setItemClickable and notify on them.
        initDefaultLightList();
        initLoopLightShowList();
        initRadioDrawableList();
        //所有的灯光开关
        getGeneralConfig(GeneralConfig.Type.LedLightShowAllSwitch);
        //获取当前的灯光模式
        getGeneralConfig(GeneralConfig.Type.LEDLightPatternNumber);
        //灯光秀开关
        getGeneralConfig(GeneralConfig.Type.LEDLightShowSwitch);
        //颜色选择器
        getLightColorPicker();

        // The returned view is the root built above, not a view attached to the container.
        return mCustomView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog can be null when the fragment is not shown as a dialog, and the window check
        // guards a dialog that has no window yet.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Replaces the window background with the overlay color so the area around the
                // sheet is tinted.
                window.setBackgroundDrawable(new ColorDrawable(ActivityCompat.getColor(requireContext(), R.color.bg_opacity_overlay)));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // EventBus registration is paired with onPause, so notifications are delivered only while
        // the dialog is resumed.
        registerNotification();
        // The BLE status listener is added only while the device is connected over BLE; replies
        // over other transports reach onDeviceNotificationEvent only through posted events.
        if (getAuthDevice() != null && getAuthDevice().getStatus() != null
                && getAuthDevice().getStatus() == AuthDevice.Status.ONLINE_BLE_CONNECTED) {
            registerDeviceStatusChangedListener();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterNotification();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances registerDeviceStatusChangedListener from onResume so BLE callbacks stop once
        // the views are gone.
        WirelessConnector.unregisterAllListener();
    }

    /**
     * Runs on the main thread even when the event was posted from a BLE callback, so views can be
     * updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceNotificationEvent(DeviceNotification<GeneralConfig> notification) {
        // Events for another device are dropped only when a WiFi device is present; without one,
        // every notification is accepted.
        if (getAuthDevice().getWifiDevice() != null && !notification.getUuid().equals(getAuthDevice().getWifiDevice().uuid)) {
            LogsUtil.d("Device-Setting", "LightShowController onDeviceNotificationEvent not same device");
            return;
        }
        LogsUtil.d("Device-Setting", "LightShowController onDeviceNotificationEvent " + notification.toString());
        if (notification.getData() != null && !TextUtils.isEmpty(notification.getData().getType())) {
            GeneralConfig generalConfig = notification.getData();
            String type = generalConfig.type;
            int value = generalConfig.value;
            if (type == null) {
                return;
            }
            // Pattern numbers go through onConfigUpdate, which converts the device's 1-based value
            // into a strip position.
            if (GeneralConfig.Type.LEDLightPatternNumber.getType().equals(type)) {
                onConfigUpdate(generalConfig);
            } else if (GeneralConfig.Type.LEDLightShowSwitch.getType().equals(type)) {
                // The switch state is mirrored, and the pattern strip, light grid and swatches are
                // dimmed to 0.3 alpha and made unclickable while it is off.
                lightSwitch.setChecked(generalConfig.value == 1);
                float alpha = lightSwitch.isChecked() ? 1f : 0.3f;
                lightShowLayout.setAlpha(alpha);
                defaultLightAdapter.setItemClickable(lightSwitch.isChecked());
                defaultLightAdapter.notifyDataSetChanged();
                loopLightShowAdapter.setItemClickable(lightSwitch.isChecked());
                loopLightShowAdapter.notifyDataSetChanged();
                for (int i = 0; i < customRadioGroup.getChildCount(); i++) {
                    customRadioGroup.getChildAt(i).setEnabled(lightSwitch.isChecked());
                    customRadioGroup.getChildAt(i).setClickable(lightSwitch.isChecked());
                }
            } else if (GeneralConfig.Type.StrobeLEDSwitch.getType().equals(type)) {
                // A strobe change re-reads the whole per-light switch map instead of updating one
                // row, so every checked flag in the grid is refreshed from the device.
                getGeneralConfig(GeneralConfig.Type.LedLightShowAllSwitch);
            }
        }
    }

    /**
     * Linear search over defaultLightArray; a type that is absent returns 0, which cannot be told
     * apart from a match on the first entry.
     */
    private int getDefaultLightIndexByType(GeneralConfig.Type type) {
        for (int i = 0; i < defaultLightArray.length; i++) {
            if (defaultLightArray[i].type.equals(type)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The isRegistered check avoids the exception EventBus raises when the same subscriber
     * registers twice across repeated resumes.
     */
    private void registerNotification() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Guarded the same way so a pause without a prior register does nothing.
     */
    private void unregisterNotification() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Turns raw BLE status pushes into the same DeviceNotification events that
     * onDeviceNotificationEvent handles, so both transports share one update path.
     */
    private void registerDeviceStatusChangedListener() {
        WirelessConnector.registerDeviceStatusChangedListener(getAuthDevice().getBleDevice(), new WirelessConnector.IDeviceStatusChangedCallback() {
            @Override
            public void onSuccess(int iotCode, String bleResponse) {
                // Only responses with code 7689 are parsed as general-config payloads; all others
                // are ignored.
                if (iotCode == 7689) {
                    try {
                        GeneralConfigBleResponse generalConfigBleResponse = GsonUtils.fromJson(bleResponse, GeneralConfigBleResponse.class);
                        if (generalConfigBleResponse != null) {
                            GeneralConfigBleResponse.Payload payload = generalConfigBleResponse.getPayload();
                            if (payload != null) {
                                String type = payload.getType();
                                String valueStr = payload.getValue();
                                // A payload without a type or a value is dropped before anything
                                // is posted.
                                if (type == null || valueStr == null) {
                                    return;
                                }
                                // The event is tagged with the BLE device's uuid, which
                                // onDeviceNotificationEvent compares against the WiFi device's
                                // uuid when one exists.
                                String uuid = getAuthDevice().getBleDevice().getUuid();
                                // The BLE payload carries its value as text; only values that
                                // parse as int become a GeneralConfig, so "1" is posted and "on"
                                // or "1.5" is silently skipped.
                                if (isConvertibleToInt(valueStr)) {
                                    GeneralConfig generalConfig = new GeneralConfig(type, Integer.parseInt(valueStr));
                                    DeviceNotification<GeneralConfig> notification = new DeviceNotification<>(uuid, generalConfig);

                                    // 将GeneralConfig对象封装到DeviceNotification中
                                    EventBus.getDefault().post(notification);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Parsing failures are printed and swallowed, so a malformed push never
                        // reaches the UI.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {

            }
        });
    }

    /**
     * Tries Integer.parseInt and reports whether it succeeded: "12" and "-3" give true, "1.5", ""
     * and "99999999999" (beyond int range) give false.
     */
    private boolean isConvertibleToInt(String str) {
        try {
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Each grid tap sends ON or OFF for that light's type; the checked state shown comes from the
     * adapter, and the reply is only logged.
     */
    private void initDefaultLightList() {
        defaultLightAdapter = new DefaultLightAdapter(getContext(), defaultLightArray);
        defaultLightAdapter.setOnItemClickListener((index, checked) -> {
            GeneralConfig.Value type = (checked ? GeneralConfig.Value.ON :GeneralConfig.Value.OFF);
            GeneralConfig generalConfig = new GeneralConfig(defaultLightArray[index].type.getType(), type.getValue());
            WirelessConnector.setGeneralConfig(getAuthDevice(), generalConfig, new DeviceSettingActionCallback() {
                @Override
                public void onSuccess(String content) {
                    Log.d("Device-Setting", "LightShowController setGeneralConfig:content: " + content);
                }

                @Override
                public void onFailure(Throwable error) {

                }
            });
        });
        // Four columns, so the seven lights fill one row of four and a second row of three.
        defaultLightShowRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        defaultLightShowRecyclerView.setAdapter(defaultLightAdapter);
    }

    /**
     * Pattern taps update selection locally before the command is sent, so the strip reflects the
     * choice even if the write fails.
     */
    private void initLoopLightShowList() {
        loopLightShowAdapter = new LoopLightShowAdapter(getContext(), loopColorLightArray);
        loopLightShowAdapter.setOnItemClickListener(index -> {
            // Tapping the selected pattern again, or an index past the array, does nothing and
            // sends nothing.
            if (currentLoopLightShowIndex == index) {
                return;
            }
            if (index > loopColorLightArray.length - 1) {
                return;
            }

            loopColorLightArray[currentLoopLightShowIndex].isSelected = false;
            loopColorLightArray[index].isSelected = true;
            // Both rows are refreshed with a payload so only their selection layout is rebound,
            // not the whole item.
            loopLightShowAdapter.notifyItemChanged(currentLoopLightShowIndex, R.id.layout_loop_light_show);
            loopLightShowAdapter.notifyItemChanged(index, R.id.layout_loop_light_show);
            currentLoopLightShowIndex = index;
            // The device numbers patterns from 1, so tapping the third pattern (index 2) sends 3.
            setGeneralConfig(GeneralConfig.Type.LEDLightPatternNumber.getType(), index + 1);
        });
        loopLightShowRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        loopLightShowRecyclerView.setAdapter(loopLightShowAdapter);
        // Guards against stacking a second spacing decoration if the list is set up again on the
        // same RecyclerView.
        if (loopLightShowRecyclerView.getItemDecorationCount() == 0) {
            loopLightShowRecyclerView.addItemDecoration(new SpaceItemDecoration(ScreenUtil.dip2px(requireContext(), 5), 2));
        }
    }

    /**
     * Builds one swatch per colorPickerArray entry, tagged with its index; the tag is how the
     * shared click handler knows which swatch was tapped.
     */
    private void initRadioDrawableList() {
        int length = colorPickerArray.length;
        for (int i = 0; i < length; i++) {
            int colorRes = colorPickerArray[i];
            FrameLayout radioView = createRadioView(colorRes);
            radioView.setTag(i);
            View checkedRing = radioView.getChildAt(1);
            // Only the last, custom-color swatch shows its checked ring at build time.
            checkedRing.setVisibility((i == (length - 1)) ? View.VISIBLE : View.GONE);
            radioView.setOnClickListener(view -> {
                viewUtils.performHapticFeedback(view);
                int itemTag = (Integer) view.getTag();
                int lastColor = length - 1;
                // The custom swatch opens the picker before the same-index check, so tapping it
                // again while selected still reopens the picker.
                if (itemTag == lastColor) {
                    lightShowLayout.setVisibility(View.INVISIBLE);
                    lightSwitch.setVisibility(View.INVISIBLE);
                    colorPickerCircleView.setVisibility(View.VISIBLE);
                    title.setText(getString(R.string.light_show_picker));
                }
                if (currentLightRadioIndex == itemTag) {
                    return;
                }
                // The stroke ring background moves from the old swatch to the tapped one.
                customRadioGroup.getChildAt(currentLightRadioIndex).setBackground(null);
                view.setBackgroundResource(R.drawable.shape_light_show_stroke_radio);

                currentLightRadioIndex = itemTag;
                // Preset swatches send their color immediately; the custom swatch waits until a
                // color is chosen in the picker.
                if (itemTag != lastColor) {
                    setLightColorPicker(itemTag);
                }
            });
            customRadioGroup.addView(radioView);
        }
    }

    /**
     * Builds a swatch from a GradientColor: a named skin drawable is stretched to fit, otherwise
     * an oval gradient from startColor to endColor is used.
     */
    private FrameLayout createRadioView(GradientColor color) {
        FrameLayout radioView =
                (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.light_show_picker_radio, null);
        ImageView imageView = radioView.findViewById(R.id.iv_radio);
        if (!TextUtils.isEmpty(color.drawableName)) {
            Drawable drawable = SkinResourcesUtils.getDrawable(color.drawableName);
            drawable = SkinResourcesUtils.getWrapDrawable(drawable);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageDrawable(drawable);
        } else {
            Drawable gradientDrawable = getOvalGradientDrawable(color.startColor, color.endColor);
            imageView.setImageDrawable(gradientDrawable);
        }
        return radioView;
    }

    /**
     * Builds a swatch from a drawable resource, stretched to fill the image view; this is the
     * variant initRadioDrawableList uses.
     */
    private FrameLayout createRadioView(int colorRes) {
        FrameLayout radioView =
                (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.light_show_picker_radio, null);
        ImageView imageView = radioView.findViewById(R.id.iv_radio);
        Drawable gradientDrawable = AppCompatResources.getDrawable(requireContext(), colorRes);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageDrawable(gradientDrawable);
        return radioView;
    }

    /**
     * Loads the stroke or solid skin shape, which must be a GradientDrawable for the cast to
     * succeed, fills it red and sizes it 44dp when checked or 36dp otherwise.
     */
    private Drawable getOvalBackgroundDrawable(boolean isChecked) {
        String drawableName = isChecked ? "shape_light_show_stroke_radio" : "shape_light_show_solid_radio";
        Drawable drawable = SkinResourcesUtils.getDrawable(drawableName);
        drawable = SkinResourcesUtils.getWrapDrawable(drawable);
        GradientDrawable gradientDrawable = (GradientDrawable) drawable;
        gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        gradientDrawable.setColor(Color.RED);
        int width = ScreenUtil.dip2px(getContext(), isChecked ? 44 : 36);
        gradientDrawable.setSize(width, width);
        return gradientDrawable;
    }

    /**
     * Each color must be a string Color.parseColor accepts, such as "#FF5A43", or it throws; the
     * result is a 36dp top-to-bottom gradient.
     */
    private Drawable getOvalGradientDrawable(String startColor, String endColor) {
        Drawable drawable = SkinResourcesUtils.getDrawable("oval_gradient_drawable");
        drawable = SkinResourcesUtils.getWrapDrawable(drawable);
        GradientDrawable gradientDrawable = (GradientDrawable) drawable;
        gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        gradientDrawable.setColors(new int[]{Color.parseColor(startColor), Color.parseColor(endColor)});
        int width = ScreenUtil.dip2px(getContext(), 36);
        gradientDrawable.setSize(width, width);
        return gradientDrawable;
    }

    /**
     * One read path serves all three config types; the reply's type field, not the requested type,
     * decides how the content is applied.
     */
    private void getGeneralConfig(GeneralConfig.Type type) {
        Log.d("Device-Setting", "LightShowController getGeneralConfig:type: " + type);
        WirelessConnector.getGeneralConfig(getAuthDevice(), type.getType(), new DeviceSettingActionCallback() {
            @Override
            public void onSuccess(String content) {
                Log.d("Device-Setting", "LightShowController getGeneralConfig onSuccess :content: " + content);
                GeneralConfig generalConfig = gson.fromJson(content, GeneralConfig.class);
                // Pattern replies update the strip selection through the same onConfigUpdate used
                // for pushed events.
                if (GeneralConfig.Type.LEDLightPatternNumber.getType().equals(generalConfig.type)) {
                    onConfigUpdate(generalConfig);
                } else if (GeneralConfig.Type.LEDLightShowSwitch.getType().equals(generalConfig.type)) {
                    // Switch replies mirror the state and enable or dim the rest of the panel, the
                    // same steps as the pushed LEDLightShowSwitch event.
                    lightSwitch.setChecked(generalConfig.value == 1);
                    float alpha = lightSwitch.isChecked() ? 1f : 0.3f;
                    lightShowLayout.setAlpha(alpha);
                    defaultLightAdapter.setItemClickable(lightSwitch.isChecked());
                    defaultLightAdapter.notifyDataSetChanged();
                    loopLightShowAdapter.setItemClickable(lightSwitch.isChecked());
                    loopLightShowAdapter.notifyDataSetChanged();
                    for (int i = 0; i < customRadioGroup.getChildCount(); i++) {
                        customRadioGroup.getChildAt(i).setEnabled(lightSwitch.isChecked());
                        customRadioGroup.getChildAt(i).setClickable(lightSwitch.isChecked());
                    }
                } else {
                    // Any other reply is read as a JSON object keyed by each light's type string.
                    // Keys that are missing default to 1, so a reply holding only one light's key
                    // with value 0 leaves that light unchecked and every other light checked.
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        for (int i = 0; i < defaultLightArray.length; i++) {
                            DefaultLight light = defaultLightArray[i];
                            light.checked = jsonObject.optInt(light.type.getType(), 1) == 1;
                            defaultLightAdapter.notifyItemChanged(i, R.id.check_box);
                        }
                        // A full rebind follows the per-row notifications, so every grid row is
                        // redrawn with the new checked flags.
                        defaultLightAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        // A reply that is not a JSON object is rethrown unchecked rather than
                        // logged.
                        throw new RuntimeException(e);
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                Log.d("Device-Setting", "LightShowController getGeneralConfig onFailure:content: " + error.toString());
            }
        });
    }

    /**
     * Converts the device's 1-based pattern number to a strip index: value 3 gives index 2, and
     * both 0 and 1 give index 0.
     */
    private void onConfigUpdate(GeneralConfig config) {
        int index = config.value != 0 ? config.value - 1 : config.value;
        // An unchanged index or one past the last pattern leaves the selection as it is.
        if (currentLoopLightShowIndex == index) {
            return;
        }
        if (index > loopColorLightArray.length - 1) {
            return;
        }

        loopColorLightArray[currentLoopLightShowIndex].isSelected = false;
        loopColorLightArray[index].isSelected = true;
        loopLightShowAdapter.notifyItemChanged(currentLoopLightShowIndex, R.id.layout_loop_light_show);
        loopLightShowAdapter.notifyItemChanged(index, R.id.layout_loop_light_show);
        // Scrolls the horizontal strip so a pattern changed on the device is visible.
        loopLightShowRecyclerView.scrollToPosition(index);
        currentLoopLightShowIndex = index;
    }

    /**
     * Sends one typed int setting. Only a successful LEDLightShowSwitch reply changes the UI here;
     * replies for patterns and other types are logged and ignored.
     */
    private void setGeneralConfig(String type, int value) {
        GeneralConfig generalConfig = new GeneralConfig(type, value);
        WirelessConnector.setGeneralConfig(getAuthDevice(), generalConfig, new DeviceSettingActionCallback() {
            @Override
            public void onSuccess(String content) {
                Log.d("Device-Setting", "LightShowController setLoopLight:content: " + content);
                GeneralConfig generalConfig = gson.fromJson(content, GeneralConfig.class);
                if (generalConfig == null
                        || TextUtils.isEmpty(generalConfig.type)
                        || !GeneralConfig.Type.LEDLightShowSwitch.getType().equals(generalConfig.type)) {
                    return;
                }
                // An error code other than "0" leaves the panel as it was, even though the switch
                // itself has already toggled.
                if (!generalConfig.getErrorCode().equals("0")) {
                    return;
                }
                // The panel state follows the switch's current checked state, which the user click
                // has already set, not the value in the reply.
                float alpha = lightSwitch.isChecked() ? 1f : 0.3f;
                lightShowLayout.setAlpha(alpha);
                defaultLightAdapter.setItemClickable(lightSwitch.isChecked());
                defaultLightAdapter.notifyDataSetChanged();
                loopLightShowAdapter.setItemClickable(lightSwitch.isChecked());
                loopLightShowAdapter.notifyDataSetChanged();
                for (int i = 0; i < customRadioGroup.getChildCount(); i++) {
                    customRadioGroup.getChildAt(i).setEnabled(lightSwitch.isChecked());
                    customRadioGroup.getChildAt(i).setClickable(lightSwitch.isChecked());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                Log.d("Device-Setting", "LightShowController setLoopLight:content: " + error.toString());
            }
        });
    }

    /**
     * Reads the device's color and loop flag, rebuilds a "#RRGGBB" string and moves the stroke
     * ring to the swatch that matches it.
     */
    private void getLightColorPicker() {
        WirelessConnector.getLightColorPicker(getAuthDevice(), new DeviceSettingActionCallback() {
            @Override
            public void onSuccess(String content) {
                Log.d("Device-Setting", "LightShowController getLightColorPicker onSuccess content: " + content);
                try {
                    ColorPickerResponse colorPickerResponse = GsonUtils.fromJson(content, ColorPickerResponse.class);
                    String colorValueStr = "#FFFFFF";
                    if (colorPickerResponse != null) {
                        String loopStr = colorPickerResponse.getLoop();
                        String redStr = colorPickerResponse.getRed();
                        String greenStr = colorPickerResponse.getGreen();
                        String blueStr = colorPickerResponse.getBlue();
                        if (isNumeric(loopStr)) {
                            mLoop = Integer.parseInt(loopStr);
                        }
                        if (isNumeric(redStr) && isNumeric(greenStr) && isNumeric(blueStr)) {
                            int red = Integer.parseInt(redStr);
                            int green = Integer.parseInt(greenStr);
                            int blue = Integer.parseInt(blueStr);
                            // Zero components are written as "00"; for example red 255, green 0,
                            // blue 16 become "FF", "00" and "10", giving "#FF0010".
                            String redColorStr = red == 0 ? "00" : Integer.toHexString(red);
                            String greenColorStr = green == 0 ? "00" : Integer.toHexString(green);
                            String blueColorStr = blue == 0 ? "00" : Integer.toHexString(blue);
                            colorValueStr = "#" + redColorStr.toUpperCase() + greenColorStr.toUpperCase()
                                    + blueColorStr.toUpperCase();

                            if (loopStr != null) {
                                // With loop "0" the color is compared with the four presets:
                                // "#FF4800" matches entry 1 and selects swatch 2. When nothing
                                // matches, each pass sets the custom swatch (5), so that is where
                                // the ring ends up.
                                if (loopStr.equals("0")) {
                                    for (int i = 0; i < defaultRadioColorValue.length; i++) {
                                        String defaultColorValueStr = defaultRadioColorValue[i];
                                        if (colorValueStr.equals(defaultColorValueStr)) {
                                            currentLightRadioIndex = i + 1;
                                            break;
                                        }
                                        currentLightRadioIndex = colorPickerArray.length - 1;
                                    }
                                } else {
                                    // Any nonzero loop value selects swatch 0, the multi-color
                                    // swatch.
                                    currentLightRadioIndex = 0;
                                }
                            }

                            // The ring is added only to the swatch chosen here, and only when all
                            // three components were numeric.
                            customRadioGroup.getChildAt(currentLightRadioIndex).setBackground(null);
                            customRadioGroup.getChildAt(currentLightRadioIndex).setBackgroundResource(R.drawable.shape_light_show_stroke_radio);
                        }

                        Log.d("Device-Setting", "LightShowController getLightColorPicker colorValueStr: " + colorValueStr);
                        Log.d("Device-Setting", "LightShowController getLightColorPicker: " + colorPickerResponse);
                    }
                } catch (Exception e) {
                    Log.d("Device-Setting", "LightShowController getLightColorPicker RuntimeException: " + e);
                    // Any parsing or view error is logged and then rethrown unchecked.
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                Log.d("Device-Setting", "LightShowController getLightColorPicker onFailure content: " + error.toString());
            }
        });
    }

    /**
     * Accepts an optional minus sign, digits and an optional fractional part; null gives false.
     */
    private boolean isNumeric(String str) {
        return str != null && str.matches("-?\\d+(\\.\\d+)?"); // 判断字符串是否为数字
    }

    /**
     * Turns a swatch index into RGB and a loop flag, then sends them. Index 5 uses the picked
     * color, 1 to 4 use defaultRadioColorValue, and 0 sends "#FFFFFF" with loop 1.
     */
    private void setLightColorPicker(int index) {
        String content = "#FFFFFF";

        if (index == radioDrawableArray.length - 1) {
            content = radioDrawableArray[index].endColor;
        } else if (index > 0 && index < radioDrawableArray.length - 1) {
            content = defaultRadioColorValue[index - 1];
        }
        // content must have the form "#RRGGBB"; each pair is parsed as base-16, so index 2
        // ("#FF4800") gives red 255, green 72 and blue 0.
        int red = Integer.valueOf(content.substring(1, 3), 16);
        int green = Integer.valueOf(content.substring(3, 5), 16);
        int blue = Integer.valueOf(content.substring(5, 7), 16);
        // Only swatch 0 sends loop 1; every other swatch sends loop 0.
        int loop = index > 0 ? 0 : 1;
        Log.d("Device-Setting", "LightShowController setLightColorPicker:index: " + index);
        Log.d("Device-Setting", "LightShowController setLightColorPicker:content: " + content + ", red: " + red
                + ", green: " + green + ", blue: " + blue);
        LightColorPicker colorPicker = new LightColorPicker(loop, red, green, blue);
        WirelessConnector.setLightColorPicker(getAuthDevice(), colorPicker, new DeviceSettingActionCallback() {
            @Override
            public void onSuccess(String content) {
                Log.d("Device-Setting", "LightShowController setLightColorPicker:content: " + content);
            }

            @Override
            public void onFailure(Throwable error) {
                Log.d("Device-Setting", "LightShowController setLightColorPicker:content: " + error.toString());
            }
        });
    }

    @Override
    public void onClick(View view) {
        // A tap outside the sheet first backs out of the color picker and closes the dialog only
        // on a second tap; unlike the back button, it leaves the custom swatch image unchanged.
        if (view.getId() == R.id.view_touch_outside) {
            if (lightShowLayout.getVisibility() == View.GONE || lightShowLayout.getVisibility() == View.INVISIBLE) {
                lightShowLayout.setVisibility(View.VISIBLE);
                lightSwitch.setVisibility(View.VISIBLE);
                colorPickerCircleView.setVisibility(View.GONE);
                title.setText(getString(R.string.light_show_controller));
            } else {
                dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Returns the device set through setAuthDevice; it is null until then.
     */
    public AuthDevice getAuthDevice() {
        return mAuthDevice;
    }

    /**
     * Must be called before the dialog is shown, because the reads in onCreateView and the checks
     * in onResume use this device.
     */
    public void setAuthDevice(AuthDevice authDevice) {
        this.mAuthDevice = authDevice;
    }
}
