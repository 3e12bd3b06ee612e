// Stand-in for the Xtify push SDK's rich-notification inbox screen: an empty screen.
package com.xtify.rn;

import android.app.Activity;

public class RichNotifInboxActivity extends Activity {
}
