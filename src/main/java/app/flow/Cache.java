/*
 * Declares an empty generic class whose type argument carries no stored data.
 */
package app.flow;

public class Cache<T> {
}
