/*
 * Captures the generic type List<Order> so that Gson can deserialize the order array of a
 * response.
 */
package app.order2;

import com.google.gson.reflect.TypeToken;
import com.zx.core.code.entity.Order;

import app.request.ResponseObserver;

import java.util.List;

public class OrderListType extends TypeToken<List<Order>> {
    public OrderListType(ResponseObserver responseObserver) {
    }
}
