/*
 * Returns the language saved under PREFS_OS_LANGUAGE, or "en" when none is saved; prefs must be
 * non-null when read.
 */
package app.language;

import preferences.PreferenceStore;
import preferences.PreferenceUtil;

import java.util.Objects;

public class PrefsLanguageProvider implements LanguageProvider {

    public final PreferenceStore prefs;

    public PrefsLanguageProvider(PreferenceStore prefs) {
        this.prefs = prefs;
    }

    @Override
    public String getLanguage() {
        Objects.requireNonNull(prefs);
        return PreferenceUtil.getString(PreferenceUtil.PREFS_NAME, "PREFS_OS_LANGUAGE", "en");
    }
}
