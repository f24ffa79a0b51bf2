package gmsapi;

/** A request made through a client. */
public class ClientBase {
}
