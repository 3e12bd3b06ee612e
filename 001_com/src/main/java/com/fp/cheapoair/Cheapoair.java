package com.fp.cheapoair;

import android.app.Activity;

/**
 * The root of the app's screens, which the splash and home screens close together with themselves
 * when the user backs out. The splash screen starts the app here and is itself the task's first
 * screen, so no other root is kept: getRoot gives null, and closing a null root does nothing.
 */
public class Cheapoair {

	private static Activity root;

	public static Activity getRoot() {
		return root;
	}
}
