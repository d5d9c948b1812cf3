package app.task;

/** Answers a task handed over with Actions.Handler.bindRequest. */
public class Responder {
}
