/*
 * Both lists start empty and are never replaced, only filled in place.
 */
package pianomodel;

import java.util.ArrayList;

// The keyboard's keys, one array of notes per octave, white and black kept apart.
public class SoundRows {
    public final ArrayList<Note[]> whiteRows = new ArrayList<>();
    public final ArrayList<Note[]> blackRows = new ArrayList<>();
}
