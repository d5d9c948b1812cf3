package app.dispatch;

/** Extras handed to LoadMoreListener.attach. */
public class Extras {
}
