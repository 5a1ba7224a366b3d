/*
 * Lists OptionRange choices with exactly one checked row, the one at selectedPosition. The value
 * starts at 0, so the first option shows as checked before any tap. A tap stores the new position,
 * redrawing every row when it changes, and then reports the position to the listener.
 */
package com.draradex.solar.baselib.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.draradex.solar.baselib.databinding.LocalControlAdapterSingleOptionBinding
import com.draradex.solar.baselib.entity.item.OptionRange

class SingleOptionAdapter(
    private val optionRanges: List<OptionRange>,
    private val onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<SingleOptionAdapter.ViewHolder>() {

    private lateinit var context: Context

    var selectedPosition: Int = 0
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            // Setting the same value again, such as tapping the row that is already checked, skips
            // the full redraw.
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    inner class ViewHolder(val binding: LocalControlAdapterSingleOptionBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val binding = LocalControlAdapterSingleOptionBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount() = optionRanges.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.optionRange = optionRanges[position]
        holder.binding.checked = selectedPosition == position
        holder.binding.executePendingBindings()
        holder.binding.root.setOnClickListener {
            // The setter runs before the listener is called, so the listener already sees the new
            // selection.
            selectedPosition = position
            onItemClickListener.onItemClick(holder.binding.root, position)
        }

    }
}
