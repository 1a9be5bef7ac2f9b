package app.sim.carrier;

import java.net.InetAddress;

/** Looks a host up in DNS. */
public class DnsResolver {
    /** The host's first address, or null when it does not resolve. */
    public String resolve(String host) {
        try {
            return InetAddress.getByName(host).getHostAddress();
        } catch (Exception e) {
            return null;
        }
    }
}
