package app.model;

/** The output handed to the listener's success and completion callbacks. */
public class Reply {
}
