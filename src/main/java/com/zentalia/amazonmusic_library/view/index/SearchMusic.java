/*
 * A search page: the user types a query or taps a past one, PrimeNodePresenter fetches matching
 * nodes, and the results appear in a second list below the history panel. Each query submitted
 * from the keyboard is recorded through PrimeMusicSearchHelper under Constants.SearchType, and
 * initData loads that history with an extra "clear recent searches" row at the end when any
 * exists. Results arrive through setNodeData, which also installs the tap handler that opens a
 * list or song-set page in container framid. On error the results list is swapped for an inflated
 * error view; hideErrorView swaps it back and re-runs the current query.
 */
package com.zentalia.amazonmusic_library.view.index;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.amazonmusic_library.R;
import com.zentalia.amazonmusic_library.base.BaseFragment;
import com.zentalia.amazonmusic_library.bean.NodeInfo;
import com.zentalia.linkplayamazonmusicsdk.model.PrimeMusicSearchHistoryItem;
import com.zentalia.amazonmusic_library.presenter.PrimeNodePresenter;
import com.zentalia.amazonmusic_library.utils.AMConfig;
import com.zentalia.amazonmusic_library.utils.Constants;
import com.galsaza.view.pagesmsccontent.FragTabUtils;
import com.zentalia.amazonmusic_library.utils.NodeType;
import com.zentalia.lpmsamazonmusicui.helper.PrimeMusicSearchHelper;
import com.zentalia.amazonmusic_library.view.INodeView;
import com.zentalia.amazonmusic_library.view.adapter.ListNodeItemAdapter;
import com.zentalia.amazonmusic_library.view.adapter.NodeItemAdapter;
import com.zentalia.amazonmusic_library.view.adapter.SearchAdapter;

import java.util.List;
import java.util.Observable;

public class SearchMusic extends BaseFragment implements INodeView {
    private PrimeMusicSearchHelper primeMusicSearchHelper;
    private EditText frag_search_ed;
    private RecyclerView search_history_rv;
    private RecyclerView search_prime_content_rv;
    private LinearLayout search_history_ll;
    private LinearLayout parentview;

    private ImageView search_back_btn;
    private PrimeNodePresenter primeNodePresenter;
    private View error_view;

    private SearchAdapter searchAdapter;
    private NodeItemAdapter nodeItemAdapter;
    /**
     * Defaults to 0; it must be set through setFramid before any result is tapped, because it is
     * passed to the pages that open.
     */
    private int framid;
    @Override
    protected int getLayoutId() {
        return R.layout.frag_search;
    }

    @Override
    protected void initValues() {
        primeMusicSearchHelper=new PrimeMusicSearchHelper(getActivity());
        primeNodePresenter=new PrimeNodePresenter(getActivity(),this);
        search_prime_content_rv=rootView.findViewById(R.id.search_prime_content_rv);
        search_prime_content_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        search_history_ll=rootView.findViewById(R.id.search_history_ll);
        search_history_rv=rootView.findViewById(R.id.search_history_rv);
        parentview=rootView.findViewById(R.id.search_ll);
        search_history_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        frag_search_ed=rootView.findViewById(R.id.frag_search_ed);
        search_back_btn=rootView.findViewById(R.id.search_back_btn);

        // The history panel starts visible; hideSoftKeyboard hides it once a search is made or a
        // result is chosen.
        search_history_ll.setVisibility(View.VISIBLE);
        Log.d("SEARCHVIEW11","打开了searchView");
    }
    /**
     * Besides closing the keyboard, this hides the history panel, so every caller (submit, history
     * tap, result tap, back) leaves the results area uncovered.
     */
    public void hideSoftKeyboard() {
        frag_search_ed.clearFocus();
        InputMethodManager imm = (InputMethodManager) frag_search_ed.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(frag_search_ed.getWindowToken(), 0);
        search_history_ll.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {

        frag_search_ed.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key is handled; other editor actions return false so their
                // default handling still runs.
                if(actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    // The search uses the raw text, but history stores the trimmed text: " jazz "
                    // is searched as typed and saved as "jazz".
                    primeNodePresenter.getNodeDataBySearch(frag_search_ed.getText().toString());
                    PrimeMusicSearchHistoryItem primeMusicSearchHistoryItem=new PrimeMusicSearchHistoryItem();
                    primeMusicSearchHistoryItem.searchDate=System.currentTimeMillis();
                    primeMusicSearchHistoryItem.searchKey=frag_search_ed.getText().toString().trim();
                    primeMusicSearchHistoryItem.searchType=Constants.SearchType;
                    // If the helper already has a matching item, that item is updated; otherwise a
                    // new one is added.
                    if (primeMusicSearchHelper.hasHistoryItem(primeMusicSearchHistoryItem)){
                        primeMusicSearchHelper.updateHistoryItem(primeMusicSearchHistoryItem);
                    }else {
                        primeMusicSearchHelper.addHistoryItem(primeMusicSearchHistoryItem);
                    }
                    hideSoftKeyboard();
                    // Returning true consumes the search action.
                    return true;
                }
                return false;
            }
        });
        // searchAdapter is only assigned in initData, so this registration needs initData to have
        // run before initListener.
        searchAdapter.setOnItemClickListener(new SearchAdapter.OnItemClickListener() {
            @Override
            public void onClick(String string) {
                primeNodePresenter.getNodeDataBySearch(string);
                // The tapped term is written into the box, so a later retry from hideErrorView
                // searches for the same term.
                frag_search_ed.setText(string);
                hideSoftKeyboard();
            }

            @Override
            public void onClearClick() {
                // All history of the current search type is cleared, and the panel is hidden
                // rather than rebuilt.
                primeMusicSearchHelper.clearHistory(Constants.SearchType);
                search_history_ll.setVisibility(View.GONE);
            }
        });
        search_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity()!=null){
                    // Popping the activity's back stack removes the page on top; the keyboard is
                    // closed afterwards, in either case.
                    getActivity().getSupportFragmentManager().popBackStack();
                }
                hideSoftKeyboard();
            }
        });
        search_history_rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Touching the history list closes the keyboard; returning false lets the list
                // still scroll and receive item clicks.
                frag_search_ed.clearFocus();
                InputMethodManager imm = (InputMethodManager) frag_search_ed.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(frag_search_ed.getWindowToken(), 0);
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        List<PrimeMusicSearchHistoryItem> tempList=primeMusicSearchHelper.queryAllHistory(Constants.SearchType);
        Log.d("SEARCHVIEW11","historyItems.size="+tempList.size());
        // The clear row is added only when history exists: three saved searches give four rows
        // with the clear row last, and no history gives no rows.
        if (tempList.size()>0){
            PrimeMusicSearchHistoryItem primeMusicSearchHistoryItem=new PrimeMusicSearchHistoryItem();
            // The extra item sets only searchKey, taken from a string resource; its date and type
            // keep their default values.
            primeMusicSearchHistoryItem.searchKey=getActivity().getResources().getString(R.string.primemusic_primemusic_clear_recent_searches);

            tempList.add(primeMusicSearchHistoryItem);
        }
        search_history_ll.setVisibility(View.VISIBLE);
        searchAdapter=new SearchAdapter(getActivity(),tempList);
        search_history_rv.setAdapter(searchAdapter);

        nodeItemAdapter=new ListNodeItemAdapter(getActivity());
        // The cast matches the ListNodeItemAdapter created on the line above.
        search_prime_content_rv.setAdapter((ListNodeItemAdapter)nodeItemAdapter);
    }
    private static String TAG="SearchMusic";
    @Override
    public void setNodeData(List<NodeInfo> nodeDataList, NodeType nodeType, boolean canRefresh, String errorMsg) {
        // Each batch of results goes through addTop, followed by a full refresh of the list.
        nodeItemAdapter.addTop(nodeDataList);
        nodeItemAdapter.notifyDataSetChanged();

        // The listener is installed again on every batch; the newest one replaces the previous
        // one.
        nodeItemAdapter.setOnNodeItemClickListener(new NodeItemAdapter.NodeItemClickListener() {
            @Override
            public void onClick(NodeInfo nodeInfo, NodeInfo lastNodeInfo,int fir) {
                hideSoftKeyboard();
                // The same rule as on the index page: a node is opened only if it has children, is
                // playable or has an explanation; otherwise the unavailable toast is shown.
                if (nodeInfo.isHavChild()||nodeInfo.isPlayNode()||!TextUtils.isEmpty(nodeInfo.getExplanation())) {
                    NodeType nodeType = nodeInfo.getNodeType();

                    // Only ListNode and SongSet open a page; SongList and SongStation are logged
                    // and nothing else happens, and other types are ignored.
                    switch (nodeType) {
                        case SongList: {
                            Log.d(TAG,"点击了songlist");
                            break;
                        }
                        case ListNode: {
                            NodeFragment nodeFragment = new NodeFragment();
                            nodeFragment.setNodeInfo(nodeInfo);
                            nodeFragment.setFramid(framid);

                            FragTabUtils.addFrag(getActivity(), framid, nodeFragment,
                                    true);
                            break;
                        }
                        case SongSet: {
                            Log.d(TAG,"点击了songset");
                            SongListFragment songListFragment=new SongListFragment();
                            songListFragment.setFramid(framid);
                            songListFragment.setNodeInfo(nodeInfo);
                            FragTabUtils.addFrag(getActivity(), framid, songListFragment,
                                    true);
                            break;
                        }
                        case SongStation: {
                            Log.d(TAG,"点击了 SongStation");
                            break;
                        }
                        default:
                            break;
                    }
                }else {
                    Toast toast = Toast.makeText(getActivity(), getString(R.string.primemusic_primemusic_We_re_sorry__this_content_is_no_longer_available), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
                    toast.show();
                }
            }
        });
    }

    @Override
    public void update(Observable o, Object arg) {
        // The refresh is posted to the main looper so that adapter changes happen on the UI
        // thread, and the null check covers calls made before initData.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (nodeItemAdapter!=null){
                    nodeItemAdapter.notifyDataSetChanged();
                }
            }
        });
    }
    /**
     * Initialized when the fragment is constructed, so update can post to it at any time.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());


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
        if (!TextUtils.isEmpty(msg)){
            Toast toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
            toast.show();
        }
    }

    @Override
    public void showErrorView() {
        // parentview is used without a null check here, so this needs initValues to have found it.
        if (error_view != null) {
            parentview.removeView(error_view);
        }
        error_view= LayoutInflater.from(getActivity()).inflate(R.layout.error_view, null);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );

        error_view.setLayoutParams(layoutParams);

        if (search_prime_content_rv!=null) {
            // The results list is removed from the layout; hideErrorView adds it back at the end.
            parentview.removeView(search_prime_content_rv);
        }

        parentview.addView(error_view);
            // An empty listener makes the error view clickable, so taps on it are consumed.
            error_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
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
            if (search_prime_content_rv != null) {
                if (parentview.indexOfChild(search_prime_content_rv) < 0) {
                    parentview.addView(search_prime_content_rv);
                }
            }
            if (error_view != null) {
                parentview.removeView(error_view);
            }
        }
        // The search is re-run with whatever text is currently in the box, untrimmed.
        primeNodePresenter.getNodeDataBySearch(frag_search_ed.getText().toString());
    }

    /**
     * Error reports are ignored on this page: the host is not notified and no view changes.
     */
    @Override
    public void showErrorport(String response) {
    }

    public void setFramid(int framid) {
        // Only kept in this fragment; unlike the index page, it is not copied into Constants.
        this.framid = framid;
    }
}
