/*
 * Loads one page of the user's orders for a state and hands it to the OrderView. The first page
 * replaces the list, and later pages are appended.
 */
package app.order2;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.zx.core.code.entity.Order;
import com.zx.core.code.mvp.ServiceApi;

import app.mvp.ServicePresenter;
import app.net.core.AppUtils;
import app.request.ResponseObserver;

import java.util.List;

public class OrderPresenter extends ServicePresenter<OrderView> {

    public OrderPresenter(OrderView view) {
        super(view);
    }

    public void loadUserOrders(int state, int start) {
        AppUtils.subscribeBitmapAsync(((ServiceApi) this.service).selectUserOrderIn(state, start), new ResponseObserver() {

            @Override
            public void onFailure2(int i, String e) {
                if (view != null) {
                    view.onFailure(i, e);
                }
            }

            @Override
            public void onSuccess2(Object o) {
                // The body is a Gson JsonObject whose "records" element holds the order array.
                JsonObject obj = (JsonObject) o;
                if (view != null) {
                    // Parsing happens only when a view is attached. The date pattern lets Gson
                    // read the date strings in Order fields.
                    List<Order> orders = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
                            .create().fromJson(obj.get("records"), new OrderListType(this).getType());
                    // For example, start 1 (or 0) calls onSuccess to replace the list, while start
                    // 2 calls appendOrders.
                    if (start > 1) {
                        view.appendOrders(orders);
                    } else {
                        view.onSuccess(orders);
                    }
                }
            }
        });
    }

    @Override
    public void onRelease() {

    }
}
