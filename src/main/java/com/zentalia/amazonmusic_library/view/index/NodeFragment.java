/*
 * Lists the children of one NodeInfo in a PullLoadMoreRecyclerView under a header with back,
 * search and settings buttons, and opens the next page when an item is clicked. setNodeInfo and
 * setFramid must run before the fragment is attached: setNodeInfo works out path_url and
 * navigationlab, and onActivityCreated then builds the presenter and asks it for local data or the
 * first page. The presenter answers through the INodeView callbacks; setNodeData picks an adapter
 * by node type, appends load-more pages, and may replace this fragment with a LastNode.
 * Notifications from the shared PrimeObervableInstaller observable redraw the adapter on the main
 * thread.
 */
package com.zentalia.amazonmusic_library.view.index;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zentalia.amazonmusic_library.R;
import com.zentalia.linkplayamazonmusicsdk.model.ErrorReportData;
import com.zentalia.amazonmusic_library.bean.NodeInfo;
import com.zentalia.amazonmusic_library.custom.pullLoadMoreRecyclerView.PullLoadMoreRecyclerView;
import com.zentalia.amazonmusic_library.presenter.PrimeNodePresenter;
import com.zentalia.amazonmusic_library.utils.AMConfig;
import com.galsaza.view.pagesmsccontent.FragTabUtils;
import com.zentalia.amazonmusic_library.utils.LoadType;
import com.zentalia.amazonmusic_library.utils.NodeType;
import com.zentalia.amazonmusic_library.utils.PrimeObervableInstaller;
import com.zentalia.amazonmusic_library.utils.ToolUtils;
import com.zentalia.amazonmusic_library.view.INodeView;
import com.zentalia.amazonmusic_library.view.adapter.ListNodeItemAdapter;
import com.zentalia.amazonmusic_library.view.adapter.NodeItemAdapter;
import com.zentalia.amazonmusic_library.view.adapter.SongListAdapter;
import com.zentalia.amazonmusic_library.view.adapter.SongSetAdapter;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 节点的fragment
 */
public class NodeFragment extends Fragment implements INodeView, Observer {

    private static String TAG = NodeFragment.class.getSimpleName();
    private ImageView head_back_btn;
    private ImageView head_search_btn;
    private ImageView prime_logout_btn;
    private TextView head_title;
    private PullLoadMoreRecyclerView prime_index_rv;
    private NodeItemAdapter nodeItemAdapter;
    private PrimeNodePresenter primeIndexPresenter;
    /**
     * Null until a pull happens, so the first setNodeData call takes the non-load-more path: it
     * creates an adapter and passes items to addTop.
     */
    private LoadType loadType;
    /**
     * Counts load-more requests since the last refresh and is passed to playPrime on item clicks.
     */
    private int currentPage;
    private NodeInfo mNodeInfo;
    /**
     * Next-page token from the last response; starts empty so the first request asks for no
     * particular page, and setNodeData compares each new token with it.
     */
    private String nextpage_path = "";
    private NodeType nodeType;
    private LinearLayout parentview;
    /**
     * Set only for the three see-more node types; stays null for every other type.
     */
    private String navigationlab = null;
    /**
     * Request URL, first derived in setNodeInfo and later replaced by the current URL of the first
     * item in each response.
     */
    private String path_url;
    private int framid;
    /**
     * Bound to the main looper so update() can hand adapter redraws to the UI thread whatever
     * thread it is called on.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view tree is built in code rather than inflated from one layout, so the error view
        // can later be swapped in for the list.
        return createView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Registered here and removed in onDestroy; java.util.Observable skips an observer that is
        // already registered, so a repeated call adds no second entry.
        PrimeObervableInstaller.me().addObserver(this);

        // Order matters: initValues creates the presenter that the load-more callbacks and
        // initData's request both use.
        initValues();
        initListener();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the shared observable would keep a reference to the destroyed fragment and
        // keep calling update on it.
        PrimeObervableInstaller.me().deleteObserver(this);
    }

    /**
     * 初始化一些参数
     */
    protected void initValues() {
        primeIndexPresenter = new PrimeNodePresenter(getActivity(), this);
    }

    private View createView() {
        parentview = new LinearLayout(getActivity());
        // The same MATCH_PARENT params object is applied to both the root and the list.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        parentview.setLayoutParams(params);
        parentview.setBackgroundColor(getActivity().getResources().getColor(R.color.prime_content_back));
        parentview.setOrientation(LinearLayout.VERTICAL);
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.frag_head, null);
        head_back_btn = rootView.findViewById(R.id.head_back_btn);
        head_title = rootView.findViewById(R.id.head_title);
        head_search_btn = rootView.findViewById(R.id.head_search_btn);
        prime_logout_btn = rootView.findViewById(R.id.prime_logout_btn);
        parentview.addView(rootView);
        prime_index_rv = new PullLoadMoreRecyclerView(getActivity());
        prime_index_rv.setLayoutParams(params);
        parentview.addView(prime_index_rv);
        prime_index_rv.setLinearLayout();
        // Pull-to-refresh is turned off, so paging happens only through load-more.
        prime_index_rv.setPullRefreshEnable(false);
        return parentview;
    }

    /**
     * 设置页面监听事件
     */
    protected void initListener() {
        prime_index_rv.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh starts again at page 0 and passes an empty token, so the presenter
                // fetches the first page of path_url.
                loadType = LoadType.Refresh;
                currentPage = 0;
                primeIndexPresenter.getNodeData(path_url, "");
            }

            @Override
            public void onLoadMore() {
                loadType = LoadType.LoadMore;
                // The counter is raised before the request. For example, after a first response
                // with token "abc", this requests path_url with "abc" and currentPage becomes 1.
                currentPage++;
                primeIndexPresenter.getNodeData(path_url, nextpage_path);

            }
        });
        head_search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchMusic searchMusic = new SearchMusic();
                searchMusic.setFramid(framid);
                FragTabUtils.addFrag(getActivity(), framid, searchMusic, true);
            }
        });
        head_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        });
        prime_logout_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("MYexplicit", "11nodeItemAdapter=" + nodeItemAdapter);
                SetFragment fragment = new SetFragment();
                fragment.setFramid(framid);
                // Passes the current adapter to the settings page; it is null if no response has
                // built one yet.
                fragment.setNodeItemAdapter(nodeItemAdapter);
                FragTabUtils.addFrag(getActivity(), framid, fragment, true);

            }
        });

    }

    /**
     * 设置页面数据
     */
    protected void initData() {
        // Without setNodeInfo nothing is requested and the header keeps its layout title.
        if (mNodeInfo == null) {
            return;
        }
        if (mNodeInfo.isLocalNode()) {//本地数据
            primeIndexPresenter.getNodeDataByLocal(mNodeInfo);
        } else {//网络请求
            // The three see-more types use the overload that also takes navigationlab; every other
            // remote node pages by URL and token only.
            if (mNodeInfo.getNodeType() == NodeType.tracks_see_more || mNodeInfo.getNodeType() == NodeType.see_more || mNodeInfo.getNodeType() == NodeType.stations_seemore) {
                primeIndexPresenter.getNodeData(path_url, navigationlab, nextpage_path);
            } else {
                primeIndexPresenter.getNodeData(path_url, nextpage_path);
            }

        }
        // The title is set right after the request is issued; the data itself arrives later
        // through setNodeData.
        head_title.setText(mNodeInfo.getTitle());
    }


    /**
     * Presenter callback for each page of results; it updates paging state, may redirect to
     * LastNode, chooses or reuses an adapter, and attaches the item click handler.
     */
    @Override
    public void setNodeData(List<NodeInfo> nodeInfos, NodeType listNodeType, boolean isHavNext, String nextpage) {
        if (nodeInfos != null && nodeInfos.size() > 0) {
            // Later load-more requests and the hideErrorView retry go to the first item's current
            // URL.
            path_url = nodeInfos.get(0).getCurrentUrl();
        }
        // A token equal to the previous one means paging made no progress, so load-more is
        // switched off. On the first page both can be empty strings: "" equals "", so a first
        // response with an empty token disables load-more at once.
        if (nextpage_path.equals(nextpage)) {
            prime_index_rv.setIsLoadMore(false);
            prime_index_rv.setPushRefreshEnable(false);
        }


        nextpage_path = nextpage;

        Log.d(TAG, "isHavNext=" + isHavNext);
        // The server's own no-more-pages flag switches load-more off as well.
        if (!isHavNext) {
            prime_index_rv.setIsLoadMore(false);
            prime_index_rv.setPushRefreshEnable(false);

        }

        // Ends the running load animation before any early return below, so it never stays
        // spinning.
        prime_index_rv.setPullLoadMoreCompleted();
        if (listNodeType != null) {
            // This fragment is popped off the back stack and a LastNode is added in its place,
            // titled with this node's title and showing the first returned item as its message
            // when there is one.
            if (listNodeType == NodeType.LastNode) {//最后一个节点
                getActivity().getSupportFragmentManager().popBackStack();
                LastNode lastNode = new LastNode();
                lastNode.setFramid(framid);
                lastNode.setLastnode_title(mNodeInfo.getTitle());
                if (nodeInfos.size() > 0) {
                    lastNode.setNodeInfo(nodeInfos.get(0));
                }
                FragTabUtils.addFrag(getActivity(), framid, lastNode, true);
                return;
            }
            nodeType = listNodeType;

            // Load-more pages go into the adapter that is already shown.
            if (loadType != LoadType.LoadMore) switch (nodeType) {
                case SongSet:    //播放列表
                case SongStation://歌曲电台
                case stations_search://Stations  电台
                    nodeItemAdapter = new SongSetAdapter(getActivity());
                    prime_index_rv.setGridLayout(2);
                    break;
                case SongList:  //歌曲(歌曲点击列表)
                case catalog_tracks_search:
                case library_tracks_search:
                case Songs://歌曲列表(入口列表)
                    nodeItemAdapter = new SongListAdapter(getActivity());
                    break;
                case ListNode:  //更多列表
                    nodeItemAdapter = new ListNodeItemAdapter(getActivity());
                    break;
                default:
                    break;
            }
        }
        if (nodeItemAdapter == null) {
            return;
        }
        Log.d(TAG, "nodeInfos=" + nodeInfos + "   listNodeType=" + listNodeType + "  nodeItemAdapter=" + nodeItemAdapter);

        // Load-more pages are appended and redrawn in the attached adapter. Any other response
        // goes through addTop and the adapter is attached again.
        if (loadType == LoadType.LoadMore) {
            nodeItemAdapter.addLast(nodeInfos);
            nodeItemAdapter.notifyDataSetChanged();
        } else {
            nodeItemAdapter.addTop(nodeInfos);
            prime_index_rv.setAdapter(nodeItemAdapter);
        }
        // The listener is set again on every response and reads nodeType, currentPage and
        // mNodeInfo when the click happens, not when it is set.
        nodeItemAdapter.setOnNodeItemClickListener(new NodeItemAdapter.NodeItemClickListener() {
            @Override
            public void onClick(final NodeInfo nodeInfo, NodeInfo station, int pos) {
                // An item reacts only if it has children, can be played, or carries an
                // explanation. Any other item gets the centred "no longer available" toast.
                if (nodeInfo.isHavChild()|| nodeInfo.isPlayNode()||!TextUtils.isEmpty(nodeInfo.getExplanation())) {
                    Log.d(TAG, "nodeType=" + nodeType + "   nodeInfo=" + nodeInfo.isLocalNode());
                    Log.d(TAG, "nodeInfo=" + nodeInfo.getCurrentUrl());
                    switch (nodeInfo.getNodeType()) {
                        case SongList:  //歌曲(歌曲点击列表)
                        case catalog_tracks_search:
                        case library_tracks_search:
                            Log.d(TAG, "点击了songlist    nodeInfo.getNodeType()=" + nodeInfo.getNodeType());
                            // The buy check runs before the explanation check, so a purchasable
                            // item shows the buy prompt, using its explanation as the prompt text,
                            // and is never played.
                            if (nodeInfo.isNeedBuy()) {
                                showBuyDialog(nodeInfo.getExplanation());
                                return;
                            }
                            // A non-empty explanation is shown as an error report, when a listener
                            // is registered, in place of playback; the method returns either way.
                            if (nodeInfo.getExplanation()!=null&&!nodeInfo.getExplanation().equals("")){
                                Log.d("ERRORPORT","nodeInfo.getExplanation()="+nodeInfo.getExplanation());
                                if (AMConfig.mOnPrimeMusicListener!=null){
                                    AMConfig.mOnPrimeMusicListener.showErrorReports(getActivity(),nodeInfo.getExplanation());
                                }
                                return;
                            }


                            // Plays the clicked item with its station, currentPage, the item's
                            // total page count, its position, and this list's title.
                            primeIndexPresenter.playPrime(getActivity(), nodeInfo, station, 0, currentPage, nodeInfo.getTotlePage(), pos, mNodeInfo.getTitle());
                            break;
                        case ListNode:  //更多列表
                        case Songs://歌曲列表(入口列表)
                        case tracks_see_more:  //点击search 里面tracks see more
                        case see_more:
                        case stations_seemore://点击search 里面stations see more
                            // Opens a new NodeFragment for the clicked child in the same
                            // container, so the same paging and click logic runs one level down.
                            NodeFragment indexFragment = new NodeFragment();
                            indexFragment.setNodeInfo(nodeInfo);
                            indexFragment.setFramid(NodeFragment.this.framid);
                            FragTabUtils.addFrag(getActivity(), NodeFragment.this.framid, indexFragment, true);
                            break;
                        case SongSet:    //播放列表
                            Log.d(TAG, "点击了songset");
                            SongListFragment songListFragment = new SongListFragment();
                            songListFragment.setFramid(NodeFragment.this.framid);
                            songListFragment.setNodeInfo(nodeInfo);
                            FragTabUtils.addFrag(getActivity(), NodeFragment.this.framid, songListFragment, true);
                            break;
                        case SongStation://歌曲电台
                        case stations_search://Stations  电台
                            Log.d(TAG, "点击了 SongStation");
                            Log.d("ERRORPORT","nodeInfo.getExplanation()="+nodeInfo.getExplanation());
                            if (nodeInfo.getExplanation()==null||nodeInfo.getExplanation().equals("")){
                                // The item and its station are flagged as stations before
                                // playback, and the item's own title is passed instead of the list
                                // title used for songs.
                                nodeInfo.setStation(true);
                                if (station != null) {
                                    station.setStation(true);
                                }
                                primeIndexPresenter.playPrime(getActivity(), nodeInfo, station, 0, currentPage, nodeInfo.getTotlePage(), pos, nodeInfo.getTitle());
                            }else {
                                Log.d("ERRORPORT","nodeInfo.getExplanation()="+nodeInfo.getExplanation());
                                if (AMConfig.mOnPrimeMusicListener!=null){
                                    AMConfig.mOnPrimeMusicListener.showErrorReports(getActivity(),nodeInfo.getExplanation());
                                }
                            }

                            break;
                        default:
                            break;
                    }
                }else {
                    if (TextUtils.isEmpty(nodeInfo.getExplanation())) {
                        Toast toast = Toast.makeText(getActivity(), getString(R.string.primemusic_primemusic_We_re_sorry__this_content_is_no_longer_available), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }


            }
        });
    }


    @Override
    public void showLoading() {
        ToolUtils.showProgDlg(getActivity(), 10000L, null);
    }

    @Override
    public void hideLoading() {
        ToolUtils.showProgDlg(getActivity(), false, null);
    }

    @Override
    public void showMsg(String msg) {

        if (!TextUtils.isEmpty(msg)) {
            Toast toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

    }

    /**
     * The error view that is currently in parentview, or null when none has been shown.
     */
    private View error_view;

    @Override
    public void showErrorView() {
        try {//弹出错误视图
            // The old error view is removed first so repeated errors never stack. The list is then
            // taken out and a fresh error view takes its place.
            if (parentview != null && error_view != null) {
                parentview.removeView(error_view);
            }
            error_view = LayoutInflater.from(getActivity()).inflate(R.layout.error_view, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            error_view.setLayoutParams(params);
            if (parentview != null) {
                parentview.removeView(prime_index_rv);
                if (parentview.indexOfChild(error_view) < 0) {
                    parentview.addView(error_view);
                    // The empty handler makes the error view clickable, but a click on it does
                    // nothing.
                    error_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
            }
        } catch (Exception e) {
            // Any exception while inflating or swapping views is printed, and whatever views were
            // already changed stay as they are.
            e.printStackTrace();
        }


    }

    @Override
    public void showBuyDialog(String prompt) {
        if (AMConfig.mOnPrimeMusicListener != null) {
            AMConfig.mOnPrimeMusicListener.GotoBuy(getActivity(), prompt);
        }
    }

    @Override
    public void hideErrorView() {
        // Puts the list back if it is missing and removes the error view, then asks for data
        // again: local nodes reload locally, others request path_url with the current
        // nextpage_path.
        if (parentview != null) {
            if (prime_index_rv != null) {
                if (parentview.indexOfChild(prime_index_rv) < 0) {
                    parentview.addView(prime_index_rv);
                }

            }
            if (error_view != null) {
                parentview.removeView(error_view);
            }

        }

        if (mNodeInfo != null) {
            if (mNodeInfo.isLocalNode()) {//本地数据
                primeIndexPresenter.getNodeDataByLocal(mNodeInfo);
            } else {
                primeIndexPresenter.getNodeData(path_url, nextpage_path);
            }

        }
    }

    @Override
    public void showErrorport(String json) {
        // The report goes to the registered listener first, whether or not the steps below
        // succeed.
        if (AMConfig.mOnPrimeMusicListener != null) {
            AMConfig.mOnPrimeMusicListener.showErrorReports(getActivity(), json);
        }
        try {
            if (json == null || getActivity() == null) {
                return;
            }
            // The pop runs before the JSON is parsed, so a JsonSyntaxException leaves the fragment
            // popped with no LastNode added. Valid JSON gives a LastNode that shows the
            // explanation from the report.
            getActivity().getSupportFragmentManager().popBackStack();
            ErrorReportData errorReportData = new Gson().fromJson(json, ErrorReportData.class);
            LastNode lastNode = new LastNode();
            lastNode.setFramid(framid);
            lastNode.setLastnode_title(mNodeInfo.getTitle());
            NodeInfo nodeInfo = new NodeInfo();
            nodeInfo.setTitle(errorReportData.getExplanation());
            lastNode.setNodeInfo(nodeInfo);
            FragTabUtils.addFrag(getActivity(), framid, lastNode, true);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // The observable may notify from any thread, so the redraw is posted to the main looper.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (nodeItemAdapter != null) nodeItemAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * nodeInfo must be non-null. An empty description keeps the current URL as it is. Otherwise
     * the query is cut off and ToolUtils.GetUrlByDesc(description) is appended, so "a/b?x=1"
     * becomes "a/b" plus that suffix.
     */
    public void setNodeInfo(NodeInfo nodeInfo) {
        this.mNodeInfo = nodeInfo;
        String path = nodeInfo.getCurrentUrl();
        if (mNodeInfo.getDescription().equals("")) {
            path_url = path;
        } else {
            if (path.contains("?")) {
                path = path.substring(0, path.indexOf("?"));

            }
            path_url = path + ToolUtils.GetUrlByDesc(mNodeInfo.getDescription());
        }

        if (mNodeInfo.getNodeType() == NodeType.tracks_see_more || mNodeInfo.getNodeType() == NodeType.see_more || mNodeInfo.getNodeType() == NodeType.stations_seemore) {
            // Takes the text after the first '#': "x#y" gives "y". With no '#', indexOf returns
            // -1, the start index becomes 0, and the whole description is used.
            navigationlab = mNodeInfo.getDescription().substring(mNodeInfo.getDescription().indexOf("#") + 1);
            Log.d("PRIMEPATH", navigationlab + "   navigationlab" + "mNodeInfo.getDescription()=" + mNodeInfo.getDescription());
        }
        Log.d("PRIMEPATH", navigationlab + "   navigationlab" + "mNodeInfo.getNodeType()=" + mNodeInfo.getNodeType());
        Log.d("PRIMEPATH", path_url + "   path_url");
    }

    /**
     * Container id used for every fragment opened from this list, so they all open in the same
     * container.
     */
    public void setFramid(int framid) {
        this.framid = framid;
    }
}
