/*
 * Builds and shows a bottom-anchored, full-width action sheet: an optional title, a list of
 * tappable text rows, and a cancel row. The call order is: construct, then build(), then setters,
 * addActionSheetItem, and finally show(). build() creates the dialog and looks up its views, and
 * most setters use those views or the dialog directly. show() turns the queued items into
 * TextViews and displays the dialog. Each row's background shape depends on its position and on
 * whether setTitle was called.
 */
package com.galsaza.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galsaza.R;
import com.galsaza.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DlgActionSheet {
    private Context mContext = null;
    private Dialog mDialog = null;
    private TextView vTitle = null;
    private TextView vCancel = null;
    private LinearLayout vLinearContext = null;
    private ScrollView vScrollContext = null;
    private boolean bShowTitle = false;
    private List<SheetItem> mSheetList = null;


    /**
     * Used in build to read the screen width for the sheet's minimum width.
     */
    private Display mDisplay = null;

    public DlgActionSheet(Context context) {
        mContext = context;
        //获取Service
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mDisplay = windowManager.getDefaultDisplay();
    }

    /**
     * Must run before setTitle, setCancelable, setCancelTextColor, setCancelText and
     * setCanceledOnTouchOutside, since those use views or the dialog created here.
     */
    public DlgActionSheet build() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.dlg_actionsheet, null);
        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(mDisplay.getWidth());
        // 获取自定义Dialog布局中的控件
        vScrollContext = view.findViewById(R.id.vscrollview1);
        vLinearContext = view.findViewById(R.id.vlinearlayout1);
        vTitle = view.findViewById(R.id.vtitle);
        vCancel = view
                .findViewById(R.id.vcancel);
        vCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The cancel listener is optional; the dialog is dismissed either way.
                if (onCancelClickedListener != null)
                    onCancelClickedListener.onCancelClickListener();
                mDialog.dismiss();
            }
        });
        // 定义Dialog布局和参数
        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(view);
        Window dialogWindow = mDialog.getWindow();
        // Bottom-left gravity with zero x/y offsets pins the sheet to the bottom edge, and the
        // screen-wide minimum width makes it span the screen.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    public DlgActionSheet setTitle(String title) {
        // The flag is set even for an empty title, and it changes row backgrounds: the first row
        // then gets the middle shape instead of the top one.
        bShowTitle = true;
        if (StringUtils.isEmpty(title)) {
            // For an empty title, height and padding are zeroed so the title view collapses.
            vTitle.setMinHeight(0);
            vTitle.setPadding(0, 0, 0, 0);
        } else {
            vTitle.setVisibility(View.VISIBLE);
            vTitle.setText(title);
        }
        return this;
    }

    public DlgActionSheet setCancelable(boolean cancel) {
        mDialog.setCancelable(cancel);
        return this;
    }

    public DlgActionSheet setCancelTextColor(int color) {
        vCancel.setTextColor(color);
        return this;
    }

    /**
     * A null label is ignored. Unlike the other setters, this one is not chainable.
     */
    public void setCancelText(String strCancel) {
        if (strCancel == null) {
            return;
        }
        vCancel.setText(strCancel);
    }

    public DlgActionSheet setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public DlgActionSheet addActionSheetItem(String name, int color, OnSheetItemClickListener listener) {
        // The list is created on first use. Items keep insertion order and only become views when
        // show() runs.
        if (mSheetList == null)
            mSheetList = new ArrayList<SheetItem>();
        mSheetList.add(new SheetItem(name, color, listener));
        return this;
    }

    public class SheetItem {
        String name;
        int color;
        OnSheetItemClickListener listener;

        public SheetItem(String name, int color, OnSheetItemClickListener listener) {
            this.name = name;
            this.color = color;
            this.listener = listener;
        }
    }

    private void setSheetItems() {
        // With no items, no rows are added and the sheet shows only its title and cancel row.
        if (mSheetList == null || mSheetList.size() <= 0) {
            return;
        }

        int size = mSheetList.size();
        // i is 1-based, so listeners receive 1 for the first item, 2 for the second, and so on.
        for (int i = 1; i <= size; i++) {
            final int index = i;
            SheetItem item = mSheetList.get(i - 1);
            String name = item.name;
            int color = item.color;
            final OnSheetItemClickListener listener = item.listener;
            TextView textView = new TextView(mContext);

            textView.setText(name);
            textView.setHeight((int) (mContext.getResources().getDimension(R.dimen.width_40)));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (mContext.getResources().getDimensionPixelSize(R.dimen.font_16)));
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);

            // Background choice: a single item gets bottom if titled, else single. With a title,
            // every row but the last is middle and the last is bottom. Without a title, the first
            // is top, inner rows middle, and the last bottom. For example, three untitled items
            // give top, middle, bottom; titled they give middle, middle, bottom.
            if (size == 1) {
                if (bShowTitle) {
                    textView.setBackgroundResource(R.drawable.selector_actionsheet_bottom);
                } else {
                    textView.setBackgroundResource(R.drawable.selector_actionsheet_single);
                }
            } else {
                if (bShowTitle) {
                    if (i >= 1 && i < size) {
                        textView.setBackgroundResource(R.drawable.selector_actionsheet_middle);
                    } else {
                        textView.setBackgroundResource(R.drawable.selector_actionsheet_bottom);
                    }
                } else {
                    if (i == 1) {
                        textView.setBackgroundResource(R.drawable.selector_actionsheet_top);
                    } else if (i < size) {
                        textView.setBackgroundResource(R.drawable.selector_actionsheet_middle);
                    } else {
                        textView.setBackgroundResource(R.drawable.selector_actionsheet_bottom);
                    }
                }
            }
            textView.setTextColor(color);
            int width = (int) mContext.getResources().getDimension(R.dimen.width_50);
            // These layout params set the row's final height to the width_50 dimension, matching
            // the parent width.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width);
            textView.setLayoutParams(lp);

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An item without a listener does nothing when tapped, and the sheet stays
                    // open.
                    if (listener != null) {
                        listener.onItemClick(index);
                        mDialog.dismiss();
                    }
                }
            });

            vLinearContext.addView(textView);
        }
    }

    public void show() {
        // Rows are built just before showing, so items added at any point before show() are
        // included.
        setSheetItems();
        mDialog.show();
    }

    public interface OnSheetItemClickListener {
        void onItemClick(int which);
    }

    public interface IOnCancelClickedListener {
        void onCancelClickListener();
    }

    /**
     * Optional; build's cancel handler checks it for null.
     */
    private IOnCancelClickedListener onCancelClickedListener = null;

    public void setOnCancelClickedListener(IOnCancelClickedListener listener) {
        onCancelClickedListener = listener;
    }
}
