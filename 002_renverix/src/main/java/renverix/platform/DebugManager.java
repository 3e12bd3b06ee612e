package renverix.platform;

import android.util.Log;

/**
 * Log calls of the library, one per android.util.Log level it uses.
 */
public class DebugManager
{
	public static void v(String tag, String msg)
	{
		Log.v(tag, msg);
	}

	public static void d(String tag, String msg)
	{
		Log.d(tag, msg);
	}

	public static void i(String tag, String msg)
	{
		Log.i(tag, msg);
	}

	public static void e(String tag, String msg)
	{
		Log.e(tag, msg);
	}
}
