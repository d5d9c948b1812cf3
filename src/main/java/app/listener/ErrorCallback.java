package app.listener;

import app.callback.Callbacks;

public final class ErrorCallback implements Callbacks.Invoker {
   public final int tag;
   
   /**
    * Only the tag is kept; payload and ex are dropped, so invoke cannot reach them.
    */
   public ErrorCallback(LoadMoreListener.Payload payload, Exception ex, int tag) {
      this.tag = tag;
   }

   /**
    * Does nothing for any tag.
    */
   @Override public void invoke(Object l) {
      // Neither tag forwards anything to the listener.
   }
}
