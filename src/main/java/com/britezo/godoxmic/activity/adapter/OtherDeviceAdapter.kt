/*
 * Shows a list of OtherDeviceBean items in a RecyclerView, one inflated item_other_device_view row
 * each. Each row shows the bean's name and image, and a tap on the row passes the bean and its
 * position to the callback given by the caller.
 */
package com.britezo.godoxmic.activity.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.britezo.godoxmic.R
import com.britezo.godoxmic.bean.OtherDeviceBean

class OtherDeviceAdapter(private val context: Context, private val deviceList: List<OtherDeviceBean>,
                         private val onItemClick: (OtherDeviceBean, Int) -> Unit) : RecyclerView.Adapter<OtherDeviceAdapter.MineViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MineViewHolder {
        return MineViewHolder(LayoutInflater.from(context).inflate(R.layout.item_other_device_view, parent, false))
    }

    override fun getItemCount(): Int {
        return deviceList.size
    }

    override fun onBindViewHolder(holder: MineViewHolder, position: Int) {
        val bean = deviceList[position]
        holder.tvName.text = bean.name
        // imageUri is passed to setImageResource, so it must hold an Int drawable resource ID, not
        // a path or URI.
        holder.ivImage.setImageResource(bean.imageUri)
        // The callback receives the bound bean and the position as it was when this row was bound.
        holder.itemView.setOnClickListener {onItemClick(bean, position)}
    }

    inner class MineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName = itemView.findViewById<TextView>(R.id.tv_name)
        val ivImage = itemView.findViewById<ImageView>(R.id.iv_image)
    }
}
