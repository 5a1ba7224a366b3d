/*
 * Pages one ViewPager2 entry per Classification, but every page shows the same ItemAdapter, so the
 * parameter rows belong to one shared list rather than to a page. setParameterList replaces that
 * list. notifyParameterChanged redraws a single row, using the parameter's index as its position.
 */
package com.draradex.solar.baselib.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draradex.solar.baselib.databinding.LocalControlAdapterItemListBinding
import com.draradex.solar.baselib.entity.item.Classification
import com.draradex.solar.baselib.entity.item.Parameter

class ItemListViewPagerAdapter(onItemClickListener: OnItemClickListener) :
    RecyclerView.Adapter<ItemListViewPagerAdapter.ViewHolder>() {

    private lateinit var context: Context

    /**
     * This one instance is attached to the inner list of every bound page.
     */
    private val itemAdapter = ItemAdapter(onItemClickListener)

    val dataList = arrayListOf<Classification>()

    @SuppressLint("NotifyDataSetChanged")
    fun setDataList(value: ArrayList<Classification>) {
        dataList.clear()
        dataList.addAll(value)
        // 刷新整个列表数据
        notifyDataSetChanged()
    }

    override fun getItemCount() = dataList.size

    fun getParameterList() = itemAdapter.dataList

    fun notifyParameterChanged(parameter: Parameter) {
        // Parameter.index is used as the adapter position, so it has to equal the parameter's
        // place in the shared list; the parameter is also sent as the change payload.
        itemAdapter.notifyItemChanged(parameter.index, parameter)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setParameterList(parameters: ArrayList<Parameter>) {
        itemAdapter.setDataList(parameters)
        itemAdapter.notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: LocalControlAdapterItemListBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val binding = LocalControlAdapterItemListBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each bind sets a fresh vertical layout manager before attaching the shared adapter.
        holder.binding.recyclerView.layoutManager = LinearLayoutManager(context)
        holder.binding.recyclerView.adapter = itemAdapter

    }


}
