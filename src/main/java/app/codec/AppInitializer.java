/*
 * Copies the default locale's language into LocaleHelper; the locale is read at call time, so a
 * later change needs another call.
 */
package app.codec;

import android.content.Context;

import app.localmode.launcher.LocaleHelper;

import java.util.Locale;

/**
 * What the app sets up once its locale is applied.
 */
public class AppInitializer {

    /** The language handed to the screens (LocaleHelper) follows the locale the app applied at its start. */
    public static void init(Context context) {
        LocaleHelper.setLanguage(Locale.getDefault().getLanguage());
    }
}
