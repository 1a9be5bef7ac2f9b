/*
 * Builds one row of the topping-package price list from a JSON item. The outer function fixes the
 * VIP level, a pixel scale, the activity and a list, and returns a builder that is then called
 * once for each item. Each row has equal-weight columns: the duration with an optional daily
 * limit, the VIP price, the regular price and a buy button. The regular price column is left out
 * at VIP level 3. The button compares today's purchases with the daily limit, and a tap opens a
 * pay dialog whose confirm callback passes the item id and the chosen payment to the activity's
 * presenter.
 */
package app.logout

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.dialog.PayDialog
import app.image.sizeA
import app.net.core.clickWithoutRepeating
import com.alibaba.fastjson.JSONObject
import com.yjhb.android.feibang.R
import com.zx.core.code.v2.activity.V2ToppingPackageActivity

/**
 * The builder is curried: the first call takes the shared settings, and the function it returns
 * turns one JSONObject into a LinearLayout.
 */
val ToppingLineLayoutFactory: (
    vipLevel: Int,
    dp: Int, activity: V2ToppingPackageActivity, data: ArrayList<*>,
) -> (JSONObject) -> LinearLayout = { vipLevel, dp, activity, data ->
    { item ->
        LinearLayout(activity.activity).apply {
            orientation = LinearLayout.HORIZONTAL
            // getIntValue yields 0 when num is missing, and this number is only used in the pay
            // dialog title.
            val hours = item.getIntValue("num")
            addView(
                LinearLayout(activity.activity).apply {
                    orientation = LinearLayout.VERTICAL
                    gravity = Gravity.CENTER
                    addView(
                        TextView(activity.activity).apply {
                            text = item.getString("num")
                            textSize = 14f
                            setTextColor(Color.parseColor("#666666"))
                        },
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                        ),
                    )
                    // The limit label is added only when dayBuyLimit is present, so rows without a
                    // limit show just the duration.
                    item.getInteger("dayBuyLimit")?.let {
                        addView(
                            TextView(activity.activity).apply {
                                text = "（每天限制${it}次）"
                                textSize = 10f
                                setTextColor(Color.parseColor("#B2B2B2"))
                            },
                            LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                            ).apply {
                                topMargin = sizeA * 2
                            },
                        )
                    }
                },
                LinearLayout.LayoutParams(0, sizeA * 55).apply {
                    // Width 0 with weight 1 gives every column an equal share: four columns each
                    // take a quarter, or a third when the regular price column is left out.
                    weight = 1f
                },
            )
            addView(
                LinearLayout(activity.activity).apply {
                    orientation = LinearLayout.VERTICAL
                    gravity = Gravity.CENTER
                    setBackgroundColor(Color.parseColor("#FFF2F2"))
                    // The parsed integer is used only for the strike-through comparison, while the
                    // label shows the raw string.
                    val vipMaxDiscountMoney = item.getIntValue("vipMaxDiscountMoney")
                    addView(
                        TextView(activity.activity).apply {
                            text = item.getString("vipMaxDiscountMoney")
                            textSize = 15f
                            typeface = Typeface.DEFAULT_BOLD
                            setTextColor(Color.parseColor("#FF433C"))
                        },
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                        ),
                    )
                    val originalPrice = item.getIntValue("originalPrice")
                    // The original price is shown only when it is higher than the VIP price. For
                    // example, originalPrice 30 and vipMaxDiscountMoney 20 add the struck-out
                    // label 原价:30元, while equal prices add nothing.
                    if (originalPrice > vipMaxDiscountMoney) {
                        addView(
                            TextView(activity.activity).apply {
                                text = "原价:${originalPrice}元"
                                paint.apply {
                                    // Assigning flags sets the whole paint bit mask to
                                    // strike-through.
                                    flags = Paint.STRIKE_THRU_TEXT_FLAG
                                }
                                textSize = 11f
                                setTextColor(Color.parseColor("#FF7676"))
                            },
                            LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                            ).apply {
                                topMargin = sizeA * 2
                            },
                        )
                    }
                },
                LinearLayout.LayoutParams(0, sizeA * 55).apply {
                    weight = 1f
                },
            )
            // At VIP level 3 the row has three columns and the regular price column is not built.
            if (vipLevel != 3) {
                addView(
                    LinearLayout(activity.activity).apply {
                        orientation = LinearLayout.VERTICAL
                        gravity = Gravity.CENTER
                        val money = item.getIntValue("money")
                        addView(
                            TextView(activity.activity).apply {
                                text = item.getString("money")
                                textSize = 14f
                                setTextColor(Color.parseColor("#666666"))
                            },
                            LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                            ),
                        )
                        val originalPrice = item.getIntValue("originalPrice")
                        // This is the same rule as for the VIP column, but compared against money
                        // and drawn smaller and greyer.
                        if (originalPrice > money) {
                            addView(
                                TextView(activity.activity).apply {
                                    text = "原价:${originalPrice}元"
                                    paint.apply {
                                        flags = Paint.STRIKE_THRU_TEXT_FLAG
                                    }
                                    textSize = 10f
                                    setTextColor(Color.parseColor("#B2B2B2"))
                                },
                                LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                ).apply {
                                    topMargin = sizeA * 2
                                },
                            )
                        }
                    },
                    LinearLayout.LayoutParams(0, sizeA * 55).apply {
                        weight = 1f
                    },
                )
            }
            addView(
                LinearLayout(activity.activity).apply {
                    orientation = LinearLayout.VERTICAL
                    gravity = Gravity.CENTER
                    addView(
                        TextView(activity.activity).apply {
                            // A missing nowBuyNum counts as 0 purchases today.
                            val nowBuyNum = item.getIntValue("nowBuyNum")
                            val dayBuyLimit = item.getInteger("dayBuyLimit")
                            // Buying is allowed when there is no daily limit or fewer purchases
                            // than the limit. For example, limit 2 with 1 purchase shows 购买, while
                            // limit 2 with 2 purchases shows 今日售罄 and disables the button.
                            val buyJustNow = dayBuyLimit == null || nowBuyNum < dayBuyLimit
                            text = if (buyJustNow) "购买" else "今日售罄"
                            isEnabled = buyJustNow
                            background = activity.getDrawable(R.drawable.gradientbtn1)
                            setTextColor(Color.WHITE)
                            gravity = Gravity.CENTER
                            // A tap opens a pay dialog titled with the hours and priced at money.
                            // On confirm it shows the activity's loading dialog, asks the
                            // presenter to buy this item's id with the chosen payment, and then
                            // closes the pay dialog.
                            clickWithoutRepeating { v ->
                                activity.apply {
                                    PayDialog(getActivity(),
                                        "购买置顶包$hours(小时)",
                                        item.getBigDecimal("money"),
                                    ) { dialog, payEntity ->
                                        loadingDialog.show()
                                        presenter.apply {
                                            buyProp(
                                                item.getString("id"),
                                                payEntity,
                                            )
                                        }
                                        dialog.dismiss()
                                    }.show()
                                }
                            }
                        },
                        LinearLayout.LayoutParams(
                            68 * dp, 25 * dp,
                        ),
                    )
                },
                LinearLayout.LayoutParams(0, sizeA * 55).apply {
                    weight = 1f
                },
            )
        }
    }
}
