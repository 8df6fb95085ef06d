package com.zentalia.amazonmusic_library.presenter.iPresenter;

import com.zentalia.amazonmusic_library.bean.NodeInfo;

/**
 * How a Prime Music page asks for its nodes: by URL (and navigation label), by search or from a
 * node's own answer.
 */
public interface IOneLevelPresenter {

    void getNodeData(String path_url, String mNavigationLab);

    void getNodeData(String path_url, String navgation_lab, String mNavigationLab);

    void getNodeDataBySearch(String searchKey);

    void getNodeDataByLocal(NodeInfo nodeInfo);
}
