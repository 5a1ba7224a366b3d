package keyboard.views

import com.facebook.react.uimanager.ThemedReactContext
import com.reactnativekeyboardcontroller.views.overlay.OverKeyboardHostView

class OverKeyboardViewManager {
    fun createView(reactContext: ThemedReactContext): OverKeyboardHostView {
        return OverKeyboardHostView(reactContext)
    }

    fun setOverlayVisible(view: OverKeyboardHostView, visible: Boolean) {
        // True calls c and false calls b. No visibility state is kept here.
        if (visible) view.c() else view.b()
    }

    companion object {
        const val VIEW_NAME = "OverKeyboardView"
    }
}
