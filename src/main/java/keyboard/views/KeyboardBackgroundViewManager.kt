package keyboard.views

import com.facebook.react.uimanager.ThemedReactContext
import com.reactnativekeyboardcontroller.views.background.KeyboardBackgroundViewGroup

class KeyboardBackgroundViewManager {
    /**
     * Each call returns a new view bound to the given context.
     */
    fun createView(reactContext: ThemedReactContext): KeyboardBackgroundViewGroup {
        return KeyboardBackgroundViewGroup(reactContext)
    }

    companion object {
        const val VIEW_NAME = "KeyboardBackgroundView"
    }
}
