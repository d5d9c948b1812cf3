/*
 * Keeps an action and an int, and on invoke hands both to opcode on the LoadMoreListener given as
 * the target.
 */
package app.listener;

public final class IntAction implements callback.Invokable.Action {

    public final LoadMoreListener.Action action;
    public final int value;

    public IntAction(LoadMoreListener.Action action, int value) {
        this.action = action;
        this.value = value;
    }

    @Override public final void invoke(final Object onj) {
        final LoadMoreListener subject = ((LoadMoreListener) onj);
        subject.opcode(action, value);
    }
}
