package com.belnenia.di.component;

/**
 * Gives a screen its dependencies; screens pass themselves to {@link #inject}.
 */
public interface ActivityComponent {
    void inject(Object target);
}
