package renverix.engine;

import java.io.Serializable;

/**
 * A point or direction in the plane.
 */
public class Vector2f implements Serializable
{
	private static final long serialVersionUID = 1L;

	public float x;
	public float y;

	public Vector2f(float x, float y)
	{
		this.x = x;
		this.y = y;
	}
}
