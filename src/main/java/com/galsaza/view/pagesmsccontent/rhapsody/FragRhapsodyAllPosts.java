/*
 * Lists editorial posts in one of two modes, which are chosen with setViewType before the activity
 * is created. In FROM_ALL mode it gets the tag list from a shared cache or by a request and copies
 * the tag names into currList. It then shows the first name in the label and requests posts for
 * that tag's first genre. Tapping the label opens a pull-down menu, and picking an item runs the
 * same search for another tag. In FROM_ONE mode it hides the tag bar and shows only the list
 * passed to setPostsList, with no request. allTag and currList hold the same tags at the same
 * indices, and currPos is the selected index that the menu highlights and the posts listener
 * writes into the label.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.lpmdpkit.utils.LPMSUtil;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.rhapsody.RhapsodyRequestAction;
import com.galsaza.action.rhapsody.RhapsodyRequestListener;
import com.galsaza.action.rhapsody.RhapsodySearchOptions;
import com.galsaza.adapter.rhapsody.RhapsodyPostsAdapter;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.rhapsody.Posts;
import com.galsaza.model.rhapsody.Tag;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.pagesmsccontent.rhapsody.dlg.PullDownMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看所有编辑推荐帖子或者查看某一个分类的帖子
 */
public class FragRhapsodyAllPosts extends FragRhapsodyBase implements IInitView {

    /**
     * setViewType accepts only these two values. Any other value leaves the mode at its current
     * setting, which starts as FROM_ALL.
     */
    public static final int FROM_ALL = 1;
    public static final int FROM_ONE = 2;

    /**
     * 标签
     */
    private RelativeLayout pullDown = null;
    /**
     * 类型
     */
    private TextView type = null;
    /**
     * 箭头
     */
    private ImageView rotate = null;
    /**
     * 菜单
     */
    private PullDownMenu pullDownMenu = null;
    /**
     * 容器
     */
    private RelativeLayout container = null;
    /**
     * 全部标签
     */
    private List<Tag> allTag = null;
    /**
     * 当前列表
     */
    private List<String> currList = null;
    /**
     * 帖子列表
     */
    private List<Posts> postsList = null;
    /**
     * 帖子适配器
     */
    private RhapsodyPostsAdapter adapter = null;
    /**
     * 来源
     */
    private int VIEW_TYPE = FROM_ALL;
    /**
     * 前景
     */
    View vForeground;
    /**
     * 标签当前位置
     */
    private int currPos;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and cached, so onActivityCreated on a reused view finds
        // currList already filled and optionType makes no new request.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_rhapsody_all_posts, null);
            initView();
            bindSlots();
            initUtils();
        }

        return cview;
    }

    @Override
    public void initView() {
        /**
         * 列表
         */
        mPTRListView = cview.findViewById(R.id.vlist);
        /**
         * 标签
         */
        pullDown = cview.findViewById(R.id.pull_down);
        /**
         * 类型
         */
        type = cview.findViewById(R.id.type);
        /**
         * 箭头
         */
        rotate = cview.findViewById(R.id.iv_arrow);
        /**
         * 容器
         */
        container = cview.findViewById(R.id.container);
        /**
         * 前景
         */
        vForeground = cview.findViewById(R.id.view_forground);
        initPageView(cview);

        // The dimming overlay stays hidden until the pull-down menu is shown.
        vForeground.setVisibility(View.GONE);
        /**
         * 列表适配器
         */
        adapter = new RhapsodyPostsAdapter(this);
        mPTRListView.setAdapter(adapter);
        mPTRListView.getRefreshableView().setDivider(new ColorDrawable(mResource.getColor(R.color.transparent)));
        // With a transparent divider 4 pixels high, the divider only adds a gap between posts.
        mPTRListView.getRefreshableView().setDividerHeight(4);
    }

    @Override
    public void bindSlots() {
        /**
         * 标签的单击事件
         */
        pullDown.setOnClickListener(btnListener);
        /**
         * 列表单击事件
         */
        mPTRListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // List positions are offset by one and position 0 is ignored, so tapping position
                // 3 opens postsList.get(2). Positions past the end of the list are also ignored.
                int i = position - 1;
                if (i >= 0 && i < postsList.size()) {
                    FragRhapsodyPostDetail detail = new FragRhapsodyPostDetail();
                    detail.setPost(postsList.get(i));
                    FragmentTabUtils.addFragment(FragRhapsodyAllPosts.this, detail, true);
                }
            }
        });
    }

    @Override
    public void initUtils() {
        StatusBarUtils.setPageStatusBarPaddingTop(cview,true);
        // The same title colour is applied to the label text and to the tint of the arrow, so the
        // two match.
        int statusColor = LPMSConfig.sResources.getColor(R.color.color_lpms_main_title);

        if (type != null) {
            type.setTextColor(statusColor);
        }

        // If the skin drawable or its tinted copy is null, the arrow keeps the image from the
        // layout.
        Drawable drawable = SkinResourcesUtils.getDrawable(ZentaliaApplication.me, 0, "sourcemanage_iheartliveradio_001_default");
        if(drawable != null){
            Drawable drawableUpdated =  SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me,drawable, statusColor);
            if(drawableUpdated != null){
                rotate.setImageDrawable(drawableUpdated);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (VIEW_TYPE == FROM_ALL) {
            // A network search happens only when the cached tag list is null or empty, and its
            // success callback then calls optionType.
            allTag = RhapsodySearchOptions.getInstance().getAllTag();

            if (allTag == null || allTag.size() == 0) {
                RhapsodySearchOptions.getInstance().searchAllTag(allTagListener);
            } else {
                optionType();
            }
        } else if (VIEW_TYPE == FROM_ONE) {
            // In this mode no request is made, and only the preset list or the no-posts message is
            // shown.
            pullDown.setVisibility(View.GONE);
            if (postsList != null && postsList.size() > 0) {
                adapter.setPostsList(postsList);
                showEmptyView(cview, false, null);
            } else {
                String message = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_No_posts_are_available_for_this_genre_");
                showEmptyView(cview, true, message);
            }

        }
    }

    /**
     * 一些基本的设置
     */
    private void optionType() {
        // This works only once, while currList is still empty, so later calls neither reset the
        // label nor search again.
        if (currList == null || currList.size() == 0) {
            /**
             * 获得当前分类
             */
            currList = getCurrList(allTag);
            if (currList == null || currList.size() == 0) {
                return;
            }

            // The label shows the first tag's name and search(0) loads that tag's posts.
            type.setText(currList.get(0));
            /**
             * 搜索帖子列表
             */
            search(0);
        }
    }

    /**
     * 遍历分类
     *
     * @param tagList 标签
     * @return 当前列表
     */
    private List<String> getCurrList(List<Tag> tagList) {
        // A null list gives null, which optionType treats as empty. For tags [Rock, Jazz] the
        // result is ["Rock", "Jazz"], so each index in currList matches the same index in allTag.
        if (tagList == null) {
            return null;
        }
        List<String> tempList = new ArrayList<>();
        for (int i = 0; i < tagList.size(); i++) {
            tempList.add(tagList.get(i).name);
        }
        return tempList;
    }

    /**
     * This receives the tag list when the cache was empty.
     */
    private RhapsodyRequestListener.RhapsodyListRequestListener<Tag> allTagListener = new RhapsodyRequestListener.RhapsodyListRequestListener<Tag>() {
        private int failCount = 0;

        @Override
        public void onSuccess(List<Tag> list) {
            failCount = 0;
            // A later success brings back the tag bar that a failure hid.
            pullDown.setVisibility(View.VISIBLE);

            allTag = list;

            // optionType then fills currList and searches the first tag.
            optionType();
        }

        @Override
        public void onFailure(Throwable t) {
            failCount++;
            // On failure the tag bar is hidden and the failure message replaces the list.
            pullDown.setVisibility(View.GONE);
            showEmptyView(cview, true, SkinResourcesUtils.getString("content_Fail"));
        }
    };

    /**
     * 标签单击事件
     */
    private View.OnClickListener btnListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == pullDown) { // 标签
                if (pullDownMenu == null) {
                    // The popup is built on the first tap, with the bar's width and five sixths of
                    // the container's height. For example, a container 1200 pixels high gives 1200
                    // * 5 / 6 = 1000 pixels.
                    pullDownMenu = new PullDownMenu(getContext(), pullDown.getWidth(), container.getHeight() * 5 / 6);
                    pullDownMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // This runs however the popup closes, including after an item is
                            // picked, and restores the bar background, the overlay and the arrow.
                            pullDown.setBackgroundResource(R.drawable.icon_libg_f);
                            vForeground.setVisibility(View.GONE);
                            rotate(false);
                        }
                    });
                    pullDownMenu.setCurrList(currList);
                    // The starting position 0 is overwritten with currPos each time the menu is
                    // shown.
                    pullDownMenu.setCurrPos(0);
                    pullDownMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
                            // Menu positions are also offset by one. The index i is used for
                            // allTag, which lines up with the names in currList.
                            int i = position - 1;
                            if (i >= 0 && i < allTag.size()) {
                                // search sets currPos before the menu's highlight is updated and
                                // the menu is closed.
                                search(i);
                                /**
                                 * 标签当前位置
                                 */
                                pullDownMenu.setCurrPos(i);
                                /**
                                 * 关闭标签
                                 */
                                pullDownMenu.dismiss();
                            }
                        }
                    });

                }
                // Each tap toggles the popup, showing it when hidden and dismissing it when
                // visible.
                if (!pullDownMenu.isShowing()) {
                    vForeground.setVisibility(View.VISIBLE);
                    // currList is passed again before each show, so the menu lists the current
                    // names.
                    pullDownMenu.setCurrList(currList);
                    pullDownMenu.setCurrPos(currPos);
                    pullDownMenu.showAsDropDown(pullDown, 0, 0, 0);
                    pullDown.setBackgroundResource(R.drawable.sourcemanage_iheartliveradio_002);
                    rotate(true);
                } else {
                    vForeground.setVisibility(View.GONE);
                    // The dismiss listener then also hides the overlay and turns the arrow back.
                    pullDownMenu.dismiss();
                }
            }

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A visible popup is closed and its reference dropped when the fragment is destroyed. A
        // popup that is built but hidden is kept.
        if (pullDownMenu != null && pullDownMenu.isShowing()) {
            pullDownMenu.dismiss();
            pullDownMenu = null;
            vForeground.setVisibility(View.GONE);
        }
    }

    /**
     * 箭头旋转
     *
     * @param direction 方向
     */
    private void rotate(boolean direction) {
        // Passing true turns the arrow from 0 to 180 degrees and passing false turns it from 180
        // to 360, so alternating calls flip it back and forth. The animation takes 100 ms, and
        // setFillAfter keeps the final angle.
        RotateAnimation rotate;
        if (direction) { // 顺时针
            rotate = new RotateAnimation(0f, 180f, RotateAnimation.RELATIVE_TO_SELF, (float) 0.5, RotateAnimation.RELATIVE_TO_SELF, (float) 0.5);
        } else {
            rotate = new RotateAnimation(180f, 360f, RotateAnimation.RELATIVE_TO_SELF, (float) 0.5, RotateAnimation.RELATIVE_TO_SELF, (float) 0.5);
        }
        rotate.setDuration(100);
        rotate.setFillAfter(true);
        // The local variable hides the ImageView field, so the field is reached through the
        // qualified this.
        FragRhapsodyAllPosts.this.rotate.startAnimation(rotate);
    }

    /**
     * 搜索帖子列表
     *
     * @param position 标签位置
     */
    private void search(int position) {
        // currPos changes before the request is made, so the posts listener labels its result with
        // the tag requested last.
        currPos = position;
        Tag tag = allTag.get(position);
        // A tag whose genres are null or empty makes no request. It shows a failure toast and the
        // list stays as it was.
        if (tag.genres != null && tag.genres.size() > 0) {
            showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Loading____"), true, 5000);

            if (postsListener == null) {
                postsListener = new EditorialPostsByGenreListener();
            }
            // Only the first genre's id is used for the request.
            RhapsodyRequestAction.getEditorialPostsByGenre(tag.genres.get(0).id, 50, postsListener);
        } else {

            LPMSUtil.showToast(LPMSConfig.sContext,SkinResourcesUtils.getString("content_Fail"));
        }
    }

    EditorialPostsByGenreListener postsListener = null;

    /**
     * This listener is shared by every search made from this fragment.
     */
    class EditorialPostsByGenreListener implements RhapsodyRequestListener.RhapsodyListRequestListener<Posts> {
        int failedCount = 0;

        @Override
        public void onSuccess(List<Posts> list) {
            /**
             * 帖子列表
             */
            postsList = list;
            // The adapter gets the new list, which may be null or empty, before the empty check
            // below.
            adapter.setPostsList(postsList);

            // The label changes only when a search succeeds, and it shows the name at currPos.
            type.setText(currList.get(currPos));

            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            // A null or empty result shows the no-posts message, while any posts clear it.
            if (postsList == null || postsList.size() == 0) {
                String message = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_No_posts_are_available_for_this_genre_");
                showEmptyView(cview, true, message);
            } else {
                showEmptyView(cview, false, null);
            }
        }

        @Override
        public void onFailure(Throwable t) {
            failedCount++;
            // Posts already shown stay. With none, the failure is shown instead of a blank page.
            if (postsList == null || postsList.size() == 0) {
                showEmptyView(cview, true, SkinResourcesUtils.getString("content_Fail"));
            }
        }
    }

    /**
     * This is meant for FROM_ONE mode and must be set before onActivityCreated to be shown.
     */
    public void setPostsList(List<Posts> postsList) {
        this.postsList = postsList;
    }

    public void setViewType(int viewType) {
        // Values other than FROM_ALL and FROM_ONE are ignored, so the previous mode stays in
        // force.
        if (viewType != FROM_ALL && viewType != FROM_ONE) {
            return;
        }
        this.VIEW_TYPE = viewType;
    }

}
