package renverix.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(manifest = Config.NONE)
public class DrawManagerTest
{
	@Test
	public void drawsLoadedDrawablesByTheirPositionInTheList()
	{
		Context context = RuntimeEnvironment.getApplication();
		DrawManager drawManager = new DrawManager(context);
		drawManager.loadArray(Arrays.asList(android.R.drawable.star_big_on, android.R.drawable.screen_background_dark));
		assertTrue(drawManager.isReady);

		Drawable star = context.getResources().getDrawable(android.R.drawable.star_big_on, null);
		assertEquals(star.getIntrinsicWidth(), drawManager.getBitmap(0).getWidth());
		assertEquals(1, drawManager.getBitmap(1).getWidth());

		final List<Object[]> drawn = new ArrayList<Object[]>();
		Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888))
		{
			@Override
			public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint)
			{
				drawn.add(new Object[] {bitmap, src, dst});
			}
		};
		drawManager.setCanvas(canvas);
		Rect crop = new Rect(0, 0, 10, 10);
		Rect seat = new Rect(20, 20, 40, 40);
		drawManager.draw(0, crop, seat, null);

		assertEquals(1, drawn.size());
		assertSame(drawManager.getBitmap(0), drawn.get(0)[0]);
		assertSame(crop, drawn.get(0)[1]);
		assertSame(seat, drawn.get(0)[2]);
	}
}
