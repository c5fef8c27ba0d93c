/*
 * Serializable holder for one language's update text: a language key paired with its content, read
 * and written through plain getters and setters.
 */
package com.obrotro.moduleupgrade.beans;

import java.io.Serializable;

/**
 * One language's update text in UpgradeBeans.list, e.g. {"languageKey":"en",
 * "multiLanguageupdateContent":"..."}.
 */
public class ContentList implements Serializable {
    String languageKey;
    /**
     * Named exactly like the JSON key shown above, including the lower-case u.
     */
    String multiLanguageupdateContent;

    public String getLanguageKey() {
        return languageKey;
    }

    public String getMultiLanguageupdateContent() {
        return multiLanguageupdateContent;
    }

    public void setLanguageKey(String languageKey) {
        this.languageKey = languageKey;
    }

    public void setMultiLanguageupdateContent(String multiLanguageupdateContent) {
        this.multiLanguageupdateContent = multiLanguageupdateContent;
    }
}
