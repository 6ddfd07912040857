/*
 * Defers delivery of an exception to a callback chosen by kind. run casts target and extra to the
 * types its branch expects and hands the exception on. Kind 0 passes a string name and a
 * strict-mode Violation to FragmentStrictMode. Kind 1 forwards to a listener held by an ExoPlayer
 * audio dispatcher, and any other kind goes to an ErrorListener held by its dispatcher.
 */
package dispatch;

import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;

import com.google.android.exoplayer2.audio.OooO00o_2;

import events.ErrorListener;

public final class DispatchRunnable implements Runnable {
   public final int kind;
   public final Object target;
   public final Object extra;

   public DispatchRunnable(Object target, Exception error, int kind) {
      this.kind = kind;
      this.target = target;
      this.extra = error;
   }

   @Override
   public final void run() {
      // kind selects which callback receives the stored exception
      switch (this.kind) {
         case 0: {
            String   name = (String)this.target;
            // This branch needs the stored exception to be a Violation, otherwise the cast throws.
            Violation violation = (Violation)this.extra;
            FragmentStrictMode.OooO0O0(name, violation);
            break;
         }
         case 1: {
            OooO00o_2.OooO00o_3 dispatcher = (OooO00o_2.OooO00o_3)this.target;
            Exception           error = (Exception)this.extra;
            OooO00o_2 listener = dispatcher.OooO0O0;
            listener.OooOooo(error);
            break;
         }
         default: {
            ErrorListener.Dispatcher dispatcher = (ErrorListener.Dispatcher)this.target;
            Exception error = (Exception)this.extra;
            ErrorListener listener = dispatcher.listener;
            listener.onError(error);
         }
      }
   }
}
