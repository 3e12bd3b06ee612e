// Stand-in for React Native's ProGuard keep annotation (com.facebook.proguard.annotations).
package com.facebook.proguard.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface DoNotStrip {
}
