package sdk.module;

import java.util.ArrayList;
import java.util.List;

/** The SDK modules registered before the base SDK starts: each module's init-manager class and its package. */
public class ModuleRegistry {
    public static final List<String> moduleNames = new ArrayList<>();
    public static final List<String> packageNames = new ArrayList<>();
}
