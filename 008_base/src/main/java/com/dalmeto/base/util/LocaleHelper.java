package com.dalmeto.base.util;

import com.dalmeto.base.exception.DWLDataInvalidException;

import java.util.HashMap;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Maps locales to the language type codes of the code tables. The known locales come from the
 * common property "locale_lang_ids", a comma separated list of locale:langId pairs such as
 * "en:100,fr:200"; English ("en") must be among them.
 */
public class LocaleHelper {

    private static final String LOCALE_LANG_IDS = "locale_lang_ids";
    private static final String ENGLISH_LOCALE = "en";

    /** Locale to language type code (Long). */
    private static HashMap localeLanguages = null;

    /**
     * @throws DWLDataInvalidException if the locale is not known
     */
    public static Long getLanguage(String locale) throws DWLDataInvalidException {
        Long langId = (locale == null) ? null : (Long) getLocaleLanguages().get(locale.trim());
        if (langId == null) {
            throw new DWLDataInvalidException(locale);
        }
        return langId;
    }

    public static Long getEnglishLangID() {
        return (Long) getLocaleLanguages().get(ENGLISH_LOCALE);
    }

    /**
     * @return for each known language type code (as a String), a Vector of the codes to look in,
     *         in order: the language itself, then English
     */
    public static HashMap getLanguageHierarchy() {
        HashMap hierarchy = new HashMap();
        String english = getEnglishLangID().toString();
        java.util.Iterator it = getLocaleLanguages().values().iterator();
        while (it.hasNext()) {
            String langId = it.next().toString();
            Vector fallback = new Vector();
            fallback.addElement(langId);
            if (!langId.equals(english)) {
                fallback.addElement(english);
            }
            hierarchy.put(langId, fallback);
        }
        return hierarchy;
    }

    /**
     * @return the locale if it is known, else its language alone if that is known, else English
     */
    public static String resolveLocale(String locale) {
        if (locale != null) {
            String trimmed = locale.trim();
            if (getLocaleLanguages().containsKey(trimmed)) {
                return trimmed;
            }
            int sep = trimmed.indexOf('_');
            if (sep > 0 && getLocaleLanguages().containsKey(trimmed.substring(0, sep))) {
                return trimmed.substring(0, sep);
            }
        }
        return ENGLISH_LOCALE;
    }

    public static String getServerLocale() {
        return Locale.getDefault().toString();
    }

    private static synchronized HashMap getLocaleLanguages() {
        if (localeLanguages == null) {
            HashMap map = new HashMap();
            StringTokenizer pairs = new StringTokenizer(DWLCommonProperties.getOptionalProperty(LOCALE_LANG_IDS), ",");
            while (pairs.hasMoreTokens()) {
                String pair = pairs.nextToken();
                int sep = pair.indexOf(':');
                map.put(pair.substring(0, sep).trim(), Long.valueOf(pair.substring(sep + 1).trim()));
            }
            localeLanguages = map;
        }
        return localeLanguages;
    }
}
