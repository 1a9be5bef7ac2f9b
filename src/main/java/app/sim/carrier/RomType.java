package app.sim.carrier;

/** The phone maker's system, as far as the SDK tells them apart. */
public enum RomType {
    SAMSUNG, HUAWEI, UNKNOWN
}
