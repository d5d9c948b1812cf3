/*
 * Holds a single integer type tag and no other data.
 */
package app.info;

/** A report on a request; type says which kind. */
public class Report {
    public int type;
}
