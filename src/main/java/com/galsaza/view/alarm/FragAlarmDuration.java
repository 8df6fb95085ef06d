/*
 * Shows a settings page where an alarm duration is either unlimited or a chosen number of seconds,
 * reporting each change to an optional listener. The page's view is built once and reused, then
 * wired and themed in a fixed order. A switch toggles the unlimited state, and a tappable row
 * opens a duration chooser dialog when the switch is off. The field mySeconds holds the current
 * duration, and 0 stands for no limit both in the field and in what the listener receives.
 */
package com.galsaza.view.alarm;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.view.dlg.DlgAlarmDurationChooser;
import com.galsaza.view.pagesmsccontent.FragTabUtils;

import config.GlobalUIConfig;

public class FragAlarmDuration extends FragTabAlarmBase implements IInitView {
	private final String TAG = "FragAlarmDuration";
	private View vlayout;
	private ImageView vprev;
	private Button vback, vfinish;
	private TextView tvTitle;
	private TextView duration_text;
	private Switch vonOff;
	private TextView vtxt1, vtxt2;
	private RelativeLayout vlayout2;
	private RelativeLayout vHeaderLayout;
	private DlgAlarmDurationChooser dlgAlarmDurationChooser;
	private OnDoneListener listener;
	/**
	 * Current duration in seconds; seed it through setSeconds before the view is created so
	 * initView can pick the starting switch state.
	 */
	private int mySeconds;
	
	/**
	 * Receives the duration each time it changes, with 0 meaning unlimited.
	 */
	public interface OnDoneListener {
		void onBack(int seconds);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept in cview and reused when the view is recreated; a view can
		// only have one parent, so it is detached from the old container before being returned
		// again.
		if (cview == null) {
			cview = inflater.inflate(R.layout.frag_alarm_duration, null);
		} else {
			ViewGroup parent = (ViewGroup) cview.getParent();
			if (parent != null)
				parent.removeView(cview);
		}
		// Order matters: initView creates the chooser dialog that bindSlots registers on, and
		// initUtils ends with updateDuration, which needs the views and listeners in place.
		initView();
		bindSlots();
		initUtils();
		return cview;
	}

	@Override
	public void initView() {
		vlayout = cview.findViewById(R.id.vlayout);
		vHeaderLayout = (RelativeLayout) cview.findViewById(R.id.vheader);
		vback = (Button) vHeaderLayout.findViewById(R.id.vback);
		vfinish = (Button) vHeaderLayout.findViewById(R.id.vmore);
		tvTitle = (TextView) vHeaderLayout.findViewById(R.id.vtitle);
		this.initPageView(cview);
		vonOff = (Switch) cview.findViewById(R.id.onOff);
		vprev = (ImageView) cview.findViewById(R.id.vprev);
		duration_text = (TextView) cview.findViewById(R.id.duration_text);
		vtxt1 = (TextView) cview.findViewById(R.id.vtxt1);
		vtxt2 = (TextView) cview.findViewById(R.id.vtxt2);
		vlayout2 = (RelativeLayout)cview.findViewById(R.id.vlayout2);
		dlgAlarmDurationChooser = new DlgAlarmDurationChooser(getActivity());
		if(tvTitle != null){
			tvTitle.setText(SkinResourcesUtils.getString("alarm_Duration"));
		}
		if(vtxt1 != null){
			vtxt1.setText(SkinResourcesUtils.getString("alarm_No_limit"));
		}
		if(vtxt2 != null){
			vtxt2.setText(SkinResourcesUtils.getString("alarm_Duration"));
		}
		// A positive stored duration starts the switch off (limited); zero or negative starts it
		// on (unlimited).
		if(mySeconds > 0){
			isChecked = false;
		} else {
			isChecked = true;
		}
	}

	@Override
	public void bindSlots() {
		if(vback != null){
			vback.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FragTabUtils.popBack(getActivity());
				}
			});
		}
		
		if(vonOff != null){
			// Fires only when the checked state actually changes, including changes made by
			// setChecked in code.
			vonOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					updateDuration(isChecked);
				}
			});
		}
		
		if(vlayout2 != null){
			vlayout2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 弹出时间选择dialog
					dlgAlarmDurationChooser.showAtLocation(vlayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				}
			});
		}
		
		// Any positive choice is shown as hours and minutes; zero or less checks the switch, which
		// through the switch listener runs updateDuration(true) and clears mySeconds.
		dlgAlarmDurationChooser.setOnDoneClickListener(new DlgAlarmDurationChooser.OnDoneClickListener() {
			@Override
			public void onClick(int seconds) {
				mySeconds = seconds;
				if(listener != null){
					listener.onBack(mySeconds);
				}
				if(seconds > 0){
					duration_text.setText(toTimeString(seconds));
				} else {
					duration_text.setText(SkinResourcesUtils.getString("alarm_No_limit"));
					vonOff.setChecked(true);
				}
			}
		});
	}

	@Override
	public void initUtils() {
		updateTheme();
	}
	
	private void updateTheme() {
		if(vonOff != null){
			vonOff.setBackground(null);
			int color = GlobalUIConfig.color_app_theme;
			
			vonOff.setThumbResource(R.drawable.global_switch_thumb);
			// track设置颜色选择器
			Drawable up = SkinResourcesUtils.getDrawable(ZentaliaApplication.me, 0, "global_switch_track");
			// Track tint switches between the gray and theme colours according to the switch's
			// checked state.
			ColorStateList cslUp = SkinResourcesUtils.getCheckedColorStateList(GlobalUIConfig.color_gray, color);
			Drawable trackDrawable = SkinResourcesUtils.getTintListDrawable(up, cslUp);
			if(trackDrawable != null){
				 vonOff.setTrackDrawable(trackDrawable);
			}
		}
		if(vtxt1 != null){
			vtxt1.setTextColor(GlobalUIConfig.color_info_normal);
		}
		
		// Applies the starting state chosen in initView, which also notifies the listener once on
		// creation.
		updateDuration(isChecked);
		
		if(vHeaderLayout != null){
			vHeaderLayout.setBackgroundColor(GlobalUIConfig.color_info_navigationbar_bg);
		}
		if(tvTitle != null){
			tvTitle.setTextColor(GlobalUIConfig.color_info_navigationbar_title);
		}
		//导航栏按钮
		ColorStateList color = SkinResourcesUtils.getBtnClickColorStateList(GlobalUIConfig.color_normal, GlobalUIConfig.color_gray);
		if(vback != null && vfinish != null){
			vback.setTextColor(color);
			vfinish.setTextColor(color);
		}
	}
	
	/**
	 * True means unlimited; it is only the starting state passed to updateDuration by updateTheme.
	 */
	boolean isChecked = true;
	
	/**
	 * When the switch state changes here, setChecked fires the switch listener, which re-enters
	 * this method with the same value; the inner setChecked is then a no-op, so the re-entry stops
	 * after one level.
	 */
	private void updateDuration(boolean isChecked){
		
		if(vonOff != null){
			vonOff.setChecked(isChecked);
		}
		
		// Unlimited: the stored duration is discarded, and the row is dimmed to 30% alpha and
		// disabled so the chooser cannot be opened.
		if(isChecked){
			mySeconds = 0;
			if(listener != null){
				listener.onBack(0);
			}
			
			if(vtxt2 != null){
				vtxt2.setTextColor(SkinResourcesUtils.getColorWithAlpha(0.3f, GlobalUIConfig.color_info_normal));
			}
			if(duration_text != null){
				duration_text.setText(SkinResourcesUtils.getString("alarm_No_limit"));
				duration_text.setTextColor(SkinResourcesUtils.getColorWithAlpha(0.3f, GlobalUIConfig.color_info_normal));
			}
			if(vlayout2 != null){
				vlayout2.setEnabled(false);
			}
			Drawable arrow = SkinResourcesUtils.getSingleTintDrawable("devicemanage_deviceinfo_001_an", SkinResourcesUtils.getColorWithAlpha(0.3f, GlobalUIConfig.color_info_normal));
			if(vprev != null){
				vprev.setImageDrawable(arrow);
			}
		} else {
			// Limited: the current mySeconds is reported and the row is re-enabled so a new
			// duration can be picked.
			if(listener != null){
				listener.onBack(mySeconds);
			}
			
			if(vtxt2 != null){
				vtxt2.setTextColor(GlobalUIConfig.color_info_normal);
			}
			if(duration_text != null){
				duration_text.setText(SkinResourcesUtils.getString(toTimeString(mySeconds)));
				duration_text.setTextColor(GlobalUIConfig.color_info_normal);
			}
			if(vlayout2 != null){
				vlayout2.setEnabled(true);
			}
			Drawable arrow = SkinResourcesUtils.getSingleTintDrawable("devicemanage_deviceinfo_001_an", GlobalUIConfig.color_info_normal);
			if(vprev != null){
				vprev.setImageDrawable(arrow);
			}
		}
	}
	
	private String toTimeString(long sec){
		// no positive duration means the alarm has no time limit
		if(sec <= 0){
			return SkinResourcesUtils.getString("alarm_No_limit");
		}
		String timeUnit;
		long temp = sec;
		// Whole hours come first; the remainder gives whole minutes, and leftover seconds are
		// dropped. For example, 5400 gives hour 1 with 1800 left, so min 30 and the result is "1
		// hour 30 min"; 7260 gives "2 hours 1 min"; 45 gives "0 min".
		long hour = temp / 3600;
		
		temp = temp % 3600;
		long min = temp / 60;
		
		if(hour <= 0){
			timeUnit = min + " min";
		} else {
			timeUnit = hour + " hour"+ (hour > 1 ? "s" : "") + " " + min + " min";
		}
		return timeUnit;
	}

	public void setOnDoneListener(OnDoneListener listener) {
		this.listener = listener;
	}

	/**
	 * Only stores the value; the display changes only when initView and updateDuration run
	 * afterwards.
	 */
	public void setSeconds(int seconds) {
		this.mySeconds = seconds;
	}
}
