package alive.detect.marker;

public interface AliveMarker {
}
