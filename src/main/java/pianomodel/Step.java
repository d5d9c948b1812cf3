package pianomodel;

// One step of an auto-play score.
public class Step {
}
