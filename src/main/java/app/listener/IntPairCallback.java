/*
 * Bundles a payload with two ints; invoke passes them, first and then second, to setIntPair on the
 * LoadMoreListener it receives.
 */
package app.listener;

public final class IntPairCallback implements app.callback.Callbacks.Invoker {

   public final LoadMoreListener.Payload target;
   public final int first;
   public final int second;

   @Override public void invoke(Object l) {
      ((LoadMoreListener) l).setIntPair(target, first, second);
   }
   
   public IntPairCallback(LoadMoreListener.Payload target, int first, int second) {
      this.target = target;
      this.first = first;
      this.second = second;
   }
}
