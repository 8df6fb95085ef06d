/*
 * Base fragment for pull-to-refresh pages: initPTRBox finds the refresh layout and its content
 * view in a page's layout, keeps the content view as vptrList or vptrGrid depending on its type,
 * and paints every container it finds with the content background colour. A main-looper handler
 * lets loadmoreCompleted and hideDialogDelayed be called from any thread. Static helpers add
 * fragments with an optional container override and find an image next to a tagged view.
 */
package com.galsaza.view.pagesmsccontent;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.solnezo.pulltorefresh.PullToRefreshLayout;
import com.solnezo.pulltorefresh.pullableview.PullableGridView;
import com.solnezo.pulltorefresh.pullableview.PullableListView;
import com.galsaza.R;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.CusDialogProgItem;

import config.GlobalUIConfig;

import java.util.Observable;
import java.util.Observer;

public class FragTabPTRBase extends Fragment implements Observer {

    /**
     * When not -1 and changeLayoutId is true, addFrag uses this container id instead of the
     * caller's.
     */
    public static int layoutId = -1;
    public static boolean changeLayoutId;
    private RelativeLayout vlistview_layout;
    private RelativeLayout vgridview_layout;
    // 列表根对象
    protected PullToRefreshLayout vptrBox = null;
    FrameLayout vprt_list_box;
    // 普通列表
    protected PullableListView vptrList = null;
    // 普通格式
    protected PullableGridView vptrGrid = null;
    // 获得列表对象
    protected View vptrView = null;
    // handler
    private Handler vptrHd = new Handler(Looper.getMainLooper());


    // 发起fragment
    public static void addFrag(FragmentActivity fragAct, int fragId, Fragment vfrag, boolean needBack) {
        // The override check runs before the null-activity check: layoutId 5 with changeLayoutId
        // true turns a request for container 3 into container 5.
        if (FragTabPTRBase.layoutId != -1 && FragTabPTRBase.changeLayoutId) {
            fragId = FragTabPTRBase.layoutId;
        }
        if (fragAct == null) return;
        FragmentTransaction transaction = fragAct.getSupportFragmentManager().beginTransaction().add(fragId, vfrag);
        transaction.setCustomAnimations(R.anim.frag_left_in, R.anim.frag_left_out);
        if (needBack)
            transaction.addToBackStack(null);
        // commitAllowingStateLoss does not throw after the activity has saved its state; the
        // transaction can then be lost on restore.
        transaction.commitAllowingStateLoss();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 调试信息，记录创建调试
        LogsUtil.i("UI", "page=" + this.getClass().getSimpleName() + ":onCreate");
    }

    // 初始化列表或者点-下拉刷新
    protected void initPTRBox(View cview) {

        // Each lookup may return null when the page layout lacks that id; every later use below is
        // null-guarded.
        vptrBox = (PullToRefreshLayout) cview.findViewById(R.id.refresh_view);
        vptrView = cview.findViewById(R.id.content_view);
        vlistview_layout = (RelativeLayout) cview.findViewById(R.id.vlistview_layout);
        vgridview_layout = (RelativeLayout) cview.findViewById(R.id.vgridview_layout);
        vprt_list_box = (FrameLayout) cview.findViewById(R.id.vprt_list_box);
        // 应用配置单位
        FragTabUtils.configPTR(cview);


        // Scrolling cache and smooth scrollbar are applied only when the content view is
        // list-like.
        if (vptrView != null && vptrView instanceof AbsListView) {
            ((AbsListView) vptrView).setScrollingCacheEnabled(true);
            ((AbsListView) vptrView).setSmoothScrollbarEnabled(true);
        }

        // vptrList is set only when the content view is a PullableListView and vptrGrid only when
        // it is a PullableGridView; otherwise each stays null.
        vptrList = getPullableListView();
        vptrGrid = getPullableGridView();

        if (vptrBox != null)
            vptrBox.setBackgroundColor(GlobalUIConfig.color_content_bg);

        if (vptrList != null)
            vptrList.setBackgroundColor(GlobalUIConfig.color_content_bg);

        if (vptrGrid != null)
            vptrGrid.setBackgroundColor(GlobalUIConfig.color_content_bg);

        if (vlistview_layout != null)
            vlistview_layout.setBackgroundColor(GlobalUIConfig.color_content_bg);

        if (vgridview_layout != null)
            vgridview_layout.setBackgroundColor(GlobalUIConfig.color_content_bg);

        if (vprt_list_box != null)
            vprt_list_box.setBackgroundColor(GlobalUIConfig.color_content_bg);
    }

    private PullableListView getPullableListView() {
        if ((vptrView != null) && (vptrView instanceof PullableListView))
            return (PullableListView) vptrView;

        return null;
    }

    private PullableGridView getPullableGridView() {
        if ((vptrView != null) && (vptrView instanceof PullableGridView))
            return (PullableGridView) vptrView;

        return null;
    }


    // 根据数据tag获得图片对象
    public static ImageView getDestImageView(View viewbox, Object tag, int imgId) {
        // Finds the view carrying tag, then searches that view's parent for imgId, so the image
        // must sit under the same parent; null inputs, an unknown tag, a missing parent or an id
        // that is not an ImageView all give null.
        if (viewbox == null || tag == null)
            return null;

        View vtag = (View) viewbox.findViewWithTag(tag);
        if (vtag == null)
            return null;

        ViewGroup parent = (ViewGroup) vtag.getParent();
        if (parent == null)
            return null;

        View des = parent.findViewById(imgId);
        if (des instanceof ImageView) {
            return ((ImageView) des);
        }

        return null;
    }


    // 完成加载更多工作
    protected void loadmoreCompleted() {
        // Posted to the main looper so callers on worker threads can finish load-more; a null
        // vptrBox makes it a no-op.
        vptrHd.post(new Runnable() {
            @Override
            public void run() {
                if (vptrBox != null) {
                    vptrBox.loadmoreCompleted();
                }
            }
        });
    }

    // 延时1000毫秒后隐藏进度条
    protected void hideDialogDelayed() {
        vptrHd.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Hides the global progress dialog for whatever activity this fragment is attached
                // to when the delay ends.
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            }
        }, 1000);
    }

    /**
     * Returns the simple class name plus a trailing space, or a single space in the fallback
     * branches.
     */
    public String getClassName() {
        if (getClass() == null) {
            return " ";
        } else if (getClass().getSimpleName() == null) {
            return " ";
        } else {
            return getClass().getSimpleName() + " ";
        }
    }

    @Override
    public void update(Observable o, Object arg) {
    }

    public void showMusicSourceSpecialLoadingDialog(final CusDialogProgItem mCusDialogProgItem) {
    }

    public void dismissMusicSourceSpecialDialog() {
    }
}
