/*
 * Keeps an action and a flag, and on invoke passes both to onSelect of the LoadMoreListener given
 * as the target.
 */
package app.listener;

public final class BooleanAction implements callback.Invokable.Action {

    public final LoadMoreListener.Action action;
    public final boolean flag;

    public BooleanAction(LoadMoreListener.Action action, boolean flag) {
        this.action = action;
        this.flag = flag;
    }

    @Override public final void invoke(final Object value) {
        ((LoadMoreListener) value).onSelect(action, flag);
    }
}
