/*
 * RxJava consumer that, whenever it receives a value, downloads a fixed business icon as a bitmap
 * with Glide and hands it to ShareImageSaveTarget, which writes it to local storage.
 */
package app.activity.callbacks;

import com.bumptech.glide.Glide;
import com.zx.core.code.activity.BusinessActivity;

import io.reactivex.functions.Consumer;

public class BusinessIconLoader implements Consumer {

    public final BusinessActivity activity;

    public BusinessIconLoader(BusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object aBoolean) throws Exception {
        // The emitted value is ignored; Glide is bound to the hosting activity, so the request
        // follows that activity's lifecycle.
        Glide.with(activity.getActivity()).asBitmap().load("http://business-assets.example/commonImages/business_icon.jpg").into(
                new ShareImageSaveTarget(this));
    }
}
