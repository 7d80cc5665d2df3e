/*
 * Animates falling bitmap particles over a blurred background, spawning, moving, drawing and
 * culling them on each draw pass while hasEffect is set. configure supplies the bitmaps, speed
 * limit, particle cap, wind force, wind flag and alpha, and must run before effect drawing, since
 * drawEffects depends on all of them. Live particles sit in one set, and off-screen ones are
 * gathered in a second set and removed after the loop. The invalidate call at the end requests the
 * next frame, keeping the animation going.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.velsarix.musicplayer.mp3player.entity.EffectEntity;
import com.velsarix.musicplayer.mp3player.mediastore.BitmapEffectHelper;
import com.velsarix.musicplayer.mp3player.mediastore.BitmapUtils;
import com.velsarix.musicplayer.mp3player.rating.EffectImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

public class WindEffectView extends EffectImageView {

  private Paint paint;
  private boolean windEnabled;
  private int alpha;
  private int maxCount;
  private ArrayList<Bitmap> bitmaps;
  private int speedRange;
  private int windForce = 0;
  private Set<EffectEntity> effects = new HashSet<>();
  private Set<EffectEntity> removeThese = new HashSet<>();
  private Random random = new Random();

  public WindEffectView(Context context) {
    super(context);
  }

  private void drawEffects(Canvas canvas) {
    // Spawn one new particle above the top edge while below the limit
    if (effects.size() < maxCount) {
      // nextInt(4) yields 0..3, so three of the four values (0, 1, 2) give a particle that follows
      // windForce.
      boolean hasWind = random.nextInt(4) != 3;
      // bitmaps must be non-empty, because nextInt throws IllegalArgumentException for a bound of
      // zero.
      int bitmapIndex = random.nextInt(bitmaps.size());
      float initX = canvas.getWidth() * random.nextFloat();
      // The negative y places the new particle above the top edge.
      float initY = -bitmaps.get(bitmapIndex).getWidth();
      // The speed lies in 1..speedRange, for example 1..5 when speedRange is 5; speedRange must be
      // positive.
      int speed = random.nextInt(speedRange) + 1;
      effects.add(new EffectEntity(initX, initY, speed, bitmaps.get(bitmapIndex), hasWind, windEnabled, alpha));
    }
    for (EffectEntity effect : effects) {
      if (effect.isHasWind()) {
        effect.updatePositionHasWind(windForce);
      } else {
        effect.updatePositionNoWind();
      }
      canvas.drawBitmap(effect.getBitmap(), effect.getX(), effect.getY(), paint);
      // A particle is dropped once it is fully past the right edge, fully past the left edge, or
      // below the bottom. Nothing removes a particle above the top, so freshly spawned ones
      // survive.
      if (effect.getX() > canvas.getWidth() || effect.getX() < -effect.getBitmap().getWidth()
              || effect.getY() > canvas.getHeight()) {
        removeThese.add(effect);
      }
    }
    // Removal waits until after the loop, because removing from a HashSet during its for-each loop
    // can throw ConcurrentModificationException.
    effects.removeAll(removeThese);
    removeThese.clear();
    invalidate();
  }

  public void configure(Bitmap blurBG, ArrayList<Bitmap> bitmaps, int speed, int count, int windForce, boolean windEnabled, int alpha) {
    setWillNotDraw(false);
    this.setBackgroundDrawable(BitmapUtils.bitmapToDrawable(context, blurBG));
    this.bitmaps = bitmaps;
    this.speedRange = speed;
    this.maxCount = count;
    this.windForce = windForce;
    this.windEnabled = windEnabled;
    this.alpha = alpha;
    this.paint = BitmapEffectHelper.createPaint();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (hasEffect) {
      drawEffects(canvas);
    }
  }
}
