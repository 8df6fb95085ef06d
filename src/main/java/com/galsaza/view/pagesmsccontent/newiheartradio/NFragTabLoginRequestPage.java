/*
 * Shows a sign-in form for a radio service account and runs the two-step login against a device.
 * onCreate registers a client once, using a flag kept in shared preferences. onCreateView inflates
 * and wires the view only the first time. A text watcher enables the login button only while both
 * fields are filled. A click validates the input, shows a progress dialog, encrypts the password
 * natively and sends the login to the alarm-mode or current device. loginListener checks the
 * session and saves the credentials, then asks for user info. getUserInfoListener either pops back
 * to a caller or opens the main content page, and each failure path closes the progress dialog,
 * backed by 20-second timeouts.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.callback.LPMSChangeLoginCallback;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.action.newiheartradio.IHeartRadioSharedPreference;
import com.galsaza.action.newiheartradio.NIHeartRadioLoginRequest;
import com.galsaza.action.newiheartradio.newiheartradio_test.IHeartRadioRequestAction;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.newiheartradio.NIHRClientItem;
import com.galsaza.model.newiheartradio.NIHeartLoginItem;
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem;
import com.galsaza.model.newiheartradio.NIHeartRadioLoginBaseItem;
import com.galsaza.ndk.WiimuNDK;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.pagesmsccontent.menu_favorite.MenuFavoriteObserVable;
import com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio.IHeartRadioBase;
import com.galsaza.view.pagesmsccontent.newiheartradio.utils.NIheartRadioDialogUtils;

import config.ui_color_config.iheartradio.IHeartRadioUIConfig;

import java.util.Observable;

import static com.galsaza.app.ZentaliaApplication.me;

/**
 * Gets its handler uihd, mIHeartItemInfo, selectedUUID, bAlarmMode, cview and mResources from
 * IHeartRadioBase.
 */
public class NFragTabLoginRequestPage extends IHeartRadioBase{
	private EditText	iheart_account;
	private EditText  	iheart_password;
	private Button      iheart_login;
	private Button vback;
	private TextView vtitle;
	/**
	 * Filled in initView from the saved login for the current device's UUID; stays null when no
	 * device is known.
	 */
	private NIHeartRadioLoginBaseItem mLoginItem = null;
	private Activity mActivity;
	/**
	 * The application context, used for preferences and the input method manager, so neither holds
	 * on to the activity.
	 */
	private Context mContext;

	@Override
	protected void refreshBlurBackground() {

	}

	@Override
	protected boolean showBlurBackground() {
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
		// mContext must be set here, before ResiterIHRClient, which reads preferences through it.
		mContext = getActivity().getApplicationContext();
		ResiterIHRClient();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// cview outlives the view, so inflation and listener wiring happen once and later calls
		// return the same tree.
		if (cview == null) {
			cview = inflater.inflate(R.layout.frag_niheartradio_login_request_page, null);
			initView();
			bindSlots();
			initUtils();
			initPageView(cview);
		}
		return cview;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs once the fields exist, so the button starts disabled when both fields are empty.
		updateClickable();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void ResiterIHRClient()
	{
		SharedPreferences    share = mContext.getSharedPreferences("index", Activity.MODE_PRIVATE);
		// The flag defaults to 0 when absent. Success stores 1 so later visits skip registration,
		// while a failure leaves 0 so the next onCreate tries again.
		int isEnter = share.getInt("index",0);
		if(0 == isEnter){
			IHeartRadioRequestAction.RegisterRadioClient(new IHeartRadioRequestAction.IHRRegsiterClientResponseListener() {
				@Override
				public void onSuccess(NIHRClientItem item) {
					SharedPreferences.Editor editor = share.edit();
					editor.putInt("index", 1);
					// commit writes synchronously, so the flag is on disk before the callback
					// returns.
					editor.commit();
				}

				@Override
				public void onFailure(Throwable error) {

				}
			});
		}
	}

	@Override
	public void initView() 
	{
        cview.findViewById(R.id.vheader).setBackground(null);
        vback = (Button)cview.findViewById(R.id.vback);
        vtitle= (TextView)cview.findViewById(R.id.vtitle);
        vtitle.setTextColor(IHeartRadioUIConfig.TEXT_COLOR_NORMAL);
        vtitle.setText(SkinResourcesUtils.getString("iheartradio_Log_In"));
        iheart_account 	    = (EditText) cview.findViewById(R.id.iheart_accont_edit);
        iheart_password 	= (EditText) cview.findViewById(R.id.iheart_password_edit);
		mPwdVisibility = cview.findViewById(R.id.pw_visibility);
        iheart_login        = (Button)cview.findViewById(R.id.btn_iheart_login);
        iheart_account.setHint(SkinResourcesUtils.getString(me, 0, "iheartradio_Email_Address"));
        iheart_password.setHint(SkinResourcesUtils.getString(me, 0, "iheartradio_Password"));
        iheart_login.setText(SkinResourcesUtils.getString(me, 0, "iheartradio_Log_In"));
        DeviceInfoExt deviceInfoExt = getDeviceInfoExt();

        // Without device info there is no UUID to look up saved credentials, so the fields are
        // cleared and the lookup is skipped.
        if (deviceInfoExt == null) {
			iheart_account.setText("");
			iheart_password.setText("");
			return;
		}

        String uuid = deviceInfoExt.getDeviceUUID();
        mLoginItem = IHeartRadioSharedPreference.getInstance().getLoginInfo(uuid);

        // Only an NIHeartLoginItem carries userName and userpwd; any other saved item type is
        // treated like no saved login.
        if (mLoginItem == null || !(mLoginItem instanceof NIHeartLoginItem)) {
			iheart_account.setText("");
			iheart_password.setText("");
		} else {
			String account = ((NIHeartLoginItem) mLoginItem).userName;
			String pwd = ((NIHeartLoginItem) mLoginItem).userpwd;
			iheart_account.setText(account);
			iheart_password.setText(pwd);
		}
		iheart_account.setText("");
		iheart_password.setText("");
    }

    /**
     * Clears focus first, then hides the keyboard only when the input method is active for this
     * window.
     */
    private void closeInputWindow(View view) {
		Context context = view.getContext();
		view.clearFocus();
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && imm.isActive()) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	@Override
	public void bindSlots() 
	{
        this.iheart_login.setOnClickListener(onclickListener);
		this.mPwdVisibility.setOnClickListener(onclickListener);
        // Hides the keyboard for both fields before leaving, so it does not stay open over the
        // previous page.
        this.vback.setOnClickListener(v -> {
            closeInputWindow(iheart_account);
            closeInputWindow(iheart_password);
            FragmentTabUtils.popBack(this);
        });
        iheart_account.addTextChangedListener(watcher);
		iheart_password.addTextChangedListener(watcher);

		//点击触摸界面事件监听
		cview.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returns false, so the touch is not consumed and child views still receive it.
				if (cview.hasFocus()) {
					cview.clearFocus();
					closeInputWindow(iheart_account);
					closeInputWindow(iheart_password);
				}
				return false;
			}
		});
	}

	/**
	 * Reports no access when there is no current device.
	 */
	private boolean isInternetAccessed() {
		DeviceItem item = me.CurrentDevice;

		if (item == null) return false;

		return item.devStatus.isInternetAccessed();
 	}

 	/**
 	 * Returns null when no device is selected; initView and loginListener treat null as "no UUID
 	 * available".
 	 */
 	private DeviceInfoExt getDeviceInfoExt() {
		DeviceItem item = me.CurrentDevice;

		if (item == null) {
			return null;
		} else {
			return item.devInfoExt;
		}
	}

	/**
	 * One shared listener for the validation and authentication dialogs; it only dismisses the
	 * dialog.
	 */
	private View.OnClickListener messgeDlgClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			NIheartRadioDialogUtils.dismissMessageDlg();
		}
	};

	private void showMessageDlg(String title, String content, String txtBtn, View.OnClickListener listener) {
		NIheartRadioDialogUtils.showMessageDialog(mIHeartItemInfo.getFragmentActivity(), title, content, txtBtn, listener);
	}

	View.OnClickListener onclickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		    // The keyboard is hidden for both the login and the visibility-toggle clicks.
		    hideInputMethod(iheart_account);
		    hideInputMethod(iheart_password);

			if(iheart_login == v){
				String name = iheart_account.getText().toString().trim();
				String pwd = iheart_password.getText().toString();
				// Needs at least one character on each side of an @ in the trimmed name. For
				// example "a@b" passes, while "@b" and "ab" show the invalid-email dialog.
				if(!name.matches(".+[@].+")){
					showMessageDlg(SkinResourcesUtils.getString(me, 0, "iheartradio_Invalid_Email_Address"),
							SkinResourcesUtils.getString(me, 0, "iheartradio_Please_enter_a_valid_address"), SkinResourcesUtils.getString(me, 0, "iheartradio_Retry"), messgeDlgClickListener);
					return;
				}

				// Length is checked on the trimmed password, but the untrimmed text is what gets
				// encrypted. For example "  abc " trims to 3 characters and is rejected.
				if (StringUtils.isEmpty(pwd) || pwd.trim().length() < 4 || pwd.trim().length() > 32) {
					showMessageDlg(SkinResourcesUtils.getStringFormatAaBb(SkinResourcesUtils.getString("iheartradio_Invalid_Password")),
							SkinResourcesUtils.getString(me, 0, "iheartradio_Password_must_be_4_32_characters_long__consisting_of_letters_or_numbers__with_no_spaces_"),
							SkinResourcesUtils.getString(me, 0, "iheartradio_Retry"), messgeDlgClickListener);
					return;
				}

                me.showProgDlg(mActivity, true, SkinResourcesUtils.getString(me, 0, "iheartradio_Loading____"));
                // The timeout below needs the handler, so without it the request is not sent.
                if (uihd == null) {
                    return;
                }

                // The native helper encrypts the password before it leaves the app; the plain
                // field text is still what loginListener saves later.
                String pwdString = new WiimuNDK().encryptPwd(pwd);
                String loading = SkinResourcesUtils.getString(me, 0, "iheartradio_Loading____");
                me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), true, loading);

                // hide the progress dialog if the device does not answer in time
                if (uihd != null) {
                    // Closes the progress dialog after 20 * 1000 = 20000 ms even if no reply
                    // arrives. It is not cancelled when a reply does arrive.
                    uihd.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);
                        }
                    }, 20 * 1000);
                }

                DeviceItem item = null;

                // In alarm mode, from this fragment or the global config, the request goes to
                // me.deviceItem instead of the current device; clickIHeartRadio makes the same
                // choice.
                if (bAlarmMode || LPMSConfig.isAlarmMode) {
                    item = me.deviceItem;
                } else {
                    item = me.CurrentDevice;
                }

                // The reply comes back through loginListener.
                NIHeartRadioLoginRequest.getInstance().getUserLogin(item, "iHeartRadio", name, pwdString, "", loginListener);
            } else if (v == mPwdVisibility) {
				// The field is treated as visible when it uses HideReturnsTransformationMethod.
				// The click switches to the other method and swaps the eye icon to match.
				boolean showing = iheart_password.getTransformationMethod() instanceof HideReturnsTransformationMethod;
				if (showing) {
					iheart_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
					mPwdVisibility.setImageResource(R.mipmap.muzo_icon_password_invisible);
				} else {
					iheart_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					mPwdVisibility.setImageResource(R.mipmap.muzo_icon_password_visible);
				}
			}
		}
	};

	@Override
	public void initUtils()
	{
		super.initUtils();
		StatusBarUtils.setPageStatusBarPaddingTop(cview, true);
		// Sets the enabled look up front; updateClickable in onActivityCreated then sets the real
		// state.
		this.iheart_login.setBackgroundResource(R.drawable.iheart_button_4_select);

		// Tints the back icon white normally and gray while pressed; it is applied only when both
		// the button and the drawable exist.
		Drawable dw = SkinResourcesUtils.getTintListDrawable(SkinResourcesUtils.getWrapDrawable(mResources.getDrawable(R.drawable.select_icon_menu_back)),
				SkinResourcesUtils.getBtnClickColorStateList(mResources.getColor(R.color.white), mResources.getColor(R.color.gray)));
		if(null != vback && dw != null)
			vback.setBackground(dw);
	}

	private NIHeartRadioLoginRequest.IUserLoginListener loginListener = new NIHeartRadioLoginRequest.IUserLoginListener() {
		@Override
		public void onSuccess(NIHeartRadioLoginBaseItem item) {
			final NIHeartLoginItem loginItem = (NIHeartLoginItem)item;

			// A null, empty or literal "null" session id counts as a rejected login. An empty
			// login item is saved through the overload without a UUID, and the progress dialog is
			// closed.
			if(loginItem.sessionId == null || loginItem.sessionId.length() == 0 || loginItem.sessionId.equals("null")){
				uihd.post(new Runnable() {
					@Override
					public void run() {
						showMessageDlg(SkinResourcesUtils.getString(me, 0, "iheartradio_Authentication_Failed"),
								SkinResourcesUtils.getString(me, 0, "iheartradio_The_email_password_does_not_match_our_records__Please_try_again_"), SkinResourcesUtils.getString(me, 0, "iheartradio_OK"), messgeDlgClickListener);
					}
				});

				IHeartRadioSharedPreference.getInstance().saveLoginInfo(new NIHeartLoginItem());
				me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);
				return;
			}

			// The item receives the field texts and is stored under the device UUID only when
			// device info exists.
			String account = iheart_account.getText().toString();
			String password = iheart_password.getText().toString();
			loginItem.userName = account;
			loginItem.userpwd = password;
			DeviceInfoExt deviceInfoExt = getDeviceInfoExt();

			if (deviceInfoExt != null) {
				IHeartRadioSharedPreference.getInstance().saveLoginInfo(item, deviceInfoExt.getDeviceUUID());
			}

			if (uihd == null) {
				return;
			}

			LogsUtil.i("MUZO-UI", "从盒子登录成功！！！");
			// A valid session leads to the second request, which fetches the user info.
			clickIHeartRadio();
		}

		@Override
		public void onFailure(final Throwable error) {
			LogsUtil.i("MUZO-UI", "从盒子登录失败！！！" + error.getLocalizedMessage());
			me.toastMessage(mIHeartItemInfo.getFragmentActivity(), true, error.getLocalizedMessage());
			me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);
		}
	};

	private void clickIHeartRadio() {
		if (uihd == null) return;

		// Sets a fresh 20-second fallback that closes the progress dialog, covering the user-info
		// request.
		uihd.postDelayed(new Runnable() {
			@Override
			public void run() {
				me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);
			}
		}, 20 * 1000);

		DeviceItem item = null;

		if (this.bAlarmMode || LPMSConfig.isAlarmMode) {
			item = me.deviceItem;
		} else {
			item = me.CurrentDevice;
		}

		// The reply arrives in getUserInfoListener.
		NIHeartRadioLoginRequest.getInstance().getUserInfo(item, "iHeartRadio", getUserInfoListener);
	}

	private NIHeartRadioLoginRequest.IGetUserInfoListener getUserInfoListener = new NIHeartRadioLoginRequest.IGetUserInfoListener() {
		@Override
		public void onSuccess(final NIHeartRadioGetUserInfoItem item) {
			LogsUtil.i("MUZO-UI", "从盒子获取用户信息成功！！！");
			me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);

			if (uihd == null) {
				return;
			}

			// The reply's msg decides what happens next, and the check runs through the handler.
			uihd.post(new Runnable() {
				@Override
				public void run() {
					// "Auto_Define" is the only msg that finishes the login. The user info is
					// saved under selectedUUID, not the device UUID from loginListener.
					if (item.msg.equals("Auto_Define")) {
						LogsUtil.i("MUZO-UI", "盒子已经有iHeartRadio用户登录！！！      msg: " + item.msg + ", name: " + item.name + ", profileId: " + item.profileId);
						IHeartRadioSharedPreference.getInstance().saveUserInfo(item, selectedUUID);

						// With a change-login callback, favorites are refreshed and two pages are
						// popped before the callback runs. Otherwise the stack is cleared and the
						// main content page opens, unless the activity is gone.
						if(mChangeLoginCallback != null){
							MenuFavoriteObserVable.me().notifyRefresh();
							FragmentTabUtils.popBack(NFragTabLoginRequestPage.this);
							FragmentTabUtils.popBack(NFragTabLoginRequestPage.this);
							mChangeLoginCallback.onSuccess();
						}else{
							NFragPrivateMainContent neuf = new NFragPrivateMainContent();
							Activity activity = mIHeartItemInfo.getFragmentActivity();

							if (activity == null) return;

							neuf.setIHeartItem(mIHeartItemInfo);
							FragmentTabUtils.addFragmentWithClearStack(NFragTabLoginRequestPage.this, neuf, true);
						}

					} else if (item.msg.equals("not login")) {
						LogsUtil.i("MUZO-UI", "盒子没有iHeartRadio用户登录！！！");

						if (uihd == null) {
							return;
						}

						uihd.post(new Runnable() {
							@Override
							public void run() {
								me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);
							}
						});

					} else if (item.msg.equals("action timeout")) {
						LogsUtil.i("MUZO-UI", "用户登录超时！！！");

						if (uihd == null) {
							return;
						}

						uihd.post(new Runnable() {
							@Override
							public void run() {
								me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);
							}
						});
					}
				}
			});
		}

		@Override
		public void onFailure(Throwable error) {
			LogsUtil.i("MUZO-UI", "从盒子获取用户信息失败！！！");
			me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);
		}
	};

	/**
     * TODO 更新 Fragment
     * @param observable    the observable object.
     * @param data          the data.
     */
	@Override
	public void update(final Observable observable, final Object data) {
        // Beyond the base class handling, TYPE_IHEARTRDIO_CHANGED and all other types take no
        // action here.
        super.update(observable, data);

		if (data instanceof MessageMenuObject) {
			switch (((MessageMenuObject) data).getType()) {
                case TYPE_IHEARTRDIO_CHANGED:

                    break;

                default: break;
            }
        }
    }

	private TextWatcher watcher = new TextWatcher(){
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		    // Each edit in either field recomputes whether the login button is enabled.
		    updateClickable();
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	protected void hideInputMethod(EditText editView){
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null & imm.isActive( ) ) {
			imm.hideSoftInputFromWindow( editView.getWindowToken( ) , InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Both values are trimmed, so whitespace alone counts as empty: "   " in either field disables
	 * the button.
	 */
	private void updateClickable(){
		String name = iheart_account.getText().toString().trim();
		String pwd = iheart_password.getText().toString().trim();

		if(name.equals("") || pwd.equals("")){
			refreshBg(false);
		}else{
			refreshBg(true);
		}
	}

	/**
	 * Keeps the enabled state and the button background in step.
	 */
	private void refreshBg(boolean bAbleClick){
		if(bAbleClick){
			iheart_login.setEnabled(true);
			this.iheart_login.setBackgroundResource(R.drawable.iheart_button_4_select);
		}else{
			iheart_login.setEnabled(false);
			this.iheart_login.setBackgroundResource(R.drawable.iheart_button_3_default);
		}
	}

	/**
	 * Accepts lengths from 4 to 32 inclusive, without trimming: "abcd" passes and "abc" fails.
	 */
	public boolean checkPwd(String pwd){
        return pwd.length()>=4&&pwd.length()<=32;
    }

	/**
	 * Accepts only ASCII letters and digits, so "ab_1" fails; an empty string returns true.
	 */
	public boolean checkPwdFormat(String pwd){
		for (int i=0;i<pwd.length();i++){
			char p= pwd.charAt(i);
			if(!((p>='a'&&p<='z')||(p>='A'&&p<='Z')||(p>='0'&&p<='9'))){
				return false;
			}
		}
        return true;
	}

	/**
	 * Set through setChangeLoginCallback. When present, a successful login returns to the caller
	 * instead of opening the main content page.
	 */
	private LPMSChangeLoginCallback mChangeLoginCallback;

	public void setChangeLoginCallback(LPMSChangeLoginCallback mChangeLoginCallback) {
		this.mChangeLoginCallback = mChangeLoginCallback;
	}

	/**
	 * Bound in initView; it is both the visibility toggle and the icon that shows the current
	 * state.
	 */
	private ImageView mPwdVisibility;
}
