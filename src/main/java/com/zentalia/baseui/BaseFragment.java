/*
 * Base page fragment that reuses one root view, pads it below the status bar and swallows its
 * touches. onActivityCreated registers with both observer managers and runs initValues and
 * initListener, then initData 400 ms later on the UI thread; onDestroy unregisters both. The
 * manager from FragmentTabUtils.getRealManager is passed to LPMSConfig.sLPMSHelper on create and
 * again on destroy. An optional empty-state TextView reruns initData when clicked.
 */
package com.zentalia.baseui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.zentalia.app.LPMSConfig;
import com.zentalia.lpmdpkit.observer.LPDeviceAccountStatusObservable;
import com.zentalia.lpmdpkit.observer.LPDeviceMediaInfoObservable;
import com.zentalia.lpmdpkit.observer.LPDeviceObserverManager;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmsrecyclerview.R;
import com.zentalia.observer.LPMSNotification;
import com.zentalia.observer.LPMSObserverManager;
import com.zentalia.observer.LPMSUIRefreshObservable;
import com.zentalia.utils.LPMSCommonUtils;

public abstract class BaseFragment extends LoadingBaseFragment implements LPDeviceMediaInfoObservable,
		LPDeviceAccountStatusObservable,
		View.OnTouchListener,
		LPMSUIRefreshObservable {

	private static final String TAG = "TuneInBaseFrag";

	/**
	 * Kept across view destruction so a fragment coming back from the back stack returns the same
	 * tree, with its widget state, instead of inflating again.
	 */
	protected View mRootView;
	private FragmentManager mRealManager;

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (LPMSConfig.sLPMSHelper != null) {
			mRealManager = FragmentTabUtils.getRealManager(this);
			LPMSConfig.sLPMSHelper.onMusicServicePageChanged(mRealManager);
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		if (mRootView == null) {
			View view = inflater.inflate(getLayoutId(), container, false);
			// A LinearLayout root is wrapped in a full-size FrameLayout carrying the page
			// background; any other root type is used directly, so mRootView may be a wrapper
			// rather than the inflated layout.
			if (view instanceof LinearLayout) {
				FrameLayout frameLayout = new FrameLayout(LPMSConfig.sContext);
				frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				frameLayout.setBackgroundResource(R.drawable.shape_lpms_page_bg);
				frameLayout.addView(view);
				mRootView = frameLayout;
			} else {
				mRootView = view;
			}
		} else {
			// A reused view can still be attached to the old container, and Android throws
			// IllegalStateException when adding a child that already has a parent, so it is
			// detached first.
			if (mRootView.getParent() instanceof ViewGroup) {
				((ViewGroup) mRootView.getParent()).removeView(mRootView);
			}
		}
		return mRootView;
	}

	@Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		// Padding goes on the returned root, so for a wrapped LinearLayout the FrameLayout is
		// padded while its background still fills the status bar area.
		if (!LPMSConfig.isOldMuzo) {
			view.setPadding(0, LPMSCommonUtils.getStatusBarHeight(), 0, 0);
		}
		super.onViewCreated(view, savedInstanceState);
		view.requestLayout();
		view.setOnTouchListener(this);
	}

	private TextView mEmptyView;

	@Override public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		LPDeviceObserverManager.getInstance().register(this);
		LPMSObserverManager.getInstance().register(this);
		// Values and listeners are set up synchronously; initData is deferred by 400 ms so it runs
		// after both.
		initValues();
		initListener();
		LPMSCommonUtils.runOnUiThreadDelayed(new Runnable() {
			@Override public void run() {
				initData();
			}
		}, 400);
	}

	protected abstract void initValues();

	protected abstract void initData();

	protected abstract void initListener();

	protected abstract int getLayoutId();

	public void setEmptyView(TextView emptyView) {
		mEmptyView = emptyView;
		if (mEmptyView != null) {
			mEmptyView.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					showOrHideEmptyView(false, "");
					initData();
				}
			});
		}
	}

	/**
	 * A null or empty dec keeps the previous text, and hiding uses GONE so the view takes no
	 * layout space; without a prior setEmptyView call nothing happens.
	 */
	public void showOrHideEmptyView(boolean isShow, String dec) {
		if (mEmptyView != null) {
			if (isShow) {
				mEmptyView.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(dec)) {
					mEmptyView.setText(dec);
				}
			} else {
				mEmptyView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public synchronized void updateAccountStatus(LPNotification notification) {
	}

	/**
	 * Consumes all touches so they do not reach views below this page.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

	/**
	 * Unregistering here pairs with the registration in onActivityCreated, so the managers stop
	 * calling back into a destroyed page.
	 */
	@Override public void onDestroy() {
		LPDeviceObserverManager.getInstance().unregister(this);
		LPMSObserverManager.getInstance().unregister(this);
		if (LPMSConfig.sLPMSHelper != null) {
			LPMSConfig.sLPMSHelper.onMusicServicePageChanged(mRealManager);
		}
		super.onDestroy();
	}

	@Override public void onResume() {
		super.onResume();
	}

	@Override public void onPause() {
		super.onPause();
	}

	@Override public void refreshUI(LPMSNotification notification) {

	}

	@Override public void updateMediaInfo(LPNotification notification) {

	}
}
