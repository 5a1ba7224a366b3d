/*
 * Exposes KeyboardGestureAreaReactViewGroup to React Native as KeyboardGestureArea and forwards
 * four JS props unchanged to setters on the view. The manager itself keeps no state between calls.
 */
package keyboard.views

import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewGroupManager
import com.facebook.react.uimanager.annotations.ReactProp
import com.reactnativekeyboardcontroller.views.KeyboardGestureAreaReactViewGroup

class KeyboardGestureAreaViewManager : ViewGroupManager<KeyboardGestureAreaReactViewGroup>() {
    override fun getName() = VIEW_NAME

    override fun createViewInstance(reactContext: ThemedReactContext): KeyboardGestureAreaReactViewGroup {
        return KeyboardGestureAreaReactViewGroup(reactContext)
    }

    /**
     * The interpolator arrives as a string with no validation here, and the view decides how to
     * read it.
     */
    @ReactProp(name = "interpolator")
    fun setInterpolator(view: KeyboardGestureAreaReactViewGroup, interpolator: String) {
        view.setInterpolator(interpolator)
    }

    @ReactProp(name = "offset")
    fun setOffset(view: KeyboardGestureAreaReactViewGroup, offset: Double) {
        view.setOffset(offset)
    }

    /**
     * The JS name differs from the setter: enableSwipeToDismiss drives
     * setScrollKeyboardOffScreenWhenVisible.
     */
    @ReactProp(name = "enableSwipeToDismiss")
    fun setScrollKeyboardOffScreenWhenVisible(view: KeyboardGestureAreaReactViewGroup, enabled: Boolean) {
        view.setScrollKeyboardOffScreenWhenVisible(enabled)
    }

    /**
     * Likewise, showOnSwipeUp drives setScrollKeyboardOnScreenWhenNotVisible.
     */
    @ReactProp(name = "showOnSwipeUp")
    fun setScrollKeyboardOnScreenWhenNotVisible(view: KeyboardGestureAreaReactViewGroup, enabled: Boolean) {
        view.setScrollKeyboardOnScreenWhenNotVisible(enabled)
    }

    companion object {
        const val VIEW_NAME = "KeyboardGestureArea"
    }
}
