/*
 * Carries a payload, two extras and a tag. When tag is 0, invoke attaches the payload with the
 * first extra, cast to Extras. For any other tag it calls reset with no arguments.
 */
package app.listener;

import app.dispatch.Extras;

public final class TaggedPairCallback implements app.callback.Callbacks.Invoker {
   public final LoadMoreListener.Payload target;
   public final Object extra;
   public final Object extra2;
   public final int tag;

   @Override public void invoke(Object l) {
      switch (tag) {
         case 0:
            ((LoadMoreListener) l).attach(target, (Extras) extra);
            break;
         default:
            ((LoadMoreListener) l).reset();
      }
   }
   
   public TaggedPairCallback(LoadMoreListener.Payload op, Object data1, Object data2, int tag) {
      this.tag = tag;
      this.target = op;
      this.extra = data1;
      this.extra2 = data2;
   }
}
