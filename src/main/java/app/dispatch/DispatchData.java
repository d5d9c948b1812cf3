package app.dispatch;

/** Data handed to LoadMoreListener.dispatchData. */
public class DispatchData {
}
