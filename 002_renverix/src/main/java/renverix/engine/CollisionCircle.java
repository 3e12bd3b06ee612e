/*
 * Circle collider centred on the inherited position, tested exactly against other circles, by
 * bounding square against boxes, and for containment inside an Android Rect.
 */
package renverix.engine;

import android.graphics.Rect;

public class CollisionCircle extends CollisionSkin{
	private static final long serialVersionUID = 8458104918666384625L;
	public float radius;
	
	public CollisionCircle()
	{
		super();
		isActive = false;
		radius = 0;
		collisionType = CollisionSkin.COLLISION_CIRCLE;
	}
	
	public void SetRadius(float radius)
	{
		this.radius = radius;
	}
	
	public float GetRadius()
	{
		return radius;
	}
	
	public boolean colliding(CollisionSkin target)
	{
		if(!isActive || !target.isActive)
		{
			return false;
		}
		else if(target.collisionType == CollisionSkin.COLLISION_CIRCLE)
		{
			// Comparing squared values avoids a square root, and the strict test means circles
			// that only touch do not collide. Example: radii 1 and 2 at distance 3 give 9 > 9,
			// which is false.
			float distanceSquared = this.distanceSquared(target.positionX, target.positionY);
			float radiusSum = this.radius + ((CollisionCircle)target).radius;
			if(radiusSum * radiusSum > distanceSquared)
			{
				return true;
			}else
			{
				return false;
			}
		}
		else if(target.collisionType == CollisionSkin.COLLISION_BOX)
		{
			// Against a box the circle is treated as its bounding square, matching the test in
			// CollisionBox.
			if(positionY + radius < target.positionY - ((CollisionBox)target).yHalfExtent)
			    return false;
			if(positionY - radius > target.positionY + ((CollisionBox)target).yHalfExtent)
		        return false;
			if(positionX + radius < target.positionX - ((CollisionBox)target).xHalfExtent)
		        return false;
			if(positionX - radius > target.positionX + ((CollisionBox)target).xHalfExtent)
				return false;
			
			    return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * True only when the circle's bounding square lies fully inside the rectangle, with top as the
	 * smaller y; only this circle's active flag is checked.
	 */
	public boolean colliding(Rect target)
	{
		if(!isActive)
		{
			return false;
		}
		else
		{
			 if(positionY + radius > target.bottom)
			     return false;
			 if(positionY - radius < target.top)
				 return false;
			 if(positionX - radius < target.left)
				 return false;
			 if(positionX + radius > target.right)
				 return false;
			
			 return true;
			
		}
	}
}
