/*
 * Keeps one process-wide language code in a static field and maps language codes to language
 * types.
 */
package app.localmode.launcher;

import com.renneto.constant.SupportedLanguageType;

import java.util.Locale;

/**
 * The language the React Native side works in (it passes it with each call), and the language
 * index of a language code.
 */
public class LocaleHelper {
    /**
     * Set from the default locale when the class loads, before any setLanguage call.
     */
    private static String language = Locale.getDefault().getLanguage();

    public static void setLanguage(String lang) {
        language = lang;
    }

    public static String getLanguage() {
        return language;
    }

    public static String getLocaleTag() {
        // A round trip through Locale, so "zh-tw" comes back as "zh-TW".
        return Locale.forLanguageTag(language).toLanguageTag();
    }

    /** The SupportedLanguageType type of a language code ("zh-tw" included); English's for an unsupported one. */
    public static int getLanguageIndex(String lang) {
        // Case-insensitive match on each type's code; a null code matches none and gives English.
        for (SupportedLanguageType type : SupportedLanguageType.values()) {
            if (type.getCode().equalsIgnoreCase(lang)) {
                return type.getType();
            }
        }
        return SupportedLanguageType.EN.getType();
    }
}
