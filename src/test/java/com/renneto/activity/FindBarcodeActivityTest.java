/*
 * Robolectric tests that build FindBarcodeActivity and check its title, its back button, the
 * locale it takes from a stored integer preference, and the bold-text attribute of SubButton. Only
 * the locale test writes preferences, and screenLocale builds a fresh activity on each call so
 * each build reads the latest stored value.
 */
package com.renneto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import app.localmode.launcher.LocaleHelper;

import com.draradex.commonutil.apputil.AppConfigReader;
import com.draradex.commonwidget.widget.SubButton;
import com.draradex.solarmanbusiness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Locale;

import prefs.PrefKeys;

/** The barcode help page, and the language its base activity takes from the stored preference. */
@RunWith(RobolectricTestRunner.class)
public class FindBarcodeActivityTest {

    @Test
    public void helpPageOpensAndBackClosesIt() {
        Activity activity = Robolectric.buildActivity(FindBarcodeActivity.class).setup().get();
        assertEquals(activity.getString(R.string.find_bar_code_activity_1),
                ((android.widget.TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertFalse(activity.isFinishing());
        // Clicking back is expected to finish the activity, which flips isFinishing from false to
        // true.
        activity.findViewById(R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "fr")
    public void storedLanguageIndexSelectsTheScreenLocale() {
        Context app = RuntimeEnvironment.getApplication();
        // The helper maps codes to stored indexes: "de" gives 5, "zh-TW" gives 105, and the
        // unknown "xx" falls back to 2.
        assertEquals(5, LocaleHelper.getLanguageIndex("de"));
        assertEquals(105, LocaleHelper.getLanguageIndex("zh-TW"));
        assertEquals(2, LocaleHelper.getLanguageIndex("xx"));

        // With no index stored yet, the screen follows the "fr" qualifier from @Config.
        assertEquals(Locale.FRENCH.getLanguage(), screenLocale().getLanguage());
        AppConfigReader.putInt(app, PrefKeys.LOCALE_KEY, LocaleHelper.getLanguageIndex("de"));
        assertEquals(Locale.GERMAN, screenLocale());
        // Writing 105 directly, the same index "zh-TW" produced above, must map back to
        // Traditional Chinese.
        AppConfigReader.putInt(app, PrefKeys.LOCALE_KEY, 105);
        assertEquals(Locale.TRADITIONAL_CHINESE, screenLocale());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void boldButtonDrawsItsTextBold() {
        // The attribute set carries isBtnTextBold as "true", which the button must turn into
        // fake-bold paint.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.isBtnTextBold, "true").build();
        assertTrue(new SubButton(RuntimeEnvironment.getApplication(), attrs).getPaint().isFakeBoldText());
    }

    private static Locale screenLocale() {
        Activity activity = Robolectric.buildActivity(FindBarcodeActivity.class).setup().get();
        return activity.getResources().getConfiguration().getLocales().get(0);
    }
}
