package content;

/** What a ViewController binds. */
public class Subject {
}
