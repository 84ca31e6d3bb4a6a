package subscription;

/**
 * What registry.ListenerRegistry hands out for a registered listener, and takes back to
 * unregister or cancel it.
 */
public interface Subscription {

    /**
     * A listener that a ListenerRegistry keeps.
     */
    interface Listener {
    }
}
