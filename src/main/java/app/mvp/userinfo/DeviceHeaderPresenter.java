/*
 * Base presenter for user info views that supplies ConverterFactory as its converter factory and
 * adds a device header to each request builder it is given.
 */
package app.mvp.userinfo;

import retrofit2.Converter;

import app.helper.AppHelper;
import app.mvp.ServicePresenter;
import app.net.convert.ConverterFactory;

import okhttp3.Request;

public abstract class DeviceHeaderPresenter<V extends UserInfoView> extends ServicePresenter<V> {
    public DeviceHeaderPresenter(V view) {
        super(view);
    }

    @Override
    public Converter.Factory createConverterFactory() {
        return new ConverterFactory();
    }

    @Override
    public void addHeaders(Request.Builder builder) {
        if (builder != null) {
            // The header value is the text true or false returned by hasArmAndX86Abi; a null
            // builder gets no header.
            builder.addHeader("isVirtualDevice", String.valueOf(AppHelper.hasArmAndX86Abi()));
        }
    }
}
