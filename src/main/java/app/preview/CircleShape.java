/*
 * Fills a circle in the progress bar's backgroundColor, centred in the shape's bounds with radius
 * half the width; a 40×60 shape gets centre (20, 30) and radius 20.
 */
package app.preview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.shapes.Shape;

import com.zx.core.code.view.CircularProgressBar;

public class CircleShape extends Shape {
   public final CircularProgressBar progressBar;

   public CircleShape(CircularProgressBar progressBar) {
      this.progressBar = progressBar;
   }

   @Override
   public void draw(Canvas canvas, Paint paint) {
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(this.progressBar.backgroundColor);
      canvas.drawCircle((float)this.getWidth() / 2.0f, (float)this.getHeight() / 2.0f, (float)this.getWidth() / 2.0f, paint);
   }
}
