/*
 * Lists language names and marks the one equal to currentLanguage. getView shows that row in the
 * primary text colour with a visible check image, and every other row in gray with the image
 * hidden. Callers set the list with setLanguases and the marked name with setCurrentLanguage, and
 * getCount reports 0 while the list is null.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavorio.bar.app.R;

import java.util.ArrayList;

public class DeviceLanguageAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> languases;
    private LayoutInflater inflater;
    private String currentLanguage;
    public DeviceLanguageAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return languases==null?0:languases.size();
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        HolderView holder = null;
        if(view==null){
            // Inflated with no parent, and the holder kept in the tag lets recycled rows skip the
            // view lookups.
            view = inflater.inflate(R.layout.layout_languase_item,null);
            holder = new HolderView();
            holder.name = (TextView)view.findViewById(R.id.name);
            holder.isSelected = (ImageView)view.findViewById(R.id.vimg);
            view.setTag(holder);
        }else{
            holder = (HolderView)view.getTag();
        }
        String name = languases.get(i);
        holder.name.setText(name);

        // The match is exact text equality, so a null currentLanguage, or one spelled differently
        // from every entry, leaves no row marked.
        if(currentLanguage!=null && currentLanguage.equals(name)){
            holder.name.setTextColor(context.getResources().getColor(R.color.fg_primary));
            holder.isSelected.setImageResource(com.galsaza.R.drawable.devicemanage_devicerename_003);
            holder.isSelected.setVisibility(View.VISIBLE);
        }else{
            // Both colour and visibility are reset here, because a recycled view may have been the
            // marked row.
            holder.isSelected.setVisibility(View.GONE);
            holder.name.setTextColor(context.getResources().getColor(R.color.gray));
        }
        return view;
    }

    public ArrayList<String> getLanguases() {
        return languases;
    }

    public void setLanguases(ArrayList<String> languases) {
        this.languases = languases;
    }

    public void setCurrentLanguage(String currentLanguage) {
        this.currentLanguage = currentLanguage;
    }

    public String getCurrentLanguage() {
        return currentLanguage;
    }

    private class HolderView {
        ImageView isSelected;
        TextView name;
    }
}
