/*
 * Callbacks through which a prop screen receives packages, loading and success signals, and
 * failures.
 */
package app.prop;

import com.zx.core.code.entity.PropPackage;

import app.base.net.FailureCallback;

import java.util.ArrayList;

public interface PropView extends FailureCallback {
    void showProps(ArrayList<PropPackage> packages);

    void showLoading();

    void onPropSuccess();
}
