/*
 * Builds a multi-line diagnostic text from the device ID result and shows it in the About screen's
 * info view, reached through the host's activity. Each line pairs a label with a value: server
 * host, web host, user ID, package name, device ID, app version, channel name, channel code and
 * install SDK provider.
 */
package app.activity.callbacks;

import android.widget.TextView;

import com.leon.channel.helper.ChannelReaderUtil;
import com.yjhb.android.feibang.App;
import com.zx.core.code.v2.entity.DeviceID;

import app.helper.PrefUtils;
import app.net.callback.ResultCallback;
import app.net.core.AppUtils;
import app.config.AppConfig;

/**
 * 显示设备信息回调
 */
public final class DeviceInfoCallback implements ResultCallback {
    public final AboutLoginCallback host;
    public final String channelCode;

    public DeviceInfoCallback(AboutLoginCallback host, String channelCode) {
        this.host = host;
        this.channelCode = channelCode;
    }

    @Override
    public final void onResult(Object obj) {
        // The result must be a DeviceID or null; it is appended through its string form, so null
        // prints as null.
        DeviceID deviceId = (DeviceID) obj;
        TextView appinfo_tv = host.activity.appinfo_tv;
        
        StringBuilder builder = new StringBuilder("deviceInfo：\n");
        builder.append("environment:").append(PrefUtils.getHost()).append("\n");
        builder.append("h5:").append(PrefUtils.getH5Host()).append("\n");
        builder.append("userId:").append(App.user.getId()).append("\n");
        builder.append("packageName:").append(host.activity.getActivity().getPackageName()).append("\n");
        builder.append("deviceId:").append(deviceId).append("\n");
        builder.append("appVersion:").append(AppUtils.getVersionName(host.activity.getActivity())).append("\n");
        builder.append("channelName:"); // 渠道名称开始
        
        // A missing channel falls back to a fixed default label, and one specific channel code is
        // replaced by a display name; any other code is shown as read.
        String channelName = ChannelReaderUtil.getChannel(host.activity.getActivity());
        if (channelName == null) {
            channelName = "官方渠道";
        }
        // The hash switch only pre-filters, and equals confirms the exact code before the name is
        // replaced.
        switch (channelName.hashCode()) {
            case 51383478:
                if (channelName.equals("61650")) {
                    channelName = "应用宝";
                }
                break;
        }
        builder.append(channelName).append("\n").append("channelCode:").append(channelCode);
        builder.append("\n").append("channel_provider:");
        // Install SDK type 1 selects the first provider label, and every other value selects the
        // second.
        builder.append(AppConfig.INSTANCE.getInstallSdkType() == 1 ? "xinstall" : "openinstall");
        
        appinfo_tv.setText(builder.toString());
    }
}
