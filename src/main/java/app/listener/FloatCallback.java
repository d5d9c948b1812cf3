/*
 * Holds a payload and a float and, when invoked, passes both to setFloat on the LoadMoreListener
 * it is given; any other listener type fails the cast.
 */
package app.listener;

public final class FloatCallback implements app.callback.Callbacks.Invoker {
   public final LoadMoreListener.Payload target;
   public final float value;

   @Override public void invoke(Object l) {
      ((LoadMoreListener) l).setFloat(target, value);
   }
   
   public FloatCallback(LoadMoreListener.Payload target, float value) {
      this.target = target;
      this.value = value;
   }
}
