/*
 * A menu entry that switches the application's locale to the one given at construction. It extends
 * ToggleAction so it can back a selectable item. Its label names the language both in that
 * language itself and in the JVM's default locale.
 */
package com.daltevex.util.swing.action;

import com.daltevex.resources.ResourcesModel;
import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;

import java.awt.event.ActionEvent;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

/**
 * Sets the language.
 *
 */
public class LanguageAction extends ToggleAction {

    private String key;
    private Locale locale;
    private ResourcesModel resources;

    /**
     * ToggleAction's no-argument constructor runs implicitly, so the action starts unselected and
     * without a name until updateName runs.
     */
    public LanguageAction(String key, Locale locale, ResourcesModel resources, final PropertiesModel propertiesModel) {

        this.key = key;
        this.locale = locale;
        this.resources = resources;

        // The label depends only on the locale, not on the properties model. The listener
        // recomputes the same text, which only differs if the JVM's default locale has changed
        // since.
        updateName(propertiesModel);

        if (propertiesModel != null) {
            propertiesModel.addPropertiesListener(new PropertiesListener() {
                public void propertiesChanged(PropertiesEvent event) {
                    updateName(propertiesModel);
                }
            });
        }
    }

    public LanguageAction(String key, String languageCode, ResourcesModel resources, PropertiesModel propertiesModel) {
        // The country is taken from the resources' current locale, so language code de with a
        // current locale of en_US yields de_US.
        this(key, new Locale(languageCode, resources.getLocale().getCountry()), resources, propertiesModel);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Only changes the locale on resources; ToggleAction's flip of the selected state is not
        // performed here.
        resources.setLocale(locale);
    }

    private void updateName(PropertiesModel propertiesModel) {
        final String displayName = StringUtils.capitalize(locale.getDisplayName());
        final String nativeDisplayName = StringUtils.capitalize(locale.getDisplayName(locale));

        String label;
        // For a locale with language de under an English default locale, the two names differ and
        // the label reads Deutsch / German. When the default locale has the same language, only
        // one name is shown.
        if (displayName.equals(nativeDisplayName)) {
            label = displayName;
        } else {
            label = nativeDisplayName + " / " + displayName;
        }

        putValue(NAME, label);
        putValue(SHORT_DESCRIPTION, label);
    }

    /**
     * Returns the language part only, without the country.
     */
    public String getISOCode() {
        return locale.getLanguage();
    }

    @Override
    public String toString() {
        return getClass().getName() + "[isoCode=" + getISOCode() + "]";
    }
}
