/*
 * View contract for orders: onSuccess replaces the list, and appendOrders adds a later page.
 */
package app.order2;

import com.zx.core.code.entity.Order;

import app.base.net.ResultCallback;

import java.util.List;

public interface OrderView extends ResultCallback<List<Order>> {

    void appendOrders(List<Order> orders);
}
