/*
 * Collects an owner's observers in one list. add is synchronized, so adds from several threads
 * don't interleave inside the list.
 */
package disposables;

import java.util.ArrayList;

import observers.CallbackObserver;

/** Keeps the subscriptions of an owner together. */
public final class DisposableSet {
    private final ArrayList<CallbackObserver<?>> items = new ArrayList<>();

    public synchronized void add(CallbackObserver<?> observer) {
        items.add(observer);
    }
}
