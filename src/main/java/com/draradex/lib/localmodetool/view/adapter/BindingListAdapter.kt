/*
 * Callers change dataList directly and must notify the adapter themselves, as ParamListActivity
 * and the option dialog do.
 */
package com.draradex.lib.localmodetool.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** A list whose rows are a data-binding layout; bind fills a row from its item and position. */
open class BindingListAdapter<T>(private val layoutId: Int, private val bind: (ViewDataBinding, T, Int) -> Unit) :
    RecyclerView.Adapter<BindingListAdapter.Holder>() {
    /**
     * Changing it does not redraw the list; a notify call must follow.
     */
    val dataList: MutableList<T> = ArrayList()

    class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, false))

    override fun getItemCount() = dataList.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        bind(holder.binding, dataList[position], position)
        // Applies the bound values now instead of on the next frame, so the row is measured with
        // its new content before RecyclerView lays it out.
        holder.binding.executePendingBindings()
    }
}
