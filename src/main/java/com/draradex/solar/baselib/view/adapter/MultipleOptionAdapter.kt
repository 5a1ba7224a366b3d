/*
 * Lists OptionRange choices, each with a checked state. The caller keeps selectedPositions up to
 * date and must notify the adapter after changing it, since nothing here changes the list or
 * refreshes rows. A click only reports the row's position to the listener.
 */
package com.draradex.solar.baselib.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.draradex.solar.baselib.databinding.LocalControlAdapterMultipleOptionBinding
import com.draradex.solar.baselib.entity.item.OptionRange

class MultipleOptionAdapter(
    private val optionRanges: List<OptionRange>,
    private val onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<MultipleOptionAdapter.ViewHolder>() {

    /**
     * Holds adapter positions, not values of the options; duplicates do no harm because the check
     * below stops at the first match.
     */
    val selectedPositions = arrayListOf<Int>()

    private lateinit var context: Context

    inner class ViewHolder(val binding: LocalControlAdapterMultipleOptionBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val binding = LocalControlAdapterMultipleOptionBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount() = optionRanges.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val optionRange = optionRanges[position]
        holder.binding.optionRange = optionRange

        // Check if current position is contained.
        holder.binding.checked = false
        // For example, with selectedPositions [0, 2], position 2 is checked and position 1 stays
        // unchecked.
        for (integer in selectedPositions) {
            if (integer == position) {
                holder.binding.checked = true
                break
            }
        }

        holder.binding.executePendingBindings()

        // The position is the one from this bind.
        holder.binding.root.setOnClickListener {
            onItemClickListener.onItemClick(holder.binding.root, position)
        }

    }
}
