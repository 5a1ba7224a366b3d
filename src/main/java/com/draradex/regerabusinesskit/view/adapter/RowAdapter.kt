/*
 * Shows name and value pairs in rows and reports taps by position; setting rows redraws the whole
 * list.
 */
package com.draradex.regerabusinesskit.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.draradex.regerabusinesskit.R

/**
 * Rows of a name and a value; a tap gives the row's position.
 */
class RowAdapter(private val onClick: (Int) -> Unit) : RecyclerView.Adapter<RowAdapter.Holder>() {
    var rows: List<Pair<String, String>> = emptyList()
        set(value) {
            field = value
            // Every row redraws, so callers set a new list rather than changing the old one.
            notifyDataSetChanged()
        }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById<TextView>(R.id.tv_name)!!
        val value: TextView = view.findViewById<TextView>(R.id.tv_value)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.regerabusinesskit_item_row, parent, false))

    override fun getItemCount() = rows.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.name.text = rows[position].first
        holder.value.text = rows[position].second
        // Reads the holder's position when the tap happens, not when the row was bound, so the
        // index still matches rows.
        holder.itemView.setOnClickListener { onClick(holder.adapterPosition) }
    }
}
