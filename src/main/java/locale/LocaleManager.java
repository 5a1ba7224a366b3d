/*
 * Process-wide singleton with one language tag; it stays null until setLocaleTag, and each call
 * replaces it.
 */
package locale;

/**
 * Holds the language tag the app starts with.
 */
public class LocaleManager {
    private static final LocaleManager INSTANCE = new LocaleManager();
    private String localeTag;

    public static LocaleManager getInstance() {
        return INSTANCE;
    }

    public void setLocaleTag(String localeTag) {
        this.localeTag = localeTag;
    }
}
