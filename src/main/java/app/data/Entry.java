package app.data;

/** An entry handed to LoadMoreListener.dispatchEntry. */
public class Entry {
}
