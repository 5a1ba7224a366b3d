/*
 * Feeds a RecyclerView from a private list of strings, each shown in a plain TextView built in
 * code with no layout inflation.
 */
package com.draradex.solar.baselib.view.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The values of a parameter that has more than one, one line each.
 */
class ItemValuesAdapter : RecyclerView.Adapter<ItemValuesAdapter.ViewHolder>() {

    private val dataList = arrayListOf<String>()

    @SuppressLint("NotifyDataSetChanged")
    fun setDataList(value: List<String>) {
        // The values are copied into the adapter's own list, so later changes to the caller's list
        // do not reach it; a full notify redraws every row.
        dataList.clear()
        dataList.addAll(value)
        notifyDataSetChanged()
    }

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(TextView(parent.context))

    override fun getItemCount() = dataList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textView.text = dataList[position]
    }
}
