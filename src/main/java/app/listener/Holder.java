/*
 * Holds the item list that ListCallbackDispatcher.bindRequest passes on with a task.
 */
package app.listener;

import java.util.List;

public class Holder {
    public List<?> items;
}
