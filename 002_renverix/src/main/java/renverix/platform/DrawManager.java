package renverix.platform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * Holds a list of bitmaps loaded from drawable resources and draws them, by their position in
 * that list, onto the canvas it is given.
 */
// ***********************************************************************
public class DrawManager
// ***********************************************************************
{
	private Context context;
	private Canvas canvas;
	private Bitmap[] bitmaps = new Bitmap[0];

	/**
	 * True once loadArray has loaded every bitmap.
	 */
	public volatile boolean isReady = false;

	public DrawManager(Context context)
	{
		this.context = context;
	}

	/**
	 * Loads the drawables in order: index i of getBitmap and draw is drawableIds entry i.
	 */
	public void loadArray(List<Integer> drawableIds)
	{
		isReady = false;
		Bitmap[] loaded = new Bitmap[drawableIds.size()];
		int i = 0;
		for (Integer id : drawableIds)
		{
			loaded[i++] = loadBitmap(id);
		}
		bitmaps = loaded;
		isReady = true;
	}

	private Bitmap loadBitmap(int drawableId)
	{
		Drawable drawable = context.getResources().getDrawable(drawableId, context.getTheme());
		if (drawable instanceof BitmapDrawable)
		{
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Other drawables (shapes) are rendered at their own size, 1 px where they have none.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
				Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
		drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
		drawable.draw(new Canvas(bitmap));
		return bitmap;
	}

	public Bitmap getBitmap(int index)
	{
		return bitmaps[index];
	}

	public void setCanvas(Canvas canvas)
	{
		this.canvas = canvas;
	}

	public Canvas getCanvas()
	{
		return canvas;
	}

	/**
	 * Draws the src part of bitmap index (all of it when src is null) scaled into dst.
	 */
	public void draw(int index, Rect src, Rect dst, Paint paint)
	{
		canvas.drawBitmap(bitmaps[index], src, dst, paint);
	}

	public void drawText(String text, float x, float y, Paint paint)
	{
		canvas.drawText(text, x, y, paint);
	}
}
