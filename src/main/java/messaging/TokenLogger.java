package messaging;

/** Logger type held by FirebaseMessaging. */
public class TokenLogger {
}
