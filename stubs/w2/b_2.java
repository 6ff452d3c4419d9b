// Stand-in for the segmented progress bar's drawing timer (w2.b_2): advances the current segment on a Handler.
package w2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

public final class b_2 implements Runnable {
   public final Handler a = new Handler(Looper.getMainLooper());
   // 0 idle or done, 1 running, 2 paused
   public int e;
   final View view;
   long duration;
   long elapsed;
   long last;

   public b_2(View view) {
      this.view = view;
   }

   // A paused segment continues from where it stopped; otherwise it starts from zero.
   public void start(long durationMs) {
      this.a.removeCallbacksAndMessages(null);
      if (this.e != 2) {
         this.elapsed = 0;
      }
      this.duration = durationMs;
      this.e = 1;
      this.last = SystemClock.uptimeMillis();
      this.a.post(this);
   }

   public void reset() {
      this.a.removeCallbacksAndMessages(null);
      this.e = 0;
      this.elapsed = 0;
   }

   public float progress() {
      return this.duration > 0 ? Math.min(1f, (float) this.elapsed / this.duration) : 0f;
   }

   @Override
   public void run() {
      long now = SystemClock.uptimeMillis();
      this.elapsed += now - this.last;
      this.last = now;
      this.view.invalidate();
      if (this.elapsed < this.duration) {
         this.a.postDelayed(this, 16);
      } else {
         this.e = 0;
      }
   }
}
