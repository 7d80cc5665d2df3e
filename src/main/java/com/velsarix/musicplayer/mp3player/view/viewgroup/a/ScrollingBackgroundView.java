/*
 * Draws a blurred background with a pattern bitmap scrolling downward in a loop while hasEffect is
 * set. configure must run before any effect drawing, because onDraw then calls drawScrolling,
 * which uses the bitmaps and loop height that configure sets. Each drawScrolling pass moves both
 * pattern bitmaps down one pixel and calls invalidate, so redrawing continues frame after frame.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.velsarix.musicplayer.mp3player.mediastore.BitmapUtils;
import com.velsarix.musicplayer.mp3player.mediastore.ScreenUtils;
import com.velsarix.musicplayer.mp3player.rating.EffectImageView;

public class ScrollingBackgroundView extends EffectImageView {

  private Bitmap bitmapA;
  private Bitmap bitmapB;
  private int loopHeight;
  private int offsetA;
  private int offsetB;

  public ScrollingBackgroundView(Context context) {
    super(context);
  }

  // Two copies scroll down one screen height apart so the pattern loops seamlessly
  private void drawScrolling(Canvas canvas) {
    canvas.drawBitmap(bitmapA, 0, offsetA, null);
    offsetA += 1;
    canvas.drawBitmap(bitmapB, 0, offsetB, null);
    offsetB += 1;
    // With a 1920-pixel screen, offsetA runs 0..1919 and offsetB runs -1920..-1. After 1920 frames
    // both wrap on the same pass, so they stay exactly one screen apart.
    if (offsetA >= loopHeight) {
      offsetA = 0;
    }
    if (offsetB >= 0) {
      offsetB = -loopHeight;
    }
    invalidate();
  }

  public void configure(Bitmap blurBG, Bitmap ptn) {
    // Without this call the view could skip onDraw entirely and the scrolling would never appear.
    setWillNotDraw(false);
    this.setBackgroundDrawable(BitmapUtils.bitmapToDrawable(context, blurBG));
    this.bitmapA = Bitmap.createBitmap(ptn);
    this.bitmapB = Bitmap.createBitmap(ptn);
    // The loop length is the screen height, not the view's own height.
    loopHeight = ScreenUtils.getScreenHeight(context);
    offsetA = 0;
    offsetB = -loopHeight;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (hasEffect) {
      drawScrolling(canvas);
    }
  }
}
