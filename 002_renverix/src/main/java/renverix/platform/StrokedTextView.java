/*
 * Draws a text view's text with a grey outline: a fill paint copied from the view's own paint and
 * text colour draws the glyphs, then a stroke copy traces over them. Every constructor creates
 * both paints and the bounds rectangle through initialize, and onDraw refills them each time.
 */
package renverix.platform;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class StrokedTextView extends TextView {
  Paint fillPaint;
  Paint strokePaint;
  Rect textBounds;
  
  public StrokedTextView(Context context) {
    super(context);
    initialize();
  }
  public StrokedTextView(Context context, AttributeSet atts) {
    super(context, atts);
    initialize();
  }
  public StrokedTextView(Context context, AttributeSet atts, int defStyle) {
    super(context, atts, defStyle);
    initialize();
  }

  private void initialize() {
    fillPaint = new Paint();
    strokePaint = new Paint();
    textBounds = new Rect();
  }
  
  @Override protected void onDraw(Canvas canvas) {
    fillPaint.set(getPaint());
    fillPaint.setColor(getCurrentTextColor());
    strokePaint.set(fillPaint);
    strokePaint.setStyle(Paint.Style.STROKE);
    
    // The outline width scales with text size; a 40 px size gives a 2 px stroke.
    strokePaint.setStrokeWidth(getTextSize()*.05f);
    strokePaint.setColor(0xff616161);
    
    // Removes any shadow copied from the view's paint, so the outline is drawn without one.
    strokePaint.setShadowLayer(0, 0, 0, 0);
    strokePaint.getTextBounds(getText().toString(), 0, getText().toString().length(), textBounds);
    // The baseline is half of the view height plus text height, less bottom padding; for example,
    // height 100, text 30 and padding 5 give 60. Fill is drawn before stroke, so the outline stays
    // on top.
    if(getPaint().getTextAlign() == Paint.Align.RIGHT) {
      canvas.drawText(getText().toString(), getWidth()-getTotalPaddingRight(), 
          (getHeight()+textBounds.height())*.5f-getTotalPaddingBottom(),
          fillPaint);
      canvas.drawText(getText().toString(), getWidth()-getTotalPaddingRight(), 
          (getHeight()+textBounds.height())*.5f-getTotalPaddingBottom(),
          strokePaint);
    } else if(getPaint().getTextAlign() == Paint.Align.LEFT) {
      canvas.drawText(getText().toString(), getTotalPaddingLeft(), 
          (getHeight()+textBounds.height())*.5f-getTotalPaddingBottom(),
          fillPaint);
      canvas.drawText(getText().toString(), getTotalPaddingLeft(), 
          (getHeight()+textBounds.height())*.5f-getTotalPaddingBottom(),
          strokePaint);
    } else {
      // Centred text is placed at the view's midpoint and ignores padding.
      canvas.drawText(getText().toString(), getWidth()*.5f, (getHeight()+textBounds.height())*.5f, fillPaint);
      canvas.drawText(getText().toString(), getWidth()*.5f, (getHeight()+textBounds.height())*.5f, strokePaint);
    };
  }
}
