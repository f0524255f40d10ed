// Stand-in for the country picker library: the languages the country names can be loaded in.
package com.sahooz.library.countrypicker;

public enum Language {
    SIMPLIFIED_CHINESE("zh"),
    ENGLISH("en");

    /** Key of the name in this language in the shipped country list. */
    final String nameKey;

    Language(String nameKey) {
        this.nameKey = nameKey;
    }
}
