/*
 * Shows a full-screen PopupWindow that holds a list of SingleListEntity rows above a cancel row.
 * The content area slides up when shown and slides down before removal. Every constructor ends in
 * the ten-argument one, which stores the options and calls initView, so the window, adapter and
 * listeners are built once. Each show method then only places the existing window and starts the
 * slide-in. Header, divider, selection display and selectability are passed through to
 * ListPopAdapter, and outSiteTouch decides whether a tap outside the content dismisses. The caller
 * supplies the item, cancel and dismiss listeners, and any of them may be null.
 */
package com.draradex.apnconfig.widget

import apn.adapter.ListPopAdapter
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import com.draradex.apnconfig.R
import com.draradex.apnconfig.model.SingleListEntity
import util.DeviceUtil
import util.ScreenUtil

/**
 * 底部列表弹窗
 */
class BottomListPopup {

    /**
     * Used for inflation, resources, animation loading and the tablet and screen-size checks.
     */
    private val context: Context
    /**
     * When this is null, the list rows have no click handler.
     */
    private val itemClickListener: AdapterView.OnItemClickListener?
    private val cancelListener: View.OnClickListener?
    private val dismissListener: PopupWindow.OnDismissListener?
    private var contentLayout: RelativeLayout? = null
    /**
     * Looked up in initView but not used after that.
     */
    private var cancelLayout: LinearLayout? = null
    private var listView: ListView? = null
    private var popupWindow: PopupWindow? = null

    /**
     * The one duration drives the slide-in, the slide-out and the delay before dismissal, so the
     * window is removed only after the slide-out has had its full time.
     */
    private var animDuration = 300
    private val list: List<SingleListEntity>?
    private var adapter: ListPopAdapter? = null

    /**
     * These defaults are always overwritten by the primary constructor before initView reads them.
     */
    private var showSelected: Boolean = true
    private var showDivider: Boolean = false
    private var showHeader: Boolean = true
    private var enableSelect: Boolean = true
    private var outSiteTouch: Boolean = true

    /**
     * Fields are assigned before initView runs because initView reads the flags and listeners.
     */
    constructor(
        context: Context,
        list: List<SingleListEntity>?,
        showHeader: Boolean,
        showDivider: Boolean,
        showSelected: Boolean,
        enableSelect: Boolean,
        outSiteTouch: Boolean,
        itemClickListener: AdapterView.OnItemClickListener?,
        cancelListener: View.OnClickListener?,
        dismissListener: PopupWindow.OnDismissListener?
    ) {
        this.context = context
        this.itemClickListener = itemClickListener
        this.cancelListener = cancelListener
        this.dismissListener = dismissListener
        this.list = list
        this.showHeader = showHeader
        this.showDivider = showDivider
        this.showSelected = showSelected
        this.enableSelect = enableSelect
        this.outSiteTouch = outSiteTouch
        initView()
    }

    /**
     * 初始化控件
     */
    private fun initView() {
        animDuration = 300
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with no parent; the popup created below gives it MATCH_PARENT size.
        val view: View = layoutInflater.inflate(R.layout.apnconfig_bottom_list_pop_layout, null)
        val root = view.findViewById<View>(R.id.ryRoot) as RelativeLayout
        contentLayout = view.findViewById<View>(R.id.rlContent) as RelativeLayout
        cancelLayout = view.findViewById<View>(R.id.lyCancel) as LinearLayout
        val tvCancel = view.findViewById<View>(R.id.tvCancel) as TextView
        // The root fills the whole full-screen window, so a tap that misses the content reaches it
        // and starts the animated dismissal; with outSiteTouch false no handler is set.
        if (outSiteTouch) {
            root.setOnClickListener { dismissAnimated() }
        }

        listView = view.findViewById<View>(R.id.lvList) as ListView

        // 平板上调整内容布局
        if (DeviceUtil.isPad(context)) {
            // On tablets the screen height is passed to ScreenUtil.setParamsLayout for the content
            // layout, with -1 for the other three arguments.
            val screenHeight = ScreenUtil.getScreenHeight(context)
            ScreenUtil.setParamsLayout(
                contentLayout,
                -1,
                -1,
                -1,
                screenHeight
            )
        }
        // The cancel text is not wired to dismissAnimated here, so closing on cancel is left to
        // the supplied listener.
        if (cancelListener != null) {
            tvCancel.setOnClickListener(cancelListener)
        }

        adapter =
            ListPopAdapter(context, list, showHeader, showDivider, showSelected, enableSelect)
        listView!!.adapter = adapter

        // CHOICE_MODE_SINGLE makes the ListView track at most one checked row.
        listView!!.onItemClickListener = itemClickListener
        listView!!.choiceMode = ListView.CHOICE_MODE_SINGLE

        // Because of MATCH_PARENT, the window's width and height properties stay at the
        // MATCH_PARENT constant (-1) and not pixel sizes, which affects showLeftOf and showAbove.
        popupWindow = PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // 设置窗口可以获取焦点
        popupWindow!!.isFocusable = true

        // 设置所有事件是响应外部
        popupWindow!!.setOutsideTouchable(true)
        // With clipping off, the window may extend past the screen bounds.
        popupWindow!!.setClippingEnabled(false)
        popupWindow!!.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.apnconfig_shape_pop_bg))
        // The window is resized when the soft keyboard appears.
        popupWindow!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // 设置PopupWindow出现和消失动画
        popupWindow!!.animationStyle = R.style.APNConfigPopAlphaStyle
        // The listener also fires for the delayed dismiss scheduled by dismissAnimated.
        if (dismissListener != null) {
            popupWindow!!.setOnDismissListener(dismissListener)
        }
        popupWindow!!.update()
    }

    /**
     * enableSelect defaults to true here.
     */
    constructor(
        context: Context,
        list: List<SingleListEntity>?,
        showHeader: Boolean,
        showDivider: Boolean,
        showSelected: Boolean,
        outSiteTouch: Boolean,
        itemClickListener: AdapterView.OnItemClickListener?,
        cancelListener: View.OnClickListener?,
        dismissListener: PopupWindow.OnDismissListener?
    ) : this(
        context,
        list,
        showHeader,
        showDivider,
        showSelected,
        true,
        outSiteTouch,
        itemClickListener,
        cancelListener,
        dismissListener
    )

    /**
     * Uses a header, no divider, shown selection and enabled selection.
     */
    constructor(
        context: Context,
        list: List<SingleListEntity>?,
        outSiteTouch: Boolean,
        itemClickListener: AdapterView.OnItemClickListener?,
        cancelListener: View.OnClickListener?,
        dismissListener: PopupWindow.OnDismissListener?
    ) : this(
        context,
        list,
        true,
        false,
        true,
        true,
        outSiteTouch,
        itemClickListener,
        cancelListener,
        dismissListener
    )

    /**
     * Same defaults as above, but the caller chooses enableSelect.
     */
    constructor(
        context: Context,
        list: List<SingleListEntity>?,
        enableSelect: Boolean,
        outSiteTouch: Boolean,
        itemClickListener: AdapterView.OnItemClickListener?,
        cancelListener: View.OnClickListener?,
        dismissListener: PopupWindow.OnDismissListener?
    ) : this(
        context,
        list,
        true,
        false,
        true,
        enableSelect,
        outSiteTouch,
        itemClickListener,
        cancelListener,
        dismissListener
    )

    /**
     * Uses every default, including dismissal on an outside tap.
     */
    constructor(
        context: Context,
        list: List<SingleListEntity>?,
        itemClickListener: AdapterView.OnItemClickListener?,
        cancelListener: View.OnClickListener?,
        dismissListener: PopupWindow.OnDismissListener?
    ) : this(
        context,
        list,
        true,
        false,
        true,
        true,
        true,
        itemClickListener,
        cancelListener,
        dismissListener
    )

    /**
     * 内容布局进入时动画
     */
    private fun animateContentIn() {
        // Clearing first cancels a slide-out still running from a previous dismissal before the
        // content is made visible and slid up from the bottom.
        if (contentLayout != null) {
            contentLayout!!.clearAnimation()
            contentLayout!!.visibility = View.GONE
            val outAnim = AnimationUtils.loadAnimation(context, R.anim.apnconfig_set_view_translate_in_bottom_2_top)
            outAnim.interpolator = DecelerateInterpolator()
            outAnim.duration = animDuration.toLong()
            contentLayout!!.visibility = View.VISIBLE
            contentLayout!!.startAnimation(outAnim)
        }
    }

    /**
     * 内容布局退出时动画
     */
    private fun animateContentOut() {
        // Any slide-in still running is cleared first, and the content is left GONE once this
        // returns.
        if (contentLayout != null) {
            contentLayout!!.clearAnimation()
            contentLayout!!.visibility = View.VISIBLE

            val outAnim = AnimationUtils.loadAnimation(context, R.anim.apnconfig_set_view_translate_out_top_2_bottom)
            outAnim.interpolator = AccelerateInterpolator()
            outAnim.duration = animDuration.toLong()
            contentLayout!!.visibility = View.GONE
            contentLayout!!.startAnimation(outAnim)
        }
    }

    /**
     * 判断PopupWindow是否正在显示
     */
    fun isShowing(): Boolean {
        return popupWindow != null && popupWindow!!.isShowing
    }

    /**
     * 带动画效果退出PopupWindow
     */
    fun dismissAnimated() {
        // The window is dismissed animDuration ms (300) later on the calling thread's Looper;
        // calling this from a thread without a Looper throws at the !!.
        if (popupWindow != null) {
            animateContentOut()
            // 动画结束后移除PopupWindow
            Handler(Looper.myLooper()!!).postDelayed(Runnable {
                // Each call schedules its own delayed dismiss.
                if (popupWindow != null) {
                    popupWindow!!.dismiss()
                }
            }, animDuration.toLong())
        }
    }

    /**
     * Every show method calls PopupWindow first, so the window is attached before the content
     * starts sliding in.
     */
    fun showAsDropDown(parent: View?) {
        if (popupWindow != null) {
            popupWindow!!.showAsDropDown(parent)
            animateContentIn()
        }
    }

    /**
     * 显示PopupWindow
     *
     * @param parent  锚点view
     * @param xOff    X轴偏移量
     * @param yOff    Y轴偏移量
     */
    fun showAsDropDownAt(parent: View?, xOff: Int, yOff: Int) {
        if (popupWindow != null) {
            popupWindow!!.showAsDropDown(parent, xOff, yOff)
            animateContentIn()
        }
    }

    /**
     * 显示PopupWindow
     *
     * @param parent  锚点view
     * @param gravity Gravity.TOP等
     * @param x       在windows里内容的x位置
     * @param y       在windows里内容的y位置
     * 其中位置计算公式：parent.getLocationOnScreen(location) location[0]为本身控件左边界的X坐标，location[1]为本身控件顶部的Y坐标
     */
    fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        if (popupWindow != null) {
            popupWindow!!.showAtLocation(parent, gravity, x, y)
            animateContentIn()
        }
    }

    /**
     * 基于父布局左边缘靠齐
     *
     * @param parent 锚点view
     */
    fun showLeftOf(parent: View) {
        // The x is the anchor's left edge minus popupWindow.width, which is -1 for this
        // MATCH_PARENT window; an anchor at (100, 200) gives x = 101, y = 200.
        if (popupWindow != null) {
            val location = IntArray(2)
            parent.getLocationOnScreen(location)
            popupWindow!!.showAtLocation(
                parent,
                Gravity.NO_GRAVITY,
                location[0] - popupWindow!!.width,
                location[1]
            )
            animateContentIn()
        }
    }


    /**
     * 基于父布局右边缘靠齐
     *
     * @param parent 锚点view
     */
    fun showRightOf(parent: View) {
        // An anchor at (100, 200) that is 50 px wide places the window's origin at (150, 200).
        if (popupWindow != null) {
            val location = IntArray(2)
            parent.getLocationOnScreen(location)
            popupWindow!!.showAtLocation(
                parent,
                Gravity.NO_GRAVITY,
                location[0] + parent.width,
                location[1]
            )
            animateContentIn()
        }
    }


    /**
     * 基于父布局上边缘，左边缘靠齐
     *
     * @param parent 锚点view
     */
    fun showAbove(parent: View) {
        // popupWindow.height is -1 for this MATCH_PARENT window, so an anchor at (100, 200) gives
        // (100, 201).
        if (popupWindow != null) {
            val location = IntArray(2)
            parent.getLocationOnScreen(location)
            popupWindow!!.showAtLocation(
                parent,
                Gravity.NO_GRAVITY,
                location[0],
                location[1] - popupWindow!!.height
            )
            animateContentIn()
        }
    }
}
