/*
 * Abstract base for colliders, holding a position, an active flag and a type tag that subclasses
 * read to cast the other collider in colliding.
 */
package renverix.engine;

import java.io.Serializable;

abstract class CollisionSkin implements Serializable{

	private static final long serialVersionUID = 1309505922051957643L;
	
	public float positionX;
	public float positionY;
	public boolean isActive;
	public final static int COLLISION_BOX = 0;
	public final static int COLLISION_CIRCLE = 1;
	/**
	 * Each subclass must set this to match its own class, because colliding casts the target by
	 * this value alone.
	 */
	protected int collisionType = COLLISION_BOX;
	
	public void SetActive(boolean active)
	{
		this.isActive = active;
	}
	
	public boolean isActive()
	{
		return isActive;
	}
	
	public void setPosition(Vector2f position)
	{
		this.positionX = position.x;
		this.positionY = position.y;
	}
	
	public void setPosition(float x, float y)
	{
		this.positionX = x;
		this.positionY = y;
	}
	
	public float getPositionX()
	{
		return positionX;
	}
	
	public float getPositionY()
	{
		return positionY;
	}
	
	public Vector2f getPosition()
	{
		// Returns a new vector on each call, so changing it does not move the collider.
		return new Vector2f(positionX,positionY);
	}
	
	public float distance(float x, float y)
	{
		 return (float) Math.sqrt(Math.pow(positionX - x,2) + Math.pow(positionY - y,2));
	}
	
	public float distanceSquared(float x, float y)
	{
		
		 // Squared distance skips the square root when only comparisons are needed.
		 return (float) (Math.pow(positionX - x,2) + Math.pow(positionY - y,2));
	}
	
	abstract boolean colliding(CollisionSkin target);
	
	
}
