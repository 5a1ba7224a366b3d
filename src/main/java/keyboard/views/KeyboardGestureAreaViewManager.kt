package keyboard.views

import com.facebook.react.uimanager.ThemedReactContext
import com.reactnativekeyboardcontroller.views.KeyboardGestureAreaReactViewGroup

class KeyboardGestureAreaViewManager {
    fun createView(reactContext: ThemedReactContext): KeyboardGestureAreaReactViewGroup {
        return KeyboardGestureAreaReactViewGroup(reactContext)
    }

    /**
     * Each setter passes the value straight to the view, with no validation or conversion.
     */
    fun setInterpolator(view: KeyboardGestureAreaReactViewGroup, interpolator: String) {
        view.setInterpolator(interpolator)
    }

    fun setOffset(view: KeyboardGestureAreaReactViewGroup, offset: Double) {
        view.setOffset(offset)
    }

    fun setScrollKeyboardOffScreenWhenVisible(view: KeyboardGestureAreaReactViewGroup, enabled: Boolean) {
        view.setScrollKeyboardOffScreenWhenVisible(enabled)
    }

    fun setScrollKeyboardOnScreenWhenNotVisible(view: KeyboardGestureAreaReactViewGroup, enabled: Boolean) {
        view.setScrollKeyboardOnScreenWhenNotVisible(enabled)
    }

    companion object {
        const val VIEW_NAME = "KeyboardGestureArea"
    }
}
