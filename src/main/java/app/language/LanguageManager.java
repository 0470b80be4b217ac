/*
 * Picks a language source once, when constructed: the preference provider if PREFS_OS_LANGUAGE has
 * a saved value, otherwise the default provider; the newest instance is kept statically.
 */
package app.language;

import preferences.PreferenceStore;
import preferences.PreferenceUtil;

import java.util.Objects;

public class LanguageManager {

    public LanguageProvider provider;

    public static LanguageManager instance;

    public LanguageManager(PreferenceStore prefs) {
        instance = this;

        Objects.requireNonNull(prefs);
        if (PreferenceUtil.getString(PreferenceUtil.PREFS_NAME, "PREFS_OS_LANGUAGE", null) != null) {
            this.provider = new PrefsLanguageProvider(prefs);
        } else {
            this.provider = new DefaultLanguageProvider();
        }
    }

    public String getLanguage() {
        return this.provider.getLanguage();
    }
}
