/*
 * Builds a context whose resources resolve in a chosen language, taken from the system's first
 * locale or a SupportedLanguageType entry; callers must use the returned context in place of the
 * one they passed.
 */
package locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import com.renneto.constant.SupportedLanguageType;

import java.util.Locale;

/**
 * Applies the app's language index to a context. Index 0 follows the system; the others are the
 * types of SupportedLanguageType.
 */
public class LocaleWrapper {

    /** A context whose resources use the locale of the given language index. */
    public static Context wrap(Context context, int index) {
        Locale locale = index == 0 ? getSystemLocale(context) : getLocaleForIndex(index);
        // The configuration is copied so the given context keeps its own locale; setLocales also
        // sets the locale list that resource lookup consults.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        configuration.setLocales(new LocaleList(locale));
        return context.createConfigurationContext(configuration);
    }

    /** The device's own first locale, whatever the app has set. */
    public static Locale getSystemLocale(Context context) {
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    /** The locale of a SupportedLanguageType type; English for an unknown one. */
    public static Locale getLocaleForIndex(int index) {
        for (SupportedLanguageType type : SupportedLanguageType.values()) {
            if (type.getType() == index) {
                // Language is the code's first two characters, so a code like "pt-BR" with country
                // "BR" gives pt_BR.
                return new Locale(type.getCode().substring(0, 2), type.getCountry());
            }
        }
        return Locale.ENGLISH;
    }
}
