/*
 * Shows a full-screen popup listing a device's preset EQ settings and lets the user turn EQ off or
 * load a named preset. Construction sets up the list and queries the EQ state. Whether that query
 * succeeds or fails, the preset list and current band are then requested together, and lodaCount
 * lets whichever of them finishes last fill DlgPresetEQAdapter from meqlist, currentname and
 * isOff. Row 0 turns EQ off and any other row loads that preset. A successful change, or Cancel,
 * ends in exit, which broadcasts the resulting name and dismisses the popup.
 */
package com.galsaza.view.dlg;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.okhttp.IOkHttpRequestCallback;
import com.galsaza.utils.okhttp.OkHttpResponseItem;

import config.GlobalUIConfig;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.wrapper.utils.GsonUtil;

public class DlgPresetEQ extends PopupWindow implements Observer
{
	private final String TAG = "DlgPresetEQ";
	private Activity activity;
	private View mview;
	private TextView vCancel, vtitle;
	private View vspilt,vspilt1;
	private RecyclerView vrv;
	private DlgPresetEQAdapter adapter;
	/**
	 * Name of the active preset, as last reported by the device or set by setEQ; empty while EQ is
	 * off or before the band reply names one.
	 */
	private String currentname = "";
	/**
	 * Preset names with the localized off entry at index 0, kept so the list can be redrawn after
	 * a change without asking the device again.
	 */
	private List<String> meqlist = new ArrayList<>();
	/**
	 * Starts true, so EQ is treated as off until the state reply says "On" or a preset is loaded.
	 */
	private boolean isOff = true;
	/**
	 * Counts the list and band requests still pending. Whichever success callback brings it to 0
	 * pushes the data to the adapter and hides the progress dialog. Success callbacks and the
	 * band failure callback decrement it.
	 */
	AtomicInteger lodaCount = new AtomicInteger(0);

    private DeviceItem deviceItem = null;

	public DlgPresetEQ(Activity activity, DeviceItem deviceItem) {
		this.activity = activity;
        this.deviceItem = deviceItem;
		mview = LayoutInflater.from(activity).inflate(
				R.layout.dlg_playview_more_eq, null);
		setContentView(mview);
		// initView must run before initData, because it sets lodaCount to 2 and creates the
		// adapter, and the request callbacks started by initData use both. bindSlots also needs
		// the adapter to exist.
		initView();
		initData();
		bindSlots();
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setOutsideTouchable(false);
		setFocusable(true);
		setAnimationStyle(R.style.dlg_favorite_anim_style);
		updateTheme();
	}

	private void initData() {
        if (this.deviceItem == null){
            return;
        }
        // With no device nothing is requested and no progress dialog is shown.
        ZentaliaApplication.me.showProgDlg(activity, true, null);
        getEQState();
    }

	private void initView() {
        // one pending request for the EQ list and one for the EQ band
        lodaCount.set(2);
		vCancel = (TextView) mview.findViewById(R.id.vCancel);
		vtitle = (TextView) mview.findViewById(R.id.vtitle);
		vspilt = mview.findViewById(R.id.vspilt);
		vspilt1 = mview.findViewById(R.id.vspilt1);
        vrv = (RecyclerView) mview.findViewById(R.id.vrv);

        adapter = new DlgPresetEQAdapter(activity);
        LinearLayoutManager lm = new LinearLayoutManager(activity);
        vrv.setLayoutManager(lm);
        vrv.setAdapter(adapter);
	}

	private void bindSlots() {
		vCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exit();
			}
		});

		adapter.setOnItemClickListener(new DlgPresetEQAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int pos,String name) {
				// Position 0 holds the off entry that getEQList prepends, so it is matched by
				// position rather than by name. Tapping the state that is already active sends
				// nothing.
				if(pos == 0){//关闭eq
					if (!isOff){
                        EQOff();
                    }
				}else{
					if (!currentname.equals(name)){
						setEQ(name);
					}
				}
			}
		});
	}

	private void updateTheme(){
		vtitle.setTextColor(GlobalUIConfig.color_normal);
		vspilt.setAlpha(0.2f);
        vspilt1.setAlpha(0.2f);
	}

	/**
	 * Only on success are isOff and currentname changed, the list redrawn with the new highlight,
	 * and the popup closed so that exit broadcasts the new name. On failure the state is left as
	 * it was and a toast is shown.
	 */
	private void setEQ(final String name){
        if (deviceItem == null){
            ZentaliaApplication.me.toastMessage(activity, true, "fail");
            return;
        }
        DeviceSettingAction.getPresetEQLoad(this.deviceItem, name, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                ZentaliaApplication.me.showProgDlg(activity, false, null);
                isOff = false;
                currentname = name;
                adapter.setData(meqlist, name, isOff);
                adapter.notifyDataSetChanged();
                exit();
            }

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                ZentaliaApplication.me.showProgDlg(activity, false, null);
                ZentaliaApplication.me.toastMessage(activity, true, "fail");
            }
        });
    }

    /**
     * Turns EQ off only when the reply parses as JSON with status "OK"; any other JSON body leaves
     * the state unchanged and the popup open. A body that is not JSON, or a callback object that
     * is not an OkHttpResponseItem, goes through onFailure and shows a toast.
     */
    private void EQOff() {
        if (this.deviceItem == null){
            ZentaliaApplication.me.toastMessage(activity, true, "fail");
            return;
        }
        DeviceSettingAction.getPresetEQOff(this.deviceItem, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                if (o != null && o instanceof OkHttpResponseItem){
                    OkHttpResponseItem item = (OkHttpResponseItem) o;
                    String body = item.body;
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        if (jsonObject.has("status") && jsonObject.getString("status").equals("OK")){
                            isOff = true;
                            currentname = "";
                            adapter.setData(meqlist, currentname, isOff);
                            adapter.notifyDataSetChanged();
                            exit();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onFailure(e);
                    }
                    Log.i(TAG, "body off="+body);
                    ZentaliaApplication.me.showProgDlg(activity, false, null);
                } else {
                    onFailure(new Exception("fail"));
                }
            }

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                ZentaliaApplication.me.toastMessage(activity, true, "fail");
                ZentaliaApplication.me.showProgDlg(activity, false, null);
            }
        });
    }

    /**
     * Only an "EQStat" of exactly "On" clears isOff, and any other value sets it. A missing key,
     * an empty body or an unparsable body leaves the previous value.
     */
    private void getEQState(){
        if (this.deviceItem == null){
            return;
        }
        DeviceSettingAction.getPresetEQState(this.deviceItem, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                if(o != null && o instanceof OkHttpResponseItem){
                    OkHttpResponseItem item = (OkHttpResponseItem) o;
                    String body = item.body;
                    Log.i(TAG, "body state="+body);
                    if (!TextUtils.isEmpty(body)){
                        try{
                            JSONObject jsonObject = new JSONObject(body);
                            if(jsonObject.has("EQStat")){
                                if (jsonObject.getString("EQStat").equals("On")){
                                    isOff = false;
                                } else {
                                    isOff = true;
                                }
                            }
                        }catch (JSONException e) {
                            e.printStackTrace();
                            ZentaliaApplication.me.showProgDlg(activity, false, null);
                        }
                    }
                    // The list and band requests start only after isOff is settled, because the
                    // last of their callbacks passes it to the adapter. onFailure starts them too,
                    // so the list still appears when the state query fails.
                    getEQList();
                    getEQBand();
                } else {
                    onFailure(new Exception("fail"));
                }
            }

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                Log.i(TAG, "body state="+e);
                getEQList();
                getEQBand();
            }
        });
    }

    private void getEQList() {
        if (this.deviceItem == null){
            return;
        }
        DeviceSettingAction.getPresetEQList(this.deviceItem, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object o) {
                // Decremented before the payload is checked, so any success reply counts as this
                // request finishing, even if its body does not parse.
                int count = lodaCount.decrementAndGet();
                super.onSuccess(o);
                if (o != null && o instanceof OkHttpResponseItem){
                    OkHttpResponseItem item = (OkHttpResponseItem) o;
                    String body = item.body;
                    List<String> list = null;
                    try {
                        // The body is read as a JSON array of strings; if parsing throws, list
                        // stays null.
                        final Type dataType = new TypeToken<List<String>>() {}.getType();
                        list = GsonUtil.fromJson(body, dataType);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    // Without a usable list, the earlier meqlist is still pushed if this is the
                    // last request, so the band result still reaches the adapter.
                    if (list == null){
                        if (count == 0){
                            ZentaliaApplication.me.showProgDlg(activity, false, null);
                            adapter.setData(meqlist, currentname, isOff);
                            adapter.notifyDataSetChanged();
                        }
                        return;
                    }
                    // Prepending the off label makes position 0 the off choice that bindSlots
                    // checks. For example, a body of ["A","B"] becomes [off label, "A", "B"], and
                    // tapping position 2 calls setEQ("B") unless "B" is already current.
                    list.add(0, SkinResourcesUtils.getString("NewPlayView_Off"));
                    meqlist.clear();
                    meqlist.addAll(list);
                    if (count == 0){
                        ZentaliaApplication.me.showProgDlg(activity, false, null);
                        adapter.setData(list, currentname, isOff);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    onFailure(new Exception("fail"));
                }
            }

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                Log.i(TAG, "e="+ e);
                ZentaliaApplication.me.showProgDlg(activity, false, null);
            }
        });
    }

	private void getEQBand() {
		if(this.deviceItem == null){
            return;
        }
        DeviceSettingAction.getPresetEQBand(this.deviceItem, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                if(o != null && o instanceof OkHttpResponseItem){
                    // Decremented only in this branch, because the else branch goes through
                    // onFailure, which does its own decrement; so each band reply lowers the count
                    // once.
                    int count = lodaCount.decrementAndGet();
                    OkHttpResponseItem item = (OkHttpResponseItem) o;
                    String body = item.body;
                    Log.i(TAG, "body band="+body);
                    try{
                        JSONObject jsonObject = new JSONObject(body);
                        // Any "EQStat" other than "Off" keeps the preset from "Name" when that key
                        // is present, and "Off" clears the name. A reply without "EQStat" leaves
                        // currentname as it was.
                        if (jsonObject.has("EQStat")){
                            if (!jsonObject.getString("EQStat").equals("Off")){
                                if(jsonObject.has("Name")){
                                    currentname = jsonObject.getString("Name");
                                }
                            } else {
                                currentname = "";
                            }
                        }
                    }catch (JSONException e) {
                        e.printStackTrace();
                        // Calls the base onFailure directly rather than this class's override, so
                        // a parse error does not decrement lodaCount a second time.
                        super.onFailure(new Exception("fail"));
                        ZentaliaApplication.me.showProgDlg(activity, false, null);
                    } finally {
                        // The finally block lets the last-arriving request fill the adapter even
                        // after a parse error here.
                        if (count == 0){
                            ZentaliaApplication.me.showProgDlg(activity, false, null);
                            adapter.setData(meqlist, currentname, isOff);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    onFailure(new Exception("fail"));
                }
            }

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                ZentaliaApplication.me.showProgDlg(activity, false, null);
                // A failed band request still counts as finished, so the list can be shown with
                // whatever currentname was already known.
                if (lodaCount.decrementAndGet() == 0){
                    adapter.setData(meqlist, currentname, isOff);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

	/**
	 * Sends the EQBAND extra on every close, including Cancel. The extra is an empty string while
	 * EQ is off and the current preset name otherwise, and the broadcast goes out before the popup
	 * is dismissed.
	 */
	public void exit() {
		Intent itBand = new Intent();
		itBand.setAction("eqband.change");
		if(isOff){
			itBand.putExtra("EQBAND", "");
		}else{
			itBand.putExtra("EQBAND", currentname);
		}
		activity.sendBroadcast(itBand);
		this.dismiss();
	}

	@Override
	public void update(Observable observable, Object data) {

	}
}
