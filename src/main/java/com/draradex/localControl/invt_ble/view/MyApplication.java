/*
 * Applies the app's display language. The base context is wrapped with the stored language
 * setting, and onCreate records whether the system language is Chinese before applying the user's
 * stored choice to the application resources. Language values are 0 to follow the system, 1 for
 * simplified Chinese and 2 for English. appContext is set in onCreate and is then used by
 * applyLanguage and onConfigurationChanged.
 */
package com.draradex.localControl.invt_ble.view;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.util.DisplayMetrics;

import com.draradex.commonutil.apputil.AppConfigReader;

import constants.LanguageKeys;

import java.util.Locale;

import language.LocaleWrapper;

/**
 * 自定义应用
 */
public class MyApplication extends Application {
    /**
     * 当前应用的上下文
     */
    private static Context appContext;

    /**
     * 刷新上下文
     */
    public static void refreshContext() {
        appContext = appContext.getApplicationContext();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so it reads the stored language from newBase; a missing value
        // gives 0, which follows the system.
        super.attachBaseContext(LocaleWrapper.wrap(newBase, AppConfigReader.getInt(newBase, LanguageKeys.LANGUAGE, 0)));
    }

    /**
     * 切换应用语言
     *
     * @param language 语言类型（0：跟随系统，1：中文，2：英语）
     */
    public void applyLanguage(int language) {
        // Depends on appContext, which onCreate sets just before its own call here.
        Resources resources = appContext.getApplicationContext().getResources();

        DisplayMetrics metrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();

        // Any value other than 0, 1 or 2 keeps the current default locale.
        Locale locale = Locale.getDefault();
        if (language == 0) {
            locale = LocaleWrapper.getSystemLocale(appContext);
        } else if (language == 1) {
            locale = Locale.SIMPLIFIED_CHINESE;
        } else if (language == 2) {
            locale = Locale.ENGLISH;
        }

        configuration.locale = locale;
        configuration.setLocale(locale);

        LocaleList localList = new LocaleList(locale);
        // Both the default LocaleList and the JVM default Locale are set, so code that reads
        // either one sees the chosen language.
        LocaleList.setDefault(localList);
        configuration.setLocales(localList);

        appContext.getApplicationContext().createConfigurationContext(configuration);
        Locale.setDefault(locale);
        resources.updateConfiguration(configuration, metrics);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        LocaleWrapper.wrap(appContext, AppConfigReader.getInt(appContext, LanguageKeys.LANGUAGE, 0));
    }

    @Override
    public void onCreate() {
        super.onCreate();

        appContext = getApplicationContext();

        LocaleList localList = LocaleList.getDefault();
        if (!localList.isEmpty()) {
            Locale locale = localList.get(0);
            if (locale != null) {
                String language = locale.getLanguage();

                // 设置系统语言
                int lang = 2;
                // A null language or zh is stored as 1, and any other language, for example en or
                // fr, is stored as 2.
                if (language == null || language.equals("zh")) {
                    lang = 1;
                }
                AppConfigReader.putInt(appContext, LanguageKeys.SYSTEM_LANGUAGE, lang);
            }
        }

        // 设置用户语言
        applyLanguage(AppConfigReader.getInt(appContext, LanguageKeys.LANGUAGE, 0));
    }
}
