/*
 * Adapter that labels each position of a wheel as "Item " plus its index and reports as many items
 * as the wheel's maximum count.
 */
package pickerview.internal;

import app.util.TextHelper;

public class SimpleTextAdapter extends WheelView.Adapter<WheelView.Item> {

    public final WheelView wheel;

    public SimpleTextAdapter(WheelView wheel) {
        this.wheel = wheel;
    }

    @Override
    public WheelView.Item getItem(final int position) {
        return new WheelView.Item() {

            @Override public String getText() {
                // The text is built on each call, so no labels are stored.
                return TextHelper.stringToBuilder("Item ").append(position).toString();
            }
        };
    }

    @Override
    public int getItemCount() {
        return wheel.getMaxCount();
    }
}
