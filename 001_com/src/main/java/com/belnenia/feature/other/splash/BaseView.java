package com.belnenia.feature.other.splash;

/**
 * A screen the splash's delayed navigation can resume.
 */
public interface BaseView {
    void proceed();
}
