/*
 * Supplies the rows of a popup list of SingleListEntity items, through the standard BaseAdapter
 * contract. getView inflates a row only when no recycled view is passed in, and caches the row's
 * three child views in a ViewHolder kept in the view's tag. Every bind resets text, color, size,
 * selection, gravity, background and check-icon visibility, so recycled rows never show stale
 * state. The constructor flags fix how selection is shown, and setTextSize changes the fallback
 * text size and refreshes the rows.
 */
package apn.adapter

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.draradex.apnconfig.R
import com.draradex.apnconfig.model.SingleListEntity

class ListPopAdapter(private var mContext: Context, private var entityList: List<SingleListEntity>?, private var selectable: Boolean,private var highlightSelected: Boolean, private var showCheckIcon: Boolean, private var centerText: Boolean) : BaseAdapter() {

    /**
     * Defaults to selectable rows with centered text, no background highlight and no check icon.
     */
    constructor(mContext: Context, entities: List<SingleListEntity>) : this(mContext, entities, true, false, false, true)

    private var textSize = 14f

    /**
     * Non-positive sizes fall back to 14, so setTextSize(0f) or setTextSize(-3f) both give 14;
     * notifyDataSetChanged rebinds the visible rows with the new size.
     */
    fun setTextSize(textSize: Float) {
        this.textSize = if (textSize > 0F) {
            textSize
        } else {
            14F
        }
        notifyDataSetChanged()
    }

    /**
     * A null list yields null, but a position outside a non-null list throws.
     */
    override fun getItem(position: Int): SingleListEntity? {
        entityList?.let {
            return it[position]
        } ?: run {
            return null
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * A null list reports zero rows.
     */
    override fun getCount(): Int {
        entityList?.let {
            return it.size
        } ?: run {
            return 0
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var view = convertView
        val holder: ViewHolder
        // Rows are inflated and their children looked up only for new views; recycled views reuse
        // the holder stored in their tag.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.apnconfig_list_pop_item_layout, parent, false)
            holder = ViewHolder()
            holder.lyItem = view.findViewById<View>(R.id.lyItem) as LinearLayout
            holder.tvText = view.findViewById<View>(R.id.tvListText) as TextView
            holder.ivSelected = view.findViewById<View>(R.id.ivSelected) as ImageView
            view.tag = holder
        } else {
            holder = view.tag as ViewHolder
        }
        // Assumes a non-null list; with a null list getCount reports zero rows.
        val entity = entityList!![position]
        holder.tvText.text = entity.text

        // A textColor of 0 counts as unset; any other value is passed to ContextCompat.getColor as
        // a color resource id.
        if (entity.textColor != 0) {
            holder.tvText.setTextColor(ContextCompat.getColor(mContext, entity.textColor))
        } else {
            // The selector's color follows the TextView's selected state, which is set below.
            holder.tvText.setTextColor(ContextCompat.getColorStateList(mContext, R.color.apnconfig_selector_text_color_or_check)!!)
        }

        // A positive per-entity size overrides the adapter-wide size.
        if (entity.textSize > 0f) {
            holder.tvText.textSize = entity.textSize
        } else {
            holder.tvText.textSize = textSize

        }
        // When rows are not selectable, the flag is forced to false so a recycled row cannot keep
        // a previous selection.
        if (selectable) {
            holder.tvText.isSelected = entity.isSelected
        } else {
            holder.tvText.isSelected = false
        }
        if (centerText) {
            holder.tvText.gravity = Gravity.CENTER
        } else {
            holder.tvText.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }
        if (highlightSelected) {
            if (entity.isSelected) {
                holder.lyItem.setBackgroundResource(R.color.apnconfig_selector_gray)
            } else {
                holder.lyItem.setBackgroundResource(R.color.apnconfig_white)
            }
        } else {
            holder.lyItem.setBackgroundResource(R.color.apnconfig_white)
        }
        if (showCheckIcon) {
            if (entity.isSelected) {
                holder.ivSelected.visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the icon's space, so row text stays aligned; GONE below removes
                // that space when check icons are off.
                holder.ivSelected.visibility = View.INVISIBLE
            }
        } else {
            holder.ivSelected.visibility = View.GONE
        }
        return view
    }

    class ViewHolder {
        lateinit var lyItem: LinearLayout
        lateinit var tvText: TextView
        lateinit var ivSelected: ImageView
    }
}
