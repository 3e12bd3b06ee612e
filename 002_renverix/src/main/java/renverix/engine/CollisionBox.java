/*
 * Axis-aligned rectangle collider centred on the inherited position, tested against other boxes or
 * circles through the shared CollisionSkin type tag.
 */
package renverix.engine;

public class CollisionBox extends CollisionSkin{
	private static final long serialVersionUID = 1898403188569699718L;
	public int xHalfExtent ;
	public int yHalfExtent ;
	
	/**
	 * Starts as a 2 by 2 box that is inactive, so it collides with nothing until activated.
	 */
	public CollisionBox()
	{
		super();
		xHalfExtent = 1;
		yHalfExtent = 1;
		isActive = false;
		collisionType = CollisionSkin.COLLISION_BOX;
	}

	public boolean colliding(CollisionSkin target)
	{
		if(!isActive || !target.isActive)
		{
			return false;
		}
		
		if(target.collisionType == CollisionSkin.COLLISION_BOX)
		{
			// Two boxes miss only when they are separated on the y or x axis, and the strict
			// comparisons make touching edges count as a hit. Example: x=0 with half 1 and x=3
			// with half 2 meet at x=1, so they collide if y also overlaps.
			if(positionY + yHalfExtent < target.positionY - ((CollisionBox)target).yHalfExtent)
			    return false;
			if(positionY - yHalfExtent > target.positionY + ((CollisionBox)target).yHalfExtent)
		        return false;
			if(positionX + xHalfExtent < target.positionX - ((CollisionBox)target).xHalfExtent)
		        return false;
			if(positionX - xHalfExtent > target.positionX + ((CollisionBox)target).xHalfExtent)
				return false;
			
			    return true;
		}
		else if(target.collisionType == CollisionSkin.COLLISION_CIRCLE)
		{
			// A circle is tested as its bounding square of half side radius, so a box near the
			// square's corners also reports a hit.
			if(positionY + yHalfExtent < target.positionY - ((CollisionCircle)target).radius)
			    return false;
			if(positionY - yHalfExtent > target.positionY + ((CollisionCircle)target).radius)
		        return false;
			if(positionX + xHalfExtent < target.positionX - ((CollisionCircle)target).radius)
		        return false;
			if(positionX - xHalfExtent > target.positionX + ((CollisionCircle)target).radius)
				return false;
			
			    return true;
		}else
		{
			return false;
		}
	}
		
}
