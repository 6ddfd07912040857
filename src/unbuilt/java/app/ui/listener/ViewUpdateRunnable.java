/*
 * Defers a call on a stored target: run casts it to a class from the ExoPlayer UI package and
 * invokes one method on it.
 */
package app.ui.listener;

public final class ViewUpdateRunnable implements Runnable {
   public final Object target;

   public ViewUpdateRunnable(Object target, int kind) {
      this.target = target;
   }

   @Override
   public final void run() {
      com.google.android.exoplayer2.ui.OooO0OO_2 uiComponent = (com.google.android.exoplayer2.ui.OooO0OO_2)this.target;
      uiComponent.OooOOO0();
   }
}
