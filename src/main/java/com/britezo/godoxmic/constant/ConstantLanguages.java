/*
 * Language tags: two-letter language codes, plus the script-tagged "zh-hant" for Traditional
 * Chinese.
 */
package com.britezo.godoxmic.constant;

public class ConstantLanguages {
    /**
     * English
     */
    public static final String ENGLISH = "en";

    /**
     * Simplified Chinese
     */
    public static final String SIMPLIFIED_CHINESE = "zh";

    /**
     * 繁体中文
     */
    public static final String TRADITIONAL_CHINESE = "zh-hant";
    /**
     * Hindi Language
     */
    public static final String HINDI = "hi";
    /**
     * FRANCE holds the French language code "fr", not a country code.
     */
    public static final String FRANCE = "fr";
    public static final String GERMAN = "de";
    public static final String ITALIAN = "it";

}
