package app.dispatch;

/** A result handed to LoadMoreListener.dispatchResult. */
public class DispatchResult {
}
