package callback;

/** Base of the callbacks a save-file dialog hands its choice to; they carry their own state. */
public abstract class SaveFileCallback {
}
