/*
 * Groups small string-building and logging helpers with an ad-component callback and a record
 * mapper. The shared INSTANCE serves as both an Action listener and a Mapper. invoke drives a
 * component through its steps, while apply passes records through unchanged.
 */
package ads;

import com.bytedance.msdk.api.t.er;
import com.bytedance.msdk.core.er_2;
import com.bytedance.msdk.core.ur.ur;
import com.bytedance.msdk.er.h;
import com.bytedance.msdk.gs.eg;
import com.bytedance.msdk.gs.h_2;
import com.bytedance.msdk.gs.i;
import com.tencent.mm.opensdk.utils.Log;

import java.util.HashMap;

import common.Action;

import component.AdComponent;

import model.Record;
import model.RecordStore;

import functions.Mapper;

public final class AdUtils implements Action.Listener, Mapper {
   public static final AdUtils INSTANCE = new AdUtils();

   @Override
   public void invoke(Object listener) {
      // A listener that is not an AdComponent throws ClassCastException here; prepare, update and
      // finish always run in this order.
      AdComponent component = (AdComponent)listener;
      component.prepare();
      component.update();
      component.finish();
   }

   public AdUtils() {
   }

   public AdUtils(AdComponent.Info info, String name, long first, long second) {
   }

   // Returns text from start up to its length plus endOffset
   public static String trimTail(String text, int endOffset, int start) {
      // A negative endOffset drops that many trailing characters: "abcdef" with endOffset -2 and
      // start 1 gives "bcd".
      text = text.substring(start, text.length() + endOffset);
      return text;
   }

   /**
    * The caller's builder is changed, and the whole buffer is returned, not just the appended
    * part.
    */
   public static String appendToString(StringBuilder builder, Object value, char suffix) {
      builder.append(value);
      builder.append(suffix);
      return builder.toString();
   }

   public static StringBuilder buildPrefixed(String prefix, int value, String suffix) {
      StringBuilder builder = (new StringBuilder(prefix)).append(value);
      builder = builder.append(suffix);
      return builder;
   }

   public static void initAds(eg first, er config, ur source, h handler, HashMap firstExtras, eg second, HashMap secondExtras) {
      i.t(first, config, source, handler, firstExtras);
      h_2.t(er_2.getContext(), second, secondExtras);
   }

   public static void logError(Exception error, StringBuilder builder, String tag) {
      // The message follows whatever the builder already holds, so callers can pass a prefix in
      // it.
      builder.append(error.getMessage());
      Log.e(tag, builder.toString());
   }

   @Override
   public Object apply(Object value) {
      // Any value that is not a Record throws ClassCastException; a Record comes back as the same
      // object.
      Record record = (Record)value;
      int       count = RecordStore.count;
      return record;
   }
}
