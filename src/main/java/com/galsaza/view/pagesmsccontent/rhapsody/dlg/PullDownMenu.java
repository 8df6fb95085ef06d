/*
 * Shows a list of strings as a pull-to-refresh list inside a popup window and passes row clicks on
 * to a listener that the caller supplies. The constructor inflates the layout, wires up the list
 * and its PullDownMenuAdapter, and only after that installs the inflated view as the window
 * content. Callers then fill the rows with setCurrList, highlight one row with setCurrPos and
 * register a listener with setOnItemClickListener. The list reference is shared with the adapter,
 * so both hold the same object.
 */
package com.galsaza.view.pagesmsccontent.rhapsody.dlg;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.galsaza.R;
import com.galsaza.utils.statusbar.StatusBarUtils;

import java.util.List;

public class PullDownMenu extends PopupWindow {

    private View cview = null;
    private PTRListView ptrListView;
    private PullDownMenuAdapter adapter;
    private RelativeLayout contentLayout;

    private AdapterView.OnItemClickListener onItemClickListener = null;

    private List<String> currList = null;

    private Context context;

    /**
     * ctx is cast to Activity for the navigation bar checks, so passing any other kind of Context
     * throws ClassCastException.
     */
    public PullDownMenu(Context ctx, int width, int height) {
        super(ctx, null, R.style.CustomDialog);
        this.context = ctx;
        this.setWidth(width);
        this.setHeight(height);
        this.setBackgroundDrawable(new BitmapDrawable());
        // Being focusable lets the popup take key input, including the back key, while it is
        // shown.
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        // With clipping turned off, the window may be placed partly outside the screen bounds.
        this.setClippingEnabled(false);
        this.setAnimationStyle(R.style.pull_down_menu_style);

        cview = LayoutInflater.from(ctx).inflate(R.layout.dlg_commbox_item, null);
        // When hasNavigationBar reports true, the bottom padding is set to the value of
        // getBottomKeyboardHeight, so the last rows sit above that area.
        if (StatusBarUtils.hasNavigationBar((Activity) ctx)) {
            cview.setPadding(0,0,0, StatusBarUtils.getBottomKeyboardHeight((Activity) ctx));
        }
        // initView must run before bindSlot, because bindSlot attaches to the ptrListView that
        // initView assigns.
        initView();
        bindSlot();

        this.setContentView(cview);
    }

    private void initView() {
        ptrListView = (PTRListView) cview.findViewById(R.id.vcombox_list);
        ptrListView.setMode(PullToRefreshBase.Mode.BOTH);
        ptrListView.setJustScrolling(true);

        adapter = new PullDownMenuAdapter(context);
        ptrListView.setAdapter(adapter);

        contentLayout = (RelativeLayout) cview.findViewById(R.id.vcombox_list_layout);
    }

    private void bindSlot() {
        // The wrapper reads onItemClickListener at click time, so a listener set or replaced after
        // construction still receives clicks; while it is null, clicks are dropped.
        ptrListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(parent, v, pos, id);
                }
            }
        });
    }

    public void setCurrList(List<String> list) {
        currList = list;
        adapter.setCurrList(list);
    }

    public void setCurrPos(int pos) {
        adapter.setCurrPos(pos);
    }

    public List<String> getCurrList() {
        return currList;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener cmd) {
        onItemClickListener = cmd;
    }
}
