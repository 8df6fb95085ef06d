package com.zentalia.amazonmusic_library.view;

import com.zentalia.amazonmusic_library.bean.NodeInfo;
import com.zentalia.amazonmusic_library.utils.NodeType;

import java.util.List;

/**
 * A Prime Music page that shows nodes: the nodes, loading, messages, error views and purchase
 * prompts.
 */
public interface INodeView {

    void setNodeData(List<NodeInfo> nodeDataList, NodeType nodeType, boolean canRefresh, String errorMsg);

    void showLoading();

    void hideLoading();

    void showMsg(String msg);

    void showErrorView();

    void hideErrorView();

    void showErrorport(String response);

    void showBuyDialog(String buyInfo);
}
