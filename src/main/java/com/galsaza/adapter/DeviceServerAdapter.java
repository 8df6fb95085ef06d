/*
 * Shows a list of cling UPnP devices as rows of their friendly names in an Android list view. The
 * caller passes in the device list through setMediaServers, which also refreshes the view. getView
 * then reads each row's device by position. Inflated rows are recycled through a holder kept in
 * the view tag.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavorio.bar.app.R;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.model.meta.Device;

public class DeviceServerAdapter extends BaseAdapter {
    Context context;
    List<Device> mediaServers = new ArrayList<Device>();


    public DeviceServerAdapter(Context ctx) {
        this.context = ctx;
    }


    public void setMediaServers(List<Device> mediaServers) {
        // The list is kept by reference, so later changes the caller makes to it appear at the
        // next redraw.
        this.mediaServers = mediaServers;
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the view shows nothing instead of failing.
        return mediaServers == null ? 0 : mediaServers.size();
    }


    @Override
    public Object getItem(int arg0) {
        return null;
    }


    @Override
    public long getItemId(int arg0) {
        return 0;
    }


    @Override
    public View getView(int position, View view, ViewGroup viewgroup) {
        ServerHolderView holderView;
        // A null view means there is no recycled row, so the layout is inflated and its title view
        // is cached in the tag; later rebinds then skip findViewById.
        if (view == null) {
            int layoutID = R.layout.item_media_server_view;
            view = LayoutInflater.from(context).inflate(layoutID, null);
            holderView = new ServerHolderView();
            holderView.vtitle = (TextView) view.findViewById(R.id.vtitle);
            view.setTag(holderView);
        } else {
            holderView = (ServerHolderView) view.getTag();
        }
        // The colour is set again on every bind because a recycled row keeps whatever colour it
        // was given before.
        holderView.vtitle.setTextColor(GlobalUIConfig.color_normal);
        Device device = mediaServers.get(position);
        holderView.vtitle.setText(device.getDetails().getFriendlyName());

        return view;
    }

    public List<Device> getMediaServers() {
        return mediaServers;
    }

    private class ServerHolderView {
        TextView vtitle;

    }
}
