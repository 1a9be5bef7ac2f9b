package app.sim.carrier;

import java.util.concurrent.Callable;

/** Picks the first of the given hosts that resolves (null when none does). */
public class DnsPrefetchTask implements Callable<String> {
    private final DnsResolver resolver;
    private final String[] hosts;

    public DnsPrefetchTask(DnsResolver resolver, String[] hosts) {
        this.resolver = resolver;
        this.hosts = hosts;
    }

    @Override
    public String call() {
        for (String host : hosts) {
            if (resolver.resolve(host) != null) {
                return host;
            }
        }
        return null;
    }
}
