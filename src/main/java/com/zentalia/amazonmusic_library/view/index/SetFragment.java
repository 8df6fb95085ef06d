/*
 * Settings page for the music library: it shows an explicit-content checkbox and the signed-in
 * email, with back and logout buttons. initData sets the checkbox from ToolUtils.getExplicit and
 * the email row from ToolUtils.getLoginUserEmail. A checkbox click asks the host, through
 * AMConfig.mOnPrimeMusicListener, to show a confirm dialog, and that dialog's callbacks decide the
 * final check state. The adapter handed in by setNodeItemAdapter belongs to the page that opened
 * this one, and it is redrawn when this fragment detaches and whenever update is called as an
 * observer.
 */
package com.zentalia.amazonmusic_library.view.index;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.amazonmusic_library.R;
import com.zentalia.amazonmusic_library.base.BaseFragment;
import com.zentalia.amazonmusic_library.model.OnGetCheckListener;
import com.zentalia.amazonmusic_library.utils.AMConfig;
import com.zentalia.amazonmusic_library.utils.ToolUtils;
import com.zentalia.amazonmusic_library.view.adapter.NodeItemAdapter;

import java.util.Observable;

public class SetFragment extends BaseFragment  {

    private ImageView set_back_btn;
    private TextView set_logout_btn;
    private CheckBox prime_explicit_cb;
    private RelativeLayout v_item_email_rl;
    private TextView prime_email_tv;
    // 父activity对应的帧布局id
    private int framid;
    /**
     * Adapter owned by the list page that opened this one, set through setNodeItemAdapter; it
     * stays null when none is handed in, and every use here checks for that.
     */
    private NodeItemAdapter nodeItemAdapter;
    /**
     * Bound to the main looper, so runnables posted from update run on the UI thread whichever
     * thread notifies the observer.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == 200) {
                int what = (int) msg.obj;
                if (what == 1) {
                }
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.frag_set;
    }

    @Override
    protected void initValues() {
        // These lookups must run before initListener and initData, which use the fields without
        // null checks.
        prime_explicit_cb = rootView.findViewById(R.id.prime_explicit_cb);
        v_item_email_rl = rootView.findViewById(R.id.v_item_email_rl);
        prime_email_tv = rootView.findViewById(R.id.prime_email_tv);
        set_back_btn = rootView.findViewById(R.id.set_back_btn);
        set_logout_btn = rootView.findViewById(R.id.set_logout_btn);
    }

    @Override
    protected void initListener() {
        prime_explicit_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs the CheckBox has already toggled, so isChecked gives
                // the state the user asked for; the dialog then confirms it or reverts it.
                if (prime_explicit_cb.isChecked()) {
                    if (AMConfig.mOnPrimeMusicListener != null) {
                        // Block dialog, passed 1: confirming keeps the box checked, while cancel
                        // or an error unchecks it again. With no listener registered no dialog
                        // appears and the toggle stays as clicked.
                        AMConfig.mOnPrimeMusicListener.showDialog(getActivity(), getResources().getString(R.string.primemusic_primemusic_Block_Explicit_Songs), getResources().getString(R.string.primemusic_primemusic_Songs_with_explicit_language_will_be_blocked_on_this_device_), getResources().getString(R.string.primemusic_primemusic_Cancel), getResources().getString(R.string.primemusic_primemusic_Block), 1, new OnGetCheckListener() {
                            @Override
                            public void onOption() {
                                prime_explicit_cb.setChecked(true);
                            }

                            @Override
                            public void onCancle() {
                                prime_explicit_cb.setChecked(false);
                            }

                            @Override
                            public void onError(Exception e) {
                                prime_explicit_cb.setChecked(false);
                            }
                        });
                    }
                }else{
                    if (AMConfig.mOnPrimeMusicListener != null) {
                        // Unblock dialog, passed 0, mirrors the block case: confirming leaves the
                        // box unchecked, while cancel or an error checks it again.
                        AMConfig.mOnPrimeMusicListener.showDialog(getActivity(), getResources().getString(R.string.primemusic_primemusic_Unblock_Explicit_Songs), getResources().getString(R.string.primemusic_primemusic_Songs_with_explicit_language_are_blocked_on_this_device__Would_you_like_to_unblock_), getResources().getString(R.string.primemusic_primemusic_Cancel), getResources().getString(R.string.primemusic_primemusic_Unblock), 0, new OnGetCheckListener() {
                            @Override
                            public void onOption() {
                                prime_explicit_cb.setChecked(false);

                            }

                            @Override
                            public void onCancle() {
                                prime_explicit_cb.setChecked(true);

                            }

                            @Override
                            public void onError(Exception e) {
                                prime_explicit_cb.setChecked(true);

                            }
                        });
                    }
                }
            }
        });
        prime_explicit_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
        set_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity is null once the fragment is detached, so a late click does nothing.
                if (getActivity() == null) {
                    return;
                }

                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        set_logout_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AMConfig.mOnPrimeMusicListener != null) {
                    // Hands the frame id given through setFramid to the host's logout handling; it
                    // is 0 if setFramid was never called.
                    AMConfig.mOnPrimeMusicListener.gotoLogout(getActivity(),framid);
                }
            }
        });

    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d("MYexplicit", "onDetach 执行了111");
        // Redraws the shared adapter so the list page underneath shows current rows once this
        // settings page is gone.
        if (nodeItemAdapter != null) {
            Log.d("MYexplicit", "onDetach 执行了");
            nodeItemAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
        // A stored value of 0 leaves the box unchecked; any other value checks it.
        if (ToolUtils.getExplicit(getActivity()) == 0) {
            prime_explicit_cb.setChecked(false);
        } else {
            prime_explicit_cb.setChecked(true);
        }
        // The email row appears only when a non-empty email is stored; otherwise the text is
        // cleared and the row set to GONE so it takes no space.
        if (!TextUtils.isEmpty(ToolUtils.getLoginUserEmail(getActivity()))) {
            prime_email_tv.setText(ToolUtils.getLoginUserEmail(getActivity()));
            v_item_email_rl.setVisibility(View.VISIBLE);
        } else {
            prime_email_tv.setText("");
            v_item_email_rl.setVisibility(View.GONE);

        }

    }

    @Override
    public void update(Observable o, Object arg) {
        // Observer callbacks may arrive off the UI thread, so the adapter refresh is posted to the
        // main-looper handler.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (nodeItemAdapter != null) {
                    nodeItemAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Frame id of the host's container, used only for the logout call.
     */
    public void setFramid(int framid) {
        this.framid = framid;
    }
    public void setNodeItemAdapter(NodeItemAdapter nodeItemAdapter ){
        this.nodeItemAdapter = nodeItemAdapter;
    }

}
