package registry;

import subscription.Subscription;

public interface ListenerRegistry {

    /**
     * Add a new {@link Subscription.Listener} on the registry
     *
     * @param listener listener to be added on registry
     * @return a {@link Subscription} object
     */
    Subscription register(Subscription.Listener listener);

    /**
     * Takes a subscription returned by register, as cancel below also does.
     */
    void unregister(Subscription subscription);

    void cancel(Subscription subscription);
}
