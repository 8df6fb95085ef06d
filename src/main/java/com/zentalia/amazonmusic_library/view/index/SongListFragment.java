/*
 * Paged song list for one music node. setNodeInfo takes a deep copy of the node and builds the
 * request address path_url. initData asks PrimeNodePresenter for the first page, and the presenter
 * answers through the INodeView callbacks, mainly setNodeData, which stores the next-page cursor
 * and puts rows into the NodeItemAdapter. Pulling up loads further pages with that cursor, and
 * play-all and row clicks hand nodes to playPrime. Search and settings open new fragments in the
 * same frame, and on failure the content is swapped for an error view that hideErrorView swaps
 * back before retrying.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zentalia.amazonmusic_library.R;
import com.zentalia.amazonmusic_library.base.BaseFragment;
import com.zentalia.linkplayamazonmusicsdk.model.ErrorReportData;
import com.zentalia.amazonmusic_library.bean.NodeInfo;
import com.zentalia.amazonmusic_library.custom.pullLoadMoreRecyclerView.PullLoadMoreRecyclerView;
import com.zentalia.amazonmusic_library.presenter.PrimeNodePresenter;
import com.zentalia.amazonmusic_library.utils.AMConfig;
import com.galsaza.view.pagesmsccontent.FragTabUtils;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.zentalia.amazonmusic_library.utils.LoadType;
import com.zentalia.amazonmusic_library.utils.NodeType;
import com.zentalia.amazonmusic_library.utils.ToolUtils;
import com.zentalia.amazonmusic_library.view.INodeView;
import com.zentalia.amazonmusic_library.view.adapter.NodeItemAdapter;
import com.zentalia.amazonmusic_library.view.adapter.SongListAdapter;

import java.util.List;
import java.util.Observable;

public class SongListFragment extends BaseFragment implements INodeView {

    //RecyclerView显示的数据包装成的NodeInfo类型的List
    private List<NodeInfo> mNodeInfos;
    private PullLoadMoreRecyclerView songlist_rv;

    private TextView songlist_title;
    private ImageView songlist_back_btn;
    private ImageView songlist_search_btn;
    /**
     * Request address for the current page; setNodeInfo derives it, and after each response it
     * becomes the first returned item's current URL.
     */
    private String path_url;
    /**
     * Cursor for the next page; empty asks for the first page, and each response replaces it with
     * the lastindex it carries.
     */
    private String nextpage_path = "";
    private RelativeLayout songlist_play_all;
    private RelativeLayout songlist_shuffle_all;
    private LinearLayout songlist_play_ll;

    /**
     * Null until a pull event sets it, so the first response counts as a fresh load and its rows
     * go to the top.
     */
    private LoadType loadType;
    /**
     * Counts load-more requests since the last refresh, starting at 0; it is passed to playPrime
     * along with the node being played.
     */
    private int currentPage;
    private PrimeNodePresenter primeNodePresenter;
    // 当前节点的原始数据类
    private NodeInfo mNodeInfo;
    //视图控件用到的handle对象
    private Handler mHandler = new Handler(Looper.getMainLooper());
    // 父布局
    private LinearLayout parentview;
    //加载错误布局
    private View error_view;
    private LinearLayout songlist_content_ll;
    // 节点展示的Adapter
    private NodeItemAdapter nodeItemAdapter;
    private ImageView prime_logout_btn;
    // 父activity对应的帧布局id
    private int framid;


    /**
     * 设置本帧布局需要显示的数据
     *
     * @param nodeInfo 传递的NodeInfo类可以为空，也可以不是播放节点。首先应用收到nodeInfo类后判断null，若不为空再判断节点类型
     */
    public void setNodeInfo(NodeInfo nodeInfo) {
        // 使用Gson进行深拷贝操作
        mNodeInfo = GsonCore.fromJson(GsonCore.toJson(nodeInfo), NodeInfo.class);
        // A null copy leaves path_url unset; initData then returns early and no request is made.
        if (mNodeInfo == null) {
            return;
        }
        String url = mNodeInfo.getCurrentUrl();
        // Without a description the node's own URL is used. Otherwise the query string is cut off
        // and the part built from the description is appended: a URL of a/b?p=1 becomes a/b, and
        // ToolUtils.GetUrlByDesc's result is added after it.
        if (mNodeInfo.getDescription().equals("")) {
            path_url = url;
        } else {
            // 进行url地址的拼接操作
            String suffix = url;
            if (url.contains("?")) {
                suffix = url.substring(0, url.indexOf("?"));
            }
            path_url = suffix + ToolUtils.GetUrlByDesc(mNodeInfo.getDescription());
        }
        Log.d("PRIMEPATH", path_url + "   SongList path_url");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_songlist;
    }

    @Override
    protected void initValues() {
        // 节点展示与业务处理的Presenter
        primeNodePresenter = new PrimeNodePresenter(getActivity(), this);
        // 歌曲列表
        songlist_rv = rootView.findViewById(R.id.songlist_rv);
        // 整个列表区底部播放与随机按钮的区域
        songlist_play_ll = rootView.findViewById(R.id.songlist_play_ll);
        // 列表播放按钮
        songlist_play_all = rootView.findViewById(R.id.songlist_play_all);
        songlist_shuffle_all = rootView.findViewById(R.id.songlist_shuffle_all);
        songlist_back_btn = rootView.findViewById(R.id.songlist_back_btn);
        songlist_search_btn = rootView.findViewById(R.id.songlist_search_btn);
        songlist_title = rootView.findViewById(R.id.songlist_title);
        parentview = rootView.findViewById(R.id.songlist_ll);
        songlist_content_ll = rootView.findViewById(R.id.songlist_content_ll);
        prime_logout_btn = rootView.findViewById(R.id.prime_songlist_logout_btn);
        // Vertical list. The adapter is created here but attached only in initData, once a node is
        // known.
        songlist_rv.setLinearLayout();
        nodeItemAdapter = new SongListAdapter(getActivity());
        // 此页面不可刷新
        songlist_rv.setPullRefreshEnable(false);
    }

    @Override
    protected void initListener() {
        // 上拉加载的触发方法
        songlist_rv.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            //刷新直接重新请求数据，并插入首部
            @Override
            public void onRefresh() {
                // Starts over: the page count goes back to 0 and an empty cursor is sent, so the
                // presenter returns the first page.
                loadType = LoadType.Refresh;
                currentPage = 0;
                primeNodePresenter.getNodeData(path_url, "");
            }

            @Override
            public void onLoadMore() {
                // Increments before the request, so currentPage already names the page being
                // fetched when its rows arrive.
                loadType = LoadType.LoadMore;
                currentPage++;
                primeNodePresenter.getNodeData(path_url, nextpage_path);
            }
        });
        // Play-all is disabled in alarm mode; the flag is read only once, when the listeners are
        // set.
        songlist_play_all.setEnabled(!AMConfig.isAlarmMode);
        // 播放全部按钮点击事件
        songlist_play_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With rows loaded, play starts at the first row, with the second as the next node
                // when there is one. A first row carrying an explanation is shown as an error
                // report instead of being played.
                if (mNodeInfos != null && mNodeInfos.size() > 0) {
                    if (mNodeInfos.get(0).getExplanation() != null && !mNodeInfos.get(0).getExplanation().equals("")) {
                        Log.d("ERRORPORT", "mNodeInfo.getExplanation()=" + mNodeInfos.get(0).getExplanation());
                        if (AMConfig.mOnPrimeMusicListener != null) {
                            AMConfig.mOnPrimeMusicListener.showErrorReports(getActivity(), mNodeInfos.get(0).getExplanation());
                        }
                    } else {
                        NodeInfo nextnode = null;
                        if (mNodeInfos.size() > 1) {
                            nextnode = mNodeInfos.get(1);
                        }
                        primeNodePresenter.playPrime(getActivity(), mNodeInfos.get(0), nextnode, 0, currentPage, mNodeInfos.get(0).getTotlePage(), 0, mNodeInfo.getTitle());
                    }
                } else {
                    // With no rows yet, the node itself is played with a total page count of "1";
                    // a node with an explanation is only logged here.
                    if (mNodeInfo.getExplanation() != null && !mNodeInfo.getExplanation().equals("")) {
                        Log.d("ERRORPORT", "mNodeInfo.getExplanation()=" + mNodeInfo.getExplanation());
                    } else {
                        primeNodePresenter.playPrime(getActivity(), mNodeInfo, null, 0, currentPage, "1", 0, mNodeInfo.getTitle());
                    }
                }
            }
        });
        songlist_search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Search opens in the same container, using the frame id given to this fragment.
                SearchMusic searchMusic = new SearchMusic();
                searchMusic.setFramid(framid);
                FragTabUtils.addFrag(getActivity(), framid, searchMusic, true);
            }
        });
        songlist_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        prime_logout_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("MYexplicit", "nodeItemAdapter=" + nodeItemAdapter);
                // Settings gets this page's adapter so it can redraw these rows when it detaches
                // or is notified.
                SetFragment setFragment = new SetFragment();
                setFragment.setFramid(framid);
                setFragment.setNodeItemAdapter(nodeItemAdapter);
                FragTabUtils.addFrag(getActivity(), framid, setFragment, true);
            }
        });
    }

    @Override
    protected void initData() {
        if (mNodeInfo == null) {
            return;
        }
        // The adapter is attached before the request so setNodeData fills an adapter that is
        // already on screen.
        songlist_rv.setAdapter(nodeItemAdapter);
        // 请求数据，此时并没有下一页的地址，因此nextpage传空字符串
        primeNodePresenter.getNodeData(path_url, "");
        songlist_title.setText(mNodeInfo.getTitle());
    }

    /**
     * Presenter callback for each page of results; loadType, set by the pull listener, decides
     * whether rows are appended or put on top.
     */
    @Override
    public void setNodeData(List<NodeInfo> nodeInfos, NodeType nodeType, boolean hasnextpage, String lastindex) {
        // 在处理数据前先判断是不是加载更多，且“歌曲数据是否小于2”,若小于2，加载更多操作不去显示播放按钮
        if (loadType != LoadType.LoadMore) {
            // On a first load or a refresh the play bar needs at least two rows: one row hides it,
            // two or more show it. Load-more pages leave it as it was.
            if (nodeInfos.size() < 2) {
                songlist_play_ll.setVisibility(View.GONE);
            } else {
                songlist_play_ll.setVisibility(View.VISIBLE);
            }
        }
        mNodeInfos = nodeInfos;
        // 每次接收数据后刷新页面时，去更新当前页面的path_url，为加载更多提供好的地址。
        if (mNodeInfos != null && mNodeInfos.size() > 0) {
            // Later load-more requests go to the first returned item's URL, paired with the cursor
            // stored below.
            path_url = mNodeInfos.get(0).getCurrentUrl();
        }
        nextpage_path = lastindex;
        // 加载更多时，到最底部，不允许刷新
        if (!hasnextpage) {
            // Without a next page, load-more is switched off; nothing in this class turns it back
            // on.
            songlist_rv.setIsLoadMore(false);
            songlist_rv.setPushRefreshEnable(false);
        }
        if (loadType == LoadType.LoadMore) {
            //加载更多直接插入底部并更新View
            nodeItemAdapter.addLast(mNodeInfos);
            // Appended rows only need a notify, because the adapter is already attached.
            nodeItemAdapter.notifyDataSetChanged();
        } else {
            //默认以及刷新直接插入顶部
            nodeItemAdapter.addTop(mNodeInfos);
            // Rows put on top are shown by setting the adapter on the list again rather than only
            // notifying it.
            songlist_rv.setAdapter(nodeItemAdapter);
        }
        // Ends the loading indicator after both refresh and load-more.
        songlist_rv.setPullLoadMoreCompleted();
        nodeItemAdapter.setOnNodeItemClickListener(new NodeItemAdapter.NodeItemClickListener() {
            @Override
            public void onClick(NodeInfo nodeInfo, NodeInfo nextnode, int firstindex) {
                // A row with no children, that is not playable and has no explanation, has nothing
                // to open, so only a centred toast is shown.
                if (!nodeInfo.isHavChild() && !nodeInfo.isPlayNode() && TextUtils.isEmpty(nodeInfo.getExplanation())) {
                    String content = getString(R.string.primemusic_primemusic_We_re_sorry__this_content_is_no_longer_available);
                    Toast toast = Toast.makeText(getActivity(), content, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }
                Log.d("MYTOTOLEPAGE", "totlepage=" + nodeInfo.getTotlePage());
                // Rows with an explanation open the host's error report instead of playing.
                if (nodeInfo.getExplanation() != null && !nodeInfo.getExplanation().equals("")) {
                    if (AMConfig.mOnPrimeMusicListener != null) {
                        AMConfig.mOnPrimeMusicListener.showErrorReports(getActivity(), nodeInfo.getExplanation());
                    }
                } else {
                    if (AMConfig.mOnPrimeMusicListener != null) {
                        // Rows pass -1 where play-all passes 0, together with the row's own total
                        // page count and first index; playback starts only when a host listener is
                        // registered.
                        primeNodePresenter.playPrime(getActivity(), nodeInfo, nextnode, -1, currentPage, nodeInfo.getTotlePage(), firstindex, mNodeInfo.getTitle());
                    }
                }
            }
        });
    }

    // 展示与隐藏加载对话框
    @Override
    public void showLoading() {
        // Both loading methods delegate to the loading dialog in BaseFragment.
        show(null);
    }

    @Override
    public void hideLoading() {
        hide();
    }

    // 消息提示（显示网络请求失败后的提示）
    @Override
    public void showMsg(String msg) {
        // Null or empty messages show nothing.
        if (!TextUtils.isEmpty(msg)) {
            Toast toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG);
            //设置居中
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    // 展示列表的错误界面，用来遮住列表区域
    @Override
    public void showErrorView() {
        if (getActivity() == null) {
            return;
        }
        // Any earlier error view is removed first, so repeated failures never stack overlays.
        if (parentview != null && error_view != null) {
            parentview.removeView(error_view);
        }
        // A fresh error view is inflated each time and sized to fill the parent.
        error_view = LayoutInflater.from(getActivity()).inflate(R.layout.error_view, null);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        error_view.setLayoutParams(param);
        if (parentview != null) {
            // The content area is taken out of the layout, and the error view takes its place.
            parentview.removeView(songlist_content_ll);
            if (parentview.indexOfChild(error_view) < 0) {
                parentview.addView(error_view);

                error_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }
    }

    @Override
    public void showBuyDialog(String msg) {
        if (AMConfig.mOnPrimeMusicListener != null) {
            // Buying is left entirely to the host listener; nothing happens without one.
            AMConfig.mOnPrimeMusicListener.GotoBuy(getActivity(), msg);
        }
    }

    // 隐藏错误界面并重新请求数据
    @Override
    public void hideErrorView() {

        if (parentview != null) {
            // 先移除错误界面，展示出正常数据
            if (songlist_content_ll != null && parentview.indexOfChild(songlist_content_ll) < 0) {
                parentview.addView(songlist_content_ll);
            }
            if (error_view != null) {
                parentview.removeView(error_view);
            }
        }
        // Local nodes reload from the presenter's local source. Others re-request path_url with
        // the stored cursor, which retries the page that failed.
        if (mNodeInfo.isLocalNode()) {
            primeNodePresenter.getNodeDataByLocal(mNodeInfo);
        } else {
            primeNodePresenter.getNodeData(path_url, nextpage_path);
        }
    }

    // 跳转到错误界面
    @Override
    public void showErrorport(String error_msg) {

        if (AMConfig.mOnPrimeMusicListener != null) {
            // The host is told first, whatever happens below.
            AMConfig.mOnPrimeMusicListener.showErrorReports(getActivity(), error_msg);
        }

        // 移除本页面并展示错误报告页面
        try {
            // A null message or a detached fragment stops here, after the host call.
            if (error_msg == null) {
                return;
            }
            if (getActivity() == null) {
                return;
            }

            // 栈中移除本页面
            getActivity().getSupportFragmentManager().popBackStack();

            // The message is JSON for ErrorReportData. Its explanation becomes the title of a bare
            // NodeInfo shown by LastNode, which opens in this page's frame under this node's
            // title.
            Gson gson = new Gson();
            ErrorReportData errorReportData = gson.fromJson(error_msg, ErrorReportData.class);
            LastNode frag_errorreport = new LastNode();
            frag_errorreport.setFramid(framid);
            frag_errorreport.setLastnode_title(mNodeInfo.getTitle());
            NodeInfo errorNodeInfo = new NodeInfo();
            errorNodeInfo.setTitle(errorReportData.getExplanation());
            frag_errorreport.setNodeInfo(errorNodeInfo);
            FragTabUtils.addFrag(getActivity(), framid, frag_errorreport, true);

        } catch (JsonSyntaxException e) {
            // If parsing throws, this page has already been popped and no LastNode is added.
            e.printStackTrace();
        }
    }


    @Override
    public void update(Observable o, Object arg) {
        // Posted to the main-looper handler so the adapter refresh runs on the UI thread.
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
     * Frame id of the host container; the search, settings and error-report pages are all added
     * there.
     */
    public void setFramid(int framid) {
        this.framid = framid;
    }


}
