/*
 * Exposes OverKeyboardHostView to React Native as OverKeyboardView and maps its visible prop onto
 * the view's show and hide calls.
 */
package keyboard.views

import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewGroupManager
import com.facebook.react.uimanager.annotations.ReactProp
import com.reactnativekeyboardcontroller.views.overlay.OverKeyboardHostView

class OverKeyboardViewManager : ViewGroupManager<OverKeyboardHostView>() {
    override fun getName() = VIEW_NAME

    override fun createViewInstance(reactContext: ThemedReactContext): OverKeyboardHostView {
        return OverKeyboardHostView(reactContext)
    }

    /**
     * The setter is named setOverlayVisible here but is bound to the JS prop visible.
     */
    @ReactProp(name = "visible")
    fun setOverlayVisible(view: OverKeyboardHostView, visible: Boolean) {
        // True shows and false hides. No visibility state is kept here.
        if (visible) view.show() else view.hide()
    }

    companion object {
        const val VIEW_NAME = "OverKeyboardView"
    }
}
