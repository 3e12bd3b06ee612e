/*
 * Defers one static call that takes two strings, so it can be queued wherever a Runnable is
 * accepted. The constructor stores the pair and the selector, and run later passes the strings on
 * unchanged, first then second.
 */
package app.dispatch2;

import com.facebook.appevents.UserDataStore;
import com.facebook.appevents.suggestedevents.ViewOnClickListener;

// Runs a two-string call on ViewOnClickListener (kind 0) or UserDataStore (any other kind).
public final class StringPairRunnable implements Runnable {
    public final int kind;
    public final String first, second;

    public StringPairRunnable(String s, String s2, int kind) {
        this.kind = kind;
        this.first = s;
        this.second = s2;
    }
    @Override
	public final void run() {
        switch (this.kind) {
            case 0: {
                ViewOnClickListener.Companion.a(this.first, this.second);
                break;
            }
            default: {
                UserDataStore.b(this.first, this.second);
                break;
            }
        }
	}
}
