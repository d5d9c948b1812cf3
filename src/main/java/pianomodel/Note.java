/*
 * A plain holder: all fields are public and left at their defaults until set.
 */
package pianomodel;

// One piano key: its colour, its octave, its place in the octave and the raw sound resource it plays.
public class Note {
    public Type type;
    public int octave;
    public int index;
    public int soundId;

    public enum Type {
        WHITE, BLACK
    }
}
