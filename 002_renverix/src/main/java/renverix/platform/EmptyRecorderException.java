package renverix.platform;

/**
 * Thrown by RecordingManager when it holds no movement to read or delete.
 */
public class EmptyRecorderException extends Exception
{
	private static final long serialVersionUID = 1L;

	public EmptyRecorderException(String message)
	{
		super(message);
	}
}
