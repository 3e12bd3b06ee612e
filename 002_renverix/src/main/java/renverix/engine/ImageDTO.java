/*
 * Lazily created single instance sharing one off-screen Bitmap and a Canvas that draws into it,
 * both held in static fields.
 */
package renverix.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class ImageDTO
{
	private static ImageDTO instance = null;
	private static Bitmap image;
	private static Canvas canvas;
	private ImageDTO() {
		// Creating the instance resets the shared bitmap and canvas to null.
		image = null;
		canvas = null;
	}
	
	public static ImageDTO getInstance(){
	 if (instance == null) {
	 instance = new ImageDTO();
	 }
	 return instance;
	}

	public void setImage(Bitmap image)
	{
		ImageDTO.image = image;
	}
	
	public Bitmap getImage()
	{
		return image;
	}
	
	public void setCanvas(Canvas canvas)
	{
		ImageDTO.canvas = canvas;
	}
	
	public Canvas getCanvas()
	{
		return canvas;
	}
	
	public void init(Canvas c)
	{
		// Replaces both with an ARGB_4444 bitmap the size of the given canvas and a new canvas
		// that draws into that bitmap.
		image = Bitmap.createBitmap(c.getWidth(), c.getHeight(), Bitmap.Config.ARGB_4444);
		canvas = new Canvas(image);
	}
}
