/*
 * A FrameLayout that stores an outline alpha and implements Animatable with a running flag and a
 * start time. start posts the runnable only when the state moves from stopped to running; stop
 * only clears the flag.
 */
package com.taldevik.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

public class OutlineContainer extends FrameLayout implements Animatable {

  private float outlineAlpha;
  private long startTime;
  private boolean running;
  private Runnable runnable;

  protected OutlineContainer(Context context) {
    super(context);
  }

  @Override
  public boolean isRunning() {
    return running;
  }

  public void setOutlineAlpha(float alpha) {
    outlineAlpha = alpha;
  }

  @Override
  public void start() {
    if (!running) {
      running = true;
      // Uses the animation clock, the same time base that view animations run on.
      startTime = AnimationUtils.currentAnimationTimeMillis();
      post(runnable);
    }
  }

  @Override
  public void stop() {
    if (running) {
      running = false;
    }
  }
}
