/*
 * Click listener that ignores every click, shared through one static instance.
 */
package clicks;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
   public static final EmptyClickListener INSTANCE = new EmptyClickListener();

   @Override
   public final void onClick(View view) {
   }
}
