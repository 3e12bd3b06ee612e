/*
 * Circle-shaped collision skin that tests overlap with another skin, choosing the test by the
 * target's collisionType, or tests whether the circle lies inside an Android Rect. Both tests
 * return false while this skin is inactive, and the constructor leaves it inactive.
 */
package renverix.engine;

import android.graphics.Rect;

public class CollisionCircle extends CollisionSkin
{
	private static final long serialVersionUID = 8458104918666384625L;
	public float radius;

	public CollisionCircle()
	{
		isActive = false;
		radius = 0;
		collisionType = 1;
	}
	
	public void SetRadius(float radius)
	{
		this.radius = radius;
	}
	
	public float GetRadius()
	{
		return radius;
	}

	@Override
	public boolean colliding(CollisionSkin target)
	{
		if (this.isActive && target.isActive)
			switch (target.collisionType)
			{
				// circle
				case 1:
				{
					// The sum of the radii is squared so it can be compared with the squared
					// distance without a square root. Radii 2 and 3 give 25, so centres 4 apart
					// (16) collide while centres exactly 5 apart do not.
					float distanceSquared = distanceSquared(target.positionX, target.positionY);
					float radiiSquared = radius + ((CollisionCircle) target).radius;
					radiiSquared *= radiiSquared;

					return radiiSquared > distanceSquared;
				}
				// box
				case 0:
				{
					CollisionBox tempTarget = (CollisionBox) target;
					if ( this.positionY + radius < tempTarget.positionY - tempTarget.yHalfExtent ) return false;
					if ( this.positionY - radius > tempTarget.positionY + tempTarget.yHalfExtent ) return false;
					if ( this.positionX + radius < tempTarget.positionX - tempTarget.xHalfExtent ) return false;
					if ( this.positionX - radius > tempTarget.positionX + tempTarget.xHalfExtent ) return false;
					
					return true;
				}
			}
		return false;
	}
	
	public boolean colliding(Rect target)
	{
		if (this.isActive)
		{
			if (positionY + radius > target.bottom) return false;
			if (positionY - radius < target.top) return false;
			if (positionX - radius < target.left) return false;
			if (positionX + radius > target.right) return false;
			
			return true;
		}
		return false;
	}
}
