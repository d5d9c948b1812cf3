/*
 * Stores an int and a payload; invoke hands them to the LoadMoreListener's setInt, value first and
 * payload second.
 */
package app.listener;

public final class IntCallback implements app.callback.Callbacks.Invoker {
   public final LoadMoreListener.Payload target;
   public final int value;

   @Override public void invoke(Object l) {
      ((LoadMoreListener) l).setInt(value, target);
   }
   
   public IntCallback(int value, long ignored1, LoadMoreListener.Payload target) {
      this.target = target;
      this.value = value;
   }
}
