/*
 * Shows a list of alias names with at most one row highlighted. The selection is tracked both as
 * an index and as a map from name to Boolean. A row is highlighted only when its position equals
 * the checked index and its text equals editName, so setCheckedItem, onItemSelect and setEditName
 * all affect the highlight. Tapping a row calls onItemSelect, which resets the map, marks the
 * tapped alias true, redraws the list and calls the ICheckChangedListener.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavorio.bar.app.R;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.FontManager;
import com.galsaza.utils.StringUtils;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class FabriqDeviceNameAdapter extends BaseAdapter {
    Context context;

    Vector<String> aliasList = new Vector<String>();
    List<String> disableList = new ArrayList<String>();
    Map<String, Boolean> selectList = new HashMap<String, Boolean>();
    /**
     * Position of the checked row; it starts at 0 and is changed by setCheckedItem or by a tap.
     */
    private int index = 0;
    /**
     * Starts empty, and while editName is empty no row is highlighted.
     */
    private String editName = "";

    public FabriqDeviceNameAdapter(Context context) {
        this.context = context;
    }

    public List<String> getAliasList() {
        return aliasList;
    }

    public int getCheckedItem() {
        return index;
    }

    @Override
    public int getCount() {
        return aliasList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup arg2) {
        HolderView holderView;
        if (view == null) {
            int layoutID = R.layout.item_fabriq_devname;
            view = LayoutInflater.from(context).inflate(layoutID, null);
            holderView = new HolderView();
            holderView.alias = (TextView) view.findViewById(R.id.vname);
            view.setTag(holderView);
            // Fonts are only changed when the row is first inflated; recycled rows keep the fonts
            // already applied.
            FontManager.changeFonts((ViewGroup) view);
        } else {
            holderView = (HolderView) view.getTag();
        }
        String name = aliasList.get(pos);
        // A null alias is displayed as an empty string.
        name = (name == null) ? "" : name;
        holderView.alias.setText(name);
        // Both branches below replace this colour.
        holderView.alias.setTextColor(context.getResources().getColor(R.color.fg_primary));

        // For example, with index 2 and editName "Kitchen", row 2 is highlighted only if its alias
        // is "Kitchen"; otherwise it looks like every other row.
        if (index == pos && isSameDevName(name)) {
            holderView.alias.setTextColor(WAApplication.me.getResources().getColor(R.color.fg_primary));
            view.setBackgroundColor(GlobalUIConfig.color_app_theme);
        } else {
            holderView.alias.setTextColor(WAApplication.me.getResources().getColor(R.color.fg_inverse));
            view.setBackgroundColor(WAApplication.me.getResources().getColor(R.color.transparent));
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onItemSelect(pos);
            }
        });

        return view;
    }

    private boolean isSameDevName(String name) {
        if (StringUtils.isEmpty(editName)) {
            return false;
        }

        if (editName.equals(name)) {
            return true;
        }

        return false;
    }

    public void onItemSelect(int pos) {
        // The index is stored before the range check, so an out-of-range pos still changes
        // getCheckedItem but skips marking, the redraw and the callback.
        index = pos;
        // Clears every alias in aliasList, including duplicate names.
        for (int i = 0; i < aliasList.size(); i++) {
            if(i < aliasList.size()) {
                String strName = aliasList.get(i);
                // Duplicate aliases share one map key, so selecting either of two equal names sets
                // that single key to true.
                selectList.put(strName, false);
            }
        }

        if(pos >= aliasList.size()) {
            return;
        }

        String strSelectName = aliasList.get(pos);
        // After this, the tapped alias is the only current alias marked true; entries for names no
        // longer in aliasList keep their old values.
        selectList.put(strSelectName, true);
        notifyDataSetChanged();
        if (checkChangedListener != null) {
            checkChangedListener.onCheck(pos, strSelectName);
        }
    }

    public Map<String, Boolean> getSelectList() {
        return selectList;
    }

    public void setAliasList(Vector<String> dlnaList) {
        // The vector is stored by reference and the list is not redrawn here.
        this.aliasList = dlnaList;
    }

    public void setCheckChangedListener(ICheckChangedListener checkChangedListener) {
        this.checkChangedListener = checkChangedListener;
    }

    public void setCheckedItem(int index) {
        this.index = index;
    }

    public void setDisableList(List<String> disableList) {
        this.disableList = disableList;
    }

    public void setEditName(String editName) {
        this.editName = editName;
    }

    public void setSelectList(Map<String, Boolean> selectList) {
        this.selectList = selectList;
    }

    class HolderView {
        TextView alias;
    }

    /**
     * Set through setCheckChangedListener; onItemSelect calls only its onCheck method.
     */
    ICheckChangedListener checkChangedListener;

    public interface ICheckChangedListener {
        public void disableCheck(int pos, String alias);

        public void onCheck(int pos, String alias);
    }
}
