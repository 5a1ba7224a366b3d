/*
 * Shows a device's items as pages, one per top-level classification of the item asset, with a row
 * of tab labels above. The register model is picked by Device.communicationMode: AT lines over
 * BLE, or Modbus logger frames over Wi-Fi. Selecting a page sets shown, draws that page's values
 * at once, then reads them and redraws. A tap opens an input or a choice dialog; the chosen value
 * is written and the page is read again. shown ties show, onItemClick and write together.
 */
package com.draradex.local.module.kstar_1214.view

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.codec.HexUtils
import com.draradex.basecomponent.activity.AbstractActivity
import com.draradex.solar.baselib.R
import com.draradex.local.syw.base.model.RegisterModel
import com.draradex.local.syw.base.model.bean.item.BaseItem
import com.draradex.regerabusinesskit.model.link.BleLink
import com.draradex.regerabusinesskit.model.link.Link
import com.draradex.regerabusinesskit.model.link.WifiLink
import com.draradex.regerakit.constant.ReplyFailedCode
import com.draradex.solar.baselib.constant.CommunicationMode
import com.draradex.solar.baselib.entity.DebugLogger
import com.draradex.solar.baselib.entity.Device
import com.draradex.solar.baselib.entity.item.Classification
import com.draradex.solar.baselib.entity.item.OptionRange
import com.draradex.solar.baselib.entity.item.Parameter
import com.draradex.solar.baselib.view.TestDebugActivity
import com.draradex.solar.baselib.view.adapter.ItemListViewPagerAdapter
import com.draradex.solar.baselib.view.adapter.OnItemClickListener
import com.draradex.solar.baselib.view.adapter.SingleOptionAdapter
import itemloader.ItemLoader
import message.MessageUtil

/**
 * The KSTAR 1214 inverter's local screen, on the local-control library's views: the device the launcher set
 * ([Device]: serial number, access point or BLE), a page per classification of its items, each item read from the
 * inverter through the collector; a tap sets an input or a choice. With debug on, the frames sent and received show
 * in the library's debug screen.
 */
class MainActivity : AbstractActivity(), OnItemClickListener {

    private lateinit var pagerAdapter: ItemListViewPagerAdapter
    private lateinit var model: RegisterModel
    private var classifications: List<BaseItem> = emptyList()
    /**
     * Index of the page last selected. It is -1 until the first page is shown, and onItemClick and
     * write index classifications with it.
     */
    private var shown = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.local_kstar_1214_activity_main)
        requireViewById<TextView>(R.id.tvTitle).text = Device.sn
        requireViewById<View>(R.id.ivBack).setOnClickListener { finish() }
        requireViewById<View>(R.id.tvDebug).apply {
            // The debug entry appears only when Device.debugEnable is set.
            visibility = if (Device.debugEnable) View.VISIBLE else View.GONE
            setOnClickListener { startActivity(Intent(this@MainActivity, TestDebugActivity::class.java)) }
        }
        // Both models take Device.sn as the collector serial; only the Modbus frame puts it into
        // each logger frame.
        model = if (Device.communicationMode == CommunicationMode.BLE) RegisterModel(LoggedLink(BleLink(getApplication())), RegisterModel.Frame.AT, Device.sn)
        else RegisterModel(LoggedLink(WifiLink()), RegisterModel.Frame.MODBUS, Device.sn)
        // A null result becomes an empty list, which leaves no pages and no tabs.
        classifications = ItemLoader.loadItems(this, "1214_items.json", 0) ?: emptyList()

        pagerAdapter = ItemListViewPagerAdapter(this)
        pagerAdapter.setDataList(ArrayList(classifications.map { Classification(it.title) }))
        val pager = requireViewById<ViewPager2>(R.id.viewPager)
        pager.adapter = pagerAdapter
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = show(position)
        })
        val tabs = requireViewById<LinearLayout>(R.id.layoutTabs)
        classifications.forEachIndexed { index, classification ->
            tabs.addView(TextView(this).apply {
                text = classification.title
                setPadding(24, 16, 24, 16)
                setOnClickListener { pager.currentItem = index }
            })
        }
    }

    override fun onDestroy() {
        model.release()
        super.onDestroy()
    }

    private fun show(position: Int) {
        // Set first so that a reply for a page already left is not drawn. Example: select page 1,
        // then page 2 before page 1's reply arrives. That reply finds shown at 2 and skips the
        // redraw, though a failure message still shows.
        shown = position
        val items = classifications[position].childItemList
        // Draws the values held so far, before the read returns.
        pagerAdapter.setParameterList(parameters(items))
        model.read(items, "") { success ->
            if (shown == position) pagerAdapter.setParameterList(parameters(items))
            if (!success) MessageUtil.showMessage(this, getString(R.string.local_read_failed))
        }
    }

    /**
     * Each row shows the title and the values joined by ", " with the unit after them; for
     * example, 230 and 231 with V give "230, 231V". With no values the row shows "--". Input and
     * choice items (types 1 and 2) are marked editable.
     */
    private fun parameters(items: List<BaseItem>) = ArrayList(items.mapIndexed { index, item ->
        Parameter(index, arrayListOf(item.title, item.values.joinToString(", ").let { if (it.isEmpty()) "--" else it + item.unit }),
            item.interactionType == 1 || item.interactionType == 2, false)
    })

    override fun onItemClick(view: View, position: Int) {
        // position indexes the children of the page last shown.
        val item = classifications[shown].childItemList[position]
        if (item.interactionType == 1) {
            val field = EditText(this).apply {
                id = R.id.etValue
                hint = item.inputRangeHint
                setText(item.values.firstOrNull() ?: "")
            }
            val dialog = AlertDialog.Builder(this).setTitle(item.title).setView(field)
                .setNegativeButton(R.string.local_cancel, null).setPositiveButton(R.string.local_confirm, null).show()
            // The listener is set after show() so that a tap on confirm does not close the dialog
            // by itself. Out-of-range input keeps the dialog open and shows a message.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val input = field.text.toString().trim()
                if (item.isOutOfRange(input)) {
                    MessageUtil.showMessage(this, getString(R.string.local_out_of_range))
                } else {
                    item.setInputHexValue(input)
                    write(item, dialog)
                }
            }
        } else {
            // Every type other than 1 gets a single-choice list built from optionRanges, in their
            // stored order.
            val options = (0 until item.optionRanges.size()).map { OptionRange(item.optionRanges.valueAt(it)) }
            val list = RecyclerView(this).apply { layoutManager = LinearLayoutManager(this@MainActivity) }
            val dialog = AlertDialog.Builder(this).setTitle(item.title).setView(list).show()
            // Tapping an option writes it at once. A negative choice index, such as -1, preselects
            // the first option.
            list.adapter = SingleOptionAdapter(options, object : OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    item.setIndividualChoiceHexValue(position)
                    write(item, dialog)
                }
            }).apply { selectedPosition = maxOf(item.individualChoiceKeyIndex, 0) }
        }
    }

    private fun write(item: BaseItem, dialog: AlertDialog) {
        // Whatever the outcome, the dialog closes and the result is reported. The page now in
        // shown is then read again, so the rows show what the device holds.
        model.write(item, "") { success ->
            dialog.dismiss()
            MessageUtil.showMessage(this, getString(if (success) R.string.local_success else R.string.local_write_failed))
            show(shown)
        }
    }

    /** The link, keeping each frame sent and received for the debug screen. */
    private class LoggedLink(private val link: Link) : Link {
        /**
         * Each frame is logged as hex before it goes out. Each reply is logged as hex and each
         * failure by its code's name, and both are then passed on unchanged.
         */
        override fun send(bytes: ByteArray, onReply: (ByteArray) -> Unit, onFailed: (ReplyFailedCode) -> Unit) {
            DebugLogger.getSends().add(HexUtils.bytesToHex(bytes))
            link.send(bytes, { reply ->
                DebugLogger.getReplys().add(HexUtils.bytesToHex(reply))
                onReply(reply)
            }, { code ->
                DebugLogger.getReplys().add(code.name)
                onFailed(code)
            })
        }

        override fun close() = link.close()
    }
}
