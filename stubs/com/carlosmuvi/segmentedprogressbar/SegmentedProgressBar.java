// Stand-in for the segmented progress bar library (com.carlosmuvi.segmentedprogressbar): one bar per segment, the current one fills over time.
package com.carlosmuvi.segmentedprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import w2.b_2;

public class SegmentedProgressBar extends View {
   public final b_2 s = new b_2(this);
   private final Paint emptyPaint = new Paint();
   private final Paint filledPaint = new Paint();
   private int segmentCount = 1;
   private int currentSegment;

   public SegmentedProgressBar(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.emptyPaint.setColor(0x66FFFFFF);
      this.filledPaint.setColor(0xFFFFFFFF);
   }

   public void setSegmentCount(int count) {
      this.segmentCount = count;
      invalidate();
   }

   // Segments before this one show full; the timer is reset for it.
   public void setCurrentSegment(int index) {
      this.currentSegment = index;
      this.s.reset();
      invalidate();
   }

   // Fills the current segment over durationMs.
   public void c(int durationMs) {
      this.s.start(durationMs);
   }

   @Override
   protected void onDraw(Canvas canvas) {
      float gap = 4 * getResources().getDisplayMetrics().density;
      float width = (getWidth() - gap * (this.segmentCount - 1)) / this.segmentCount;
      for (int i = 0; i < this.segmentCount; i++) {
         float left = i * (width + gap);
         canvas.drawRect(left, 0, left + width, getHeight(), this.emptyPaint);
         float filled = i < this.currentSegment ? 1f : i == this.currentSegment ? this.s.progress() : 0f;
         canvas.drawRect(left, 0, left + width * filled, getHeight(), this.filledPaint);
      }
   }
}
