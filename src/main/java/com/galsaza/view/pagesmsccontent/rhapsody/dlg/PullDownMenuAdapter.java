/*
 * Supplies the rows for the pull-down list: one text row for each string in currList. The row at
 * currPos gets a highlight background and white text, and every other row is white with black
 * text. Both setters redraw the list at once.
 */
package com.galsaza.view.pagesmsccontent.rhapsody.dlg;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.galsaza.R;

import java.util.List;

public class PullDownMenuAdapter extends BaseAdapter {

    private List<String> currList = null;
    private LayoutInflater inflater = null;
    /**
     * -1 matches no position, so no row is highlighted until setCurrPos is called.
     */
    private int currPos = -1;

    public void setCurrList(List<String> list) {
        currList = list;
        notifyDataSetChanged();
    }

    public void setCurrPos(int pos) {
        currPos = pos;
        notifyDataSetChanged();
    }

    public PullDownMenuAdapter(Context ctx){
        inflater = LayoutInflater.from(ctx);

    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is never asked for a row before setCurrList
        // has supplied a list.
        return currList == null ? 0 : currList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int pos, View v, ViewGroup p) {
        TextView txt;
        // A new row stores its TextView as its tag, and recycled rows fetch it back from the tag
        // instead of searching the layout again.
        if(v==null){
            v = inflater.inflate(R.layout.combobox_item, null);
            txt = (TextView)v.findViewById(R.id.id_txt);
            v.setTag(txt);
        }else{
            txt=(TextView) v.getTag();
        }

        txt.setText(currList.get(pos));
        // Both branches set the background and the text color because a recycled row keeps the
        // look of its last position. For example, with currPos 2, row 2 is drawn white on the
        // highlight, and a view reused from row 2 to show row 5 is reset to black on white.
        if (currPos==pos) {
            txt.setBackgroundResource(R.drawable.sourcemanage_iheartliveradio_002);
            txt.setTextColor(Color.WHITE);
        }else{
            txt.setBackgroundDrawable(new ColorDrawable(LPMSConfig.sResources.getColor(R.color.white)));
            txt.setTextColor(Color.BLACK);
        }

        return v;
    }

    public List<String> getCurrList() {
        return currList;
    }
}
