/*
 * View contract for refresh packages: a progress state, the package list and one package's raw
 * detail, plus the inherited failure callback.
 */
package app.refresh;

import com.alibaba.fastjson.JSONObject;
import com.zx.core.code.entity.RefreshPackage;

import app.base.net.FailureCallback;

import java.util.ArrayList;

public interface RefreshPackageView extends FailureCallback {

    void showProgress();

    void showRefreshPackages(ArrayList<RefreshPackage> refreshPackages);

    void showPackageDetail(JSONObject pkg);
}
