/*
 * Shows an end page with a title and one message line taken from a NodeInfo title, plus back,
 * search and settings buttons. Callers set the container id, title and node through the three
 * setters before the fragment is shown, because initData reads those fields once. The search and
 * settings buttons open their pages in the same container id held in framid.
 */
package com.zentalia.amazonmusic_library.view.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalia.amazonmusic_library.R;
import com.zentalia.amazonmusic_library.base.BaseFragment;
import com.zentalia.amazonmusic_library.bean.NodeInfo;
import com.galsaza.view.pagesmsccontent.FragTabUtils;

/**
 * 最后一个节点
 */
public class LastNode extends BaseFragment {

    private ImageView lastnode_back_btn;
    private ImageView lastnode_search_btn;
    private TextView lastnode_msg;
    private ImageView prime_logout_btn;
    private TextView lastnode_title;
    /**
     * Starts as an empty string, so initData sets an empty title rather than null when
     * setLastnode_title is never called.
     */
    private String title = "";
    /**
     * Container id passed on to every page opened from here, so they land in the same container.
     */
    private int framid;
    private NodeInfo mNodeInfo;


    @Override
    protected int getLayoutId() {
        return R.layout.frag_lastnode;
    }

    @Override
    protected void initValues() {
        lastnode_back_btn = rootView.findViewById(R.id.lastnode_back_btn);
        lastnode_search_btn = rootView.findViewById(R.id.lastnode_search_btn);
        lastnode_msg = rootView.findViewById(R.id.lastnode_msg);
        prime_logout_btn = rootView.findViewById(R.id.prime_logout_btn);
        lastnode_title = rootView.findViewById(R.id.lastnode_title);
    }

    @Override
    protected void initListener() {
        lastnode_search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchMusic searchMusic = new SearchMusic();
                searchMusic.setFramid(framid);
                FragTabUtils.addFrag(getActivity(), framid, searchMusic, true);
            }
        });
        lastnode_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() is null once the fragment is detached; the check stops a late
                // click from throwing.
                if (getActivity() != null) {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        });
        prime_logout_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetFragment fragment = new SetFragment();
                fragment.setFramid(framid);
                FragTabUtils.addFrag(getActivity(), framid, fragment, true);
            }
        });
    }

    @Override
    protected void initData() {
        // The node is optional; without it the message view keeps whatever text its layout gives
        // it.
        if (mNodeInfo != null) {
            lastnode_msg.setText(mNodeInfo.getTitle());
        }
        lastnode_title.setText(title);

    }

    public void setFramid(int framid) {
        this.framid = framid;
    }

    public void setLastnode_title(String lastnode_title) {
        this.title = lastnode_title;
    }

    public void setNodeInfo(NodeInfo nodeInfo) {
        this.mNodeInfo = nodeInfo;
    }
}
