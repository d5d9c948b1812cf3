/*
 * Wraps a payload with a tag; invoke passes the payload to the listener's handleTag for any tag
 * but 0, which leaves the listener untouched.
 */
package app.listener;

import app.callback.Callbacks;

public final class TagRunnable implements Callbacks.Invoker {
   public final int tag;
   public final LoadMoreListener.Payload target;

   @Override public void invoke(Object l) {
      switch (tag) {
         case 0:
            // Nothing is forwarded for this tag.
            break;
         default:
            ((LoadMoreListener) l).handleTag(target);
      }
   }
   
   public TagRunnable(LoadMoreListener.Payload op, int tag) {
      this.tag = tag;
      target = op;
   }
}
