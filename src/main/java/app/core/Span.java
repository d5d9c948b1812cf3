/*
 * Declares an empty class that listener events carry along with a request.
 */
package app.core;

public class Span {
}
