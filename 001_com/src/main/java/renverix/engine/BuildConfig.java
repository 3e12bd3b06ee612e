package renverix.engine;

public final class BuildConfig {
	public static final boolean DEBUG = true;
}
