// Stand-in for Firebase Performance's session manager: a session can't be sent here, so the
// updated one is only kept.
package com.google.firebase.perf.session;

import android.content.Context;

import perfsession.TraceSession;

public class SessionManager {
  public TraceSession perfSession;

  public static void b(SessionManager manager, Context context, TraceSession session) {
    manager.perfSession = session;
  }
}
