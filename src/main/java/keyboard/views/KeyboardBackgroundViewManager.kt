/*
 * Exposes KeyboardBackgroundViewGroup to React Native under the name KeyboardBackgroundView and
 * creates each instance from the themed context; it declares no props of its own.
 */
package keyboard.views

import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewGroupManager
import com.reactnativekeyboardcontroller.views.background.KeyboardBackgroundViewGroup

class KeyboardBackgroundViewManager : ViewGroupManager<KeyboardBackgroundViewGroup>() {
    override fun getName() = VIEW_NAME

    override fun createViewInstance(reactContext: ThemedReactContext): KeyboardBackgroundViewGroup {
        return KeyboardBackgroundViewGroup(reactContext)
    }

    companion object {
        const val VIEW_NAME = "KeyboardBackgroundView"
    }
}
