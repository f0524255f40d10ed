/*
 * Shows one row per device in the given list, with the device name and a "not connected" status,
 * and passes a tap on a row back to the screen that owns the list. getView inflates a row only
 * when no recycled view is offered and keeps the row's three child views in a holder stored as the
 * view's tag. Each later bind reuses that holder and resets the text and click listener. The click
 * listener keeps the row position and hands it to onBlueTooth on the context.
 */
package com.britezo.godoxmic.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britezo.godoxmic.R;
import com.britezo.godoxmic.activity.blue.BluetoothActivity;
import com.britezo.godoxmic.activity.blue.BluetoothLinkActivity;
import com.britezo.godoxmic.bean.LorretoBluetoothDevice;

import java.util.List;

public class BluetoothDevAdapter extends BaseAdapter {

    /**
     * Kept by reference; getCount and getView read it on every call, so changes the caller makes
     * to this list show up the next time the list is rebound.
     */
    private List<LorretoBluetoothDevice> mDevices;
    /**
     * Used for string lookups and as the receiver of the row click callback, so it must be the
     * hosting screen rather than an application context.
     */
    private Context mContext;

    public BluetoothDevAdapter(Context context, List<LorretoBluetoothDevice> devices) {
        mContext = context;
        mDevices = devices;
    }

    @Override
    public int getCount() {
        return mDevices.size();
    }

    @Override
    public LorretoBluetoothDevice getItem(int i) {
        return mDevices.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids shift when devices are added or removed ahead of a
        // row.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        DevViewHolder holder = null;
        LorretoBluetoothDevice mDev = mDevices.get(i);
        // A null view means a new row must be inflated; a recycled view already carries its holder
        // in the tag set below, which avoids repeated findViewById calls.
        if (view == null) {
            holder = new DevViewHolder();
            view = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.list_item_bluetooth_dev, viewGroup,
                    false);

            holder.rl_bluetooth_dev = view.findViewById(R.id.rl_bluetooth_dev);
            holder.tv_bluetooth_name = view.findViewById(R.id.tv_bluetooth_name);
            holder.tv_link_status = view.findViewById(R.id.tv_link_status);

            view.setTag(holder);
        } else {
            holder = (DevViewHolder) view.getTag();
        }

        // Reset on every bind because a recycled row may still show the "connecting" text set by
        // an earlier tap on a different device.
        holder.tv_link_status.setText(mContext.getString(R.string.blue_not_connect));
        holder.tv_bluetooth_name.setText(mDev.getName());
        // A fresh listener per bind keeps the stored position in step with the device this row now
        // shows.
        holder.rl_bluetooth_dev.setOnClickListener(new MyOnClickListener(i));

        return view;
    }


    private class MyOnClickListener implements View.OnClickListener{
        /**
         * Index into mDevices of the row this listener was built for.
         */
        int position;
        public MyOnClickListener( int i){
            position = i;
        }
        @Override
        public void onClick(View view) {
            // The context is the screen that shows the list, BluetoothActivity or
            // BluetoothLinkActivity. The status text changes before onBlueTooth runs.
            if (view.getId() == R.id.rl_bluetooth_dev) {

                ((TextView) view.findViewById(R.id.tv_link_status)).setText(mContext.getString(R.string.blue_connecting));
                if (mContext instanceof BluetoothActivity) {
                    ((BluetoothActivity) mContext).onBlueTooth(position);
                } else {
                    ((BluetoothLinkActivity) mContext).onBlueTooth(position);
                }
            }
        }
    }


    /**
     * Caches the row's child views so a recycled row can be rebound without searching its view
     * tree again.
     */
    private static class DevViewHolder {
        RelativeLayout rl_bluetooth_dev;
        TextView tv_bluetooth_name;
        TextView tv_link_status;
    }
}
