/*
 * Shows the top-level list of music nodes in a RecyclerView and routes taps to deeper pages, which
 * are added to the container framid. On initData it asks PrimeNodePresenter to refresh the token
 * and sends the stored explicit-content setting to AMConfig.mOnPrimeMusicListener. The presenter
 * then reports back through the INodeView methods: it fills the list, turns loading on and off,
 * and swaps the list for an error view and back. The container id and device uuid are copied into
 * static Constants fields. initValues must run before initListener and initData, because both use
 * the presenter, adapter and views that it sets up.
 */
package com.zentalia.amazonmusic_library.view.index;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zentalia.amazonmusic_library.R;
import com.zentalia.amazonmusic_library.base.BaseFragment;
import com.zentalia.linkplayamazonmusicsdk.model.ErrorReportData;
import com.zentalia.amazonmusic_library.bean.NodeInfo;
import com.zentalia.amazonmusic_library.presenter.PrimeNodePresenter;
import com.zentalia.amazonmusic_library.utils.AMConfig;
import com.zentalia.amazonmusic_library.utils.Constants;
import com.galsaza.view.pagesmsccontent.FragTabUtils;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.zentalia.amazonmusic_library.utils.NodeType;
import com.zentalia.amazonmusic_library.utils.ToolUtils;
import com.zentalia.amazonmusic_library.view.INodeView;
import com.zentalia.amazonmusic_library.view.adapter.ListNodeItemAdapter;
import com.zentalia.amazonmusic_library.view.adapter.NodeItemAdapter;

import java.util.List;
import java.util.Observable;

public class PrimeIndex extends BaseFragment implements INodeView {
    private RecyclerView prime_index_rv;
    private NodeItemAdapter nodeItemAdapter;
    private PrimeNodePresenter primeIndexPresenter;
    /**
     * Stays -1 until setFramid is called; it is passed as the container id to every page opened
     * from here.
     */
    private int framid = -1;
    private ImageView index_search_btn;
    private ImageView prime_logout_btn;
    private ImageView prime_index_back;
    private LinearLayout parentview;
    private String deviceuuid;
    private View error_view;
    Gson gson;

    public void setFramid(int framid) {
        this.framid = framid;
        // Constants.framid is static and shared by the whole process, so the most recent call from
        // any fragment wins.
        Constants.framid = framid;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_prime_index;
    }

    public void setDeviceuuid(String deviceuuid) {
        this.deviceuuid = deviceuuid;
        // Mirrored into the static Constants.DEVICEUUID; the last value set is the one that other
        // readers see.
        Constants.DEVICEUUID=deviceuuid;
    }
    @Override
    protected void initValues() {
        // The presenter receives this fragment as its view, so its results come back through
        // setNodeData, showErrorView, showErrorport and the other overrides below.
        primeIndexPresenter=new PrimeNodePresenter(getActivity(),this);
        prime_index_rv=rootView.findViewById(R.id.prime_index_rv);
        index_search_btn=rootView.findViewById(R.id.index_search_btn);
        prime_logout_btn=rootView.findViewById(R.id.prime_index_logout_btn);
        prime_index_back=rootView.findViewById(R.id.prime_index_back);
        parentview=rootView.findViewById(R.id.prime_index_ll);
        prime_index_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is created here but only attached to the RecyclerView in setNodeData, so the
        // list stays empty until the first data arrives.
        nodeItemAdapter= new ListNodeItemAdapter(getActivity());
        gson=new Gson();
    }

    @Override
    protected void initListener() {
        nodeItemAdapter.setOnNodeItemClickListener(new NodeItemAdapter.NodeItemClickListener() {
            @Override
            public void onClick(NodeInfo nodeInfo, NodeInfo lastNodeInfo,int fir) {
                // A node opens a page if it has children, is playable, or carries a non-empty
                // explanation; a leaf with none of these shows the "no longer available" toast
                // instead.
                if (nodeInfo.isHavChild()||nodeInfo.isPlayNode()||!TextUtils.isEmpty(nodeInfo.getExplanation())){
                    NodeFragment nodeFragment = new NodeFragment();
                    nodeFragment.setNodeInfo(nodeInfo);
                    nodeFragment.setFramid(framid);

                    FragTabUtils.addFrag(getActivity(), framid, nodeFragment,
                            true);
                }else {
                    Toast toast = Toast.makeText(getActivity(), getString(R.string.primemusic_primemusic_We_re_sorry__this_content_is_no_longer_available), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
                    toast.show();
                }
            }
        });
        index_search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchMusic searchMusic=new SearchMusic();
                searchMusic.setFramid(framid);
                FragTabUtils.addFrag(getActivity(), framid, searchMusic,
                        true);
            }
        });
        prime_logout_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetFragment setFragment=new SetFragment();
                setFragment.setFramid(framid);
                FragTabUtils.addFrag(getActivity(),framid, setFragment,
                        true);
            }
        });
        prime_index_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving the library is handled by the host listener; if none is registered, the
                // back button does nothing.
                if (AMConfig.mOnPrimeMusicListener != null) {
                    AMConfig.mOnPrimeMusicListener.indexBack(getActivity());
                }
            }
        });
    }

    @Override
    protected void initData() {
        Log.d("PrimeMusic","加载了");
        // Only the token refresh starts here; the list is filled when the presenter later calls
        // setNodeData.
        primeIndexPresenter.refreshToken(true);

        // a failed lookup counts as explicit off
        boolean explicitOn = false;
        try {
            explicitOn = ToolUtils.getExplicit(getActivity()) != 0;
        }catch (Exception e){
            e.printStackTrace();
        }
        // Any nonzero stored value counts as on and is sent as 1; zero or a failed read is sent as
        // 0. For example, a stored 2 is sent as 1.
        if (!explicitOn) {
            if (AMConfig.mOnPrimeMusicListener != null) {
                AMConfig.mOnPrimeMusicListener.setExplicit(getActivity(), 0);
            }
        } else {
            if (AMConfig.mOnPrimeMusicListener != null) {
                AMConfig.mOnPrimeMusicListener.setExplicit(getActivity(), 1);
            }
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the fragment starts, so the host is asked to show the mini bar whenever
        // this page comes back into view.
        if (AMConfig.mOnPrimeMusicListener!=null){
            AMConfig.mOnPrimeMusicListener.hideMiniBar(false);
        }
    }

    @Override
    public void setNodeData(List<NodeInfo> nodeDataList, NodeType nodeType, boolean canRefresh, String errorMsg) {
        // New nodes are added through addTop, and the adapter is set again so the RecyclerView
        // rebinds all rows from it.
        nodeItemAdapter.addTop(nodeDataList);
        prime_index_rv.setAdapter(nodeItemAdapter);
    }

    /**
     * Created when the fragment is constructed, even though it is declared here, so update can use
     * it at any time.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void update(Observable o, Object arg) {
        // Observer callbacks can arrive on any thread; posting to the main looper keeps
        // notifyDataSetChanged on the UI thread, and the null check covers calls made before
        // initValues.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (nodeItemAdapter!=null){
                    nodeItemAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void showLoading() {
        show(null);
    }

    @Override
    public void hideLoading() {
        hide();
    }

    @Override
    public void showMsg(String msg) {
        // A null or empty message is dropped without any toast.
        if (!TextUtils.isEmpty(msg)){
            Toast toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
            toast.show();
        }

    }

    @Override
    public void showErrorView() {
        try {
            // Any earlier error view is removed first, so repeated calls leave only one error view
            // in the layout.
            if (parentview!=null && error_view!=null) {
                parentview.removeView(error_view);
            }
            // The view is inflated without a parent, so its MATCH_PARENT layout params have to be
            // set by hand below.
            error_view= LayoutInflater.from(getActivity()).inflate(R.layout.error_view, null);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
            );

            error_view.setLayoutParams(layoutParams);

            if (parentview!=null) {
                // The list is removed from the layout rather than hidden; hideErrorView adds it
                // back.
                parentview.removeView(prime_index_rv);
                if (parentview.indexOfChild(error_view) < 0) {
                    parentview.addView(error_view);
                    // An empty listener makes the error view clickable, so taps on it are consumed
                    // and do nothing.
                    error_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void showBuyDialog(String buyInfo) {
        if (AMConfig.mOnPrimeMusicListener != null) {
            AMConfig.mOnPrimeMusicListener.GotoBuy(getActivity(), buyInfo);
        }
    }
    @Override
    public void hideErrorView() {
        if (parentview!=null) {
            if (prime_index_rv != null) {
                if (parentview.indexOfChild(prime_index_rv) < 0) {
                    // addView appends, so the restored list becomes the last child of parentview.
                    parentview.addView(prime_index_rv);
                }
            }
            if (error_view != null) {
                parentview.removeView(error_view);
            }
        }
        // After the list is restored, data is requested again through getNodeData with two empty
        // strings.
        primeIndexPresenter.getNodeData("","");
    }

    @Override
    public void showErrorport(String response) {
        if (AMConfig.mOnPrimeMusicListener != null) {
            // The host gets the raw response first, whether or not it can be parsed below.
            AMConfig.mOnPrimeMusicListener.showErrorReports(getActivity(), response);
        }
        // This local handler hides the field of the same name; the view swap is posted so that it
        // runs on the main thread.
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (parentview != null && error_view != null) {
                        parentview.removeView(error_view);
                    }
                    error_view = LayoutInflater.from(getActivity()).inflate(R.layout.error_view, null);

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT
                    );

                    error_view.setLayoutParams(layoutParams);

                    if (parentview != null) {
                        parentview.removeView(prime_index_rv);
                        if (parentview.indexOfChild(error_view) < 0) {
                            parentview.addView(error_view);
                            TextView error_tv=error_view.findViewById(R.id.error_tv);
                            if (error_tv!=null) {
                                // The response is parsed as JSON into ErrorReportData; a parse
                                // failure or a null explanation throws and is caught below, and
                                // the error view stays in place without the text.
                                ErrorReportData errorReportData= GsonCore.fromJson(response,ErrorReportData.class);
                                // Escaped slashes in the explanation are restored, e.g. "a&#x2F;b"
                                // becomes "a/b".
                                error_tv.setText(errorReportData.getExplanation().replaceAll("&#x2F;", "/"));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
