/*
 * Gives the grid sizer its input; its loops stop at count, so count must not exceed the array
 * length.
 */
package app.core;

import app.dispatch.Item;

// A row of items; the first count entries of items are in use.
public class Row {
    public int count;
    public Item[] items;
}
