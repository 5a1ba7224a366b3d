// Stand-in for react-native-keyboard-controller's KeyboardBackgroundViewGroup (npm, native part): a view group
// painted in the keyboard's colour (light or, in night mode, dark).
package com.reactnativekeyboardcontroller.views.background;

import android.content.res.Configuration;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.facebook.react.uimanager.ThemedReactContext;

public class KeyboardBackgroundViewGroup extends FrameLayout {
    public KeyboardBackgroundViewGroup(ThemedReactContext context) {
        super(context);
        boolean night = (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
        setBackgroundColor(Color.parseColor(night ? "#202124" : "#E8EAED"));
    }
}
