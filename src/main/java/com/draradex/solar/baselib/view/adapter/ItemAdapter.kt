/*
 * Shows a list of Parameter rows in a RecyclerView through a data-binding layout. Callers replace
 * the whole list with setDataList, which copies the items and redraws every row. A row counts as
 * writable only when its parameter is write-enabled and not loading, and only then are clicks
 * passed to the listener with the row's position. Rows with more than one value get a nested list
 * fed by ItemValuesAdapter. The context is stored in onCreateViewHolder, so binding relies on that
 * having run first.
 */
package com.draradex.solar.baselib.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draradex.solar.baselib.databinding.LocalControlAdapterItemBinding
import com.draradex.solar.baselib.entity.item.Parameter

class ItemAdapter(private val onItemClickListener: OnItemClickListener) :
    RecyclerView.Adapter<ItemAdapter.ViewHolder>() {

    companion object {
        var spanCount = 2
    }

    private lateinit var context: Context

    val dataList = arrayListOf<Parameter>()

    @SuppressLint("NotifyDataSetChanged")
    fun setDataList(value: ArrayList<Parameter>) {
        // Clearing and then copying means later changes to the caller's list do not reach this
        // adapter until setDataList is called again.
        dataList.clear()
        dataList.addAll(value)
        // 刷新整个列表数据
        notifyDataSetChanged()
    }

    override fun getItemCount() = dataList.size


    inner class ViewHolder(val binding: LocalControlAdapterItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    private fun initValueAdapter(holder: ViewHolder, item: Parameter) {
        // 初始化值适配器
        holder.binding.valueList.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically() = false
        }
        val adapter = ItemValuesAdapter()
        adapter.setDataList(item.values)
        holder.binding.valueList.adapter = adapter
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val binding = LocalControlAdapterItemBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = dataList[position]
        holder.binding.parameter = item
        // True for zero or one value; only rows with two or more values build the nested list
        // below.
        holder.binding.singleValue = item.values.size <= 1

        val isWritable = item.isWriteEnable && !item.loading
        holder.binding.writable = isWritable

        holder.binding.executePendingBindings()

        holder.binding.root.setOnClickListener {
            // Both isWritable and position are fixed when the row is bound, so a click uses the
            // state from that bind.
            if (isWritable) onItemClickListener.onItemClick(holder.binding.root, position)
        }

        if (item.values.size > 1) {
            // Initialize recycle list.
            initValueAdapter(holder, item)
        }

        // With 3 rows, row 1 shows a divider only if neither it nor row 2 is a label and its index
        // is not 2; the last row never shows one because position < size - 1 fails.
        holder.binding.showDivider = (
                !item.isLable && position < (dataList.size - 1) && !dataList[position + 1].isLable)
                && item.index != dataList.size - 1

    }



}
