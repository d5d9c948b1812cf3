/*
 * Keeps a payload and a string; invoke forwards both to onString on the listener, which must be a
 * LoadMoreListener.
 */
package app.listener;

public final class StringCallback implements app.callback.Callbacks.Invoker {
   public final LoadMoreListener.Payload target;
   public final String value;

   @Override public void invoke(Object l) {
      ((LoadMoreListener) l).onString(target, value);
   }
   
   public StringCallback(LoadMoreListener.Payload target, String value, long ignored1, long ignored2) {
      this.target = target;
      this.value = value;
   }
}
