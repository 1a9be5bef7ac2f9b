/*
 * Single-method callback interface; implementers receive onPicDetectSuccess with no arguments.
 */
package alive.detect.marker;

public interface AliveMarker {
    void onPicDetectSuccess();
}
