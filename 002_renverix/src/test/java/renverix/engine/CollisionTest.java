package renverix.engine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(manifest = Config.NONE)
public class CollisionTest
{
	private static CollisionBox box(float x, float y)
	{
		CollisionBox box = new CollisionBox();
		box.setPosition(x, y);
		box.SetActive(true);
		return box;
	}

	private static CollisionCircle circle(float x, float y, float radius)
	{
		CollisionCircle circle = new CollisionCircle();
		circle.setPosition(new Vector2f(x, y));
		circle.SetRadius(radius);
		circle.SetActive(true);
		return circle;
	}

	@Test
	public void boxesTouchingAtAnEdgeCollideCirclesTouchingDoNot()
	{
		assertTrue(box(0, 0).colliding(box(2, 0)));
		assertFalse(box(0, 0).colliding(box(2.5f, 0)));

		assertFalse(circle(0, 0, 2).colliding(circle(5, 0, 3)));
		assertTrue(circle(0, 0, 2).colliding(circle(4.9f, 0, 3)));

		assertTrue(box(0, 0).colliding(circle(3, 0, 2)));
		assertTrue(circle(3, 0, 2).colliding(box(0, 0)));
	}

	@Test
	public void inactiveSkinsNeverCollide()
	{
		CollisionBox sleeping = box(0, 0);
		sleeping.SetActive(false);
		assertFalse(box(0, 0).colliding(sleeping));
		assertFalse(new CollisionCircle().colliding(circle(0, 0, 1)));
	}

	@Test
	public void aCircleIsInARectOnlyWhenWhollyInside()
	{
		Rect screen = new Rect(0, 0, 100, 50);
		assertTrue(circle(50, 25, 25).colliding(screen));
		assertFalse(circle(50, 40, 20).colliding(screen));
	}
}
