package inject;

/** Provides a value; any ValueProvider serves as an InstanceProvider. */
public interface ValueProvider extends InstanceProvider {
}
