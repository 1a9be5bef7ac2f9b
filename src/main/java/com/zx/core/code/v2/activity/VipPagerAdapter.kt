/*
 * Builds one pager page per entry of the activity's vipList JSON array and takes tab titles from
 * each entry's "tab" field. Each page is filled from the entry's "content" object: name, duration,
 * HTML rules, prices, and tip lines. Which tips appear depends on the activity's vipPermits,
 * invalidTime and enterprise and on App.userInfo. All of that state is read when a page is built.
 * Because getItemPosition returns POSITION_NONE, notifyDataSetChanged rebuilds every page from the
 * current state. The click listeners receive this adapter and the page view.
 */
package com.zx.core.code.v2.activity

import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import app.net.core.DateUtils
import app.net.core.applyForegroundColorToKeywords
import app.net.core.getClickSpan
import app.net.core.setOnSingleClickListener
import app.net.core.startPulseAnimation
import app.image.memberLevelName
import com.yjhb.android.feibang.R
import com.yjhb.android.feibang.App
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter as HtmlImageGetter
import org.sufficientlysecure.htmltextview.HtmlTextView
import java.text.ParseException

/**
 * Keeps the activity itself rather than copies of its fields, so each rebuild sees its latest list
 * and state.
 */
class VipPagerAdapter(val activity: V2VipActivity) : PagerAdapter() {

    override fun getCount(): Int {
        // A null list yields zero pages.
        return activity.vipList?.size ?: 0
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // instantiateItem returns the page view as the key, so identity comparison matches a page
        // to its key.
        return view === `object`
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return activity.vipList?.getJSONObject(position)?.getString("tab")
    }

    override fun getItemPosition(`object`: Any): Int {
        // Reporting every item as gone makes the pager destroy and re-create all pages on
        // notifyDataSetChanged.
        return PagerAdapter.POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated without a parent; the view is added to the container by hand at the end of
        // instantiateItem.
        val view = LayoutInflater.from(activity.activity).inflate(R.layout.vip_page_item, null, false)
        val content = activity.vipList?.getJSONObject(position)?.getJSONObject("content")
        // When "content" is missing, the bare inflated layout is still added as the page.
        content?.let {
            val vipLevel = it.getIntValue("vipLevel")

            view.findViewById<TextView>(R.id.name_tv).text = it.getString("name")
            // A missing "day" value falls back to fixed text.
            view.findViewById<TextView>(R.id.date_tv).text = it.getString("day") ?: "永久"
            view.findViewById<HtmlTextView>(R.id.rules)
                .setHtml(it.getString("rule"), HtmlImageGetter(view.findViewById<HtmlTextView>(R.id.rules)))
            view.findViewById<TextView>(R.id.tips_tv).text = it.getString("tip")

            val originPrice = view.findViewById<TextView>(R.id.original_price)
            // INVISIBLE rather than GONE keeps the layout's space when there is no original price.
            if (TextUtils.isEmpty(it.getString("originPrice"))) {
                originPrice.visibility = View.INVISIBLE
            } else {
                originPrice.visibility = View.VISIBLE
                val paint: TextPaint = originPrice.getPaint()
                paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG)
                originPrice.text = it.getString("originPrice")
            }

            val openVip = view.findViewById<TextView>(R.id.open_vip)
            val price = it.getString("price")
            val vipPrice = it.getString("vipPrice")
            // The button appears only when "price" is present, but its click listener receives
            // "vipPrice".
            if (TextUtils.isEmpty(price)) {
                openVip.visibility = View.INVISIBLE
            } else {
                openVip.visibility = View.VISIBLE
                openVip.text = price
                openVip.setOnClickListener(VipLinkClickListener(vipPrice, this, view))
            }

            val vipExpireTime = view.findViewById<TextView>(R.id.vip_expire_time)
            val vipTips2 = view.findViewById<TextView>(R.id.vip_tips2)
            val vipTips3 = view.findViewById<TextView>(R.id.vip_tips3)
            val vipTips4 = view.findViewById<TextView>(R.id.vip_tips4)
            val vipTips5 = view.findViewById<TextView>(R.id.vip_tips5)
            val vipTips6 = view.findViewById<TextView>(R.id.vip_tips6)
            // Permits are matched as strings, so level 2 matches the entry "2".
            if (activity.vipPermits.contains(vipLevel.toString())) {
                val levelTips = memberLevelName(vipLevel) + "支持多设备同时登录  去申请>>"
                val spannableString: CharSequence =
                    getClickSpan(levelTips, VipTextClickListener(0, this, view), "去申请>>")
                val coloredText: CharSequence = applyForegroundColorToKeywords(
                    spannableString,
                    Color.parseColor("#FF2C26"),
                    "去申请>>"
                )

                // The clickable span responds to taps only with LinkMovementMethod set.
                vipTips2.movementMethod = LinkMovementMethod.getInstance()
                vipTips2.setText(coloredText)
                vipTips2.visibility = View.VISIBLE
                // With no invalidTime, the second permit line is hidden.
                activity.invalidTime?.let { time ->
                    vipTips3.text = "已开通多设备登录，到期时间（${DateUtils.formatMillis(time.time, "yyyy年MM月dd日")}）"
                    vipTips3.visibility = View.VISIBLE
                } ?: run {
                    vipTips3.visibility = View.GONE
                }
            } else {
                vipTips2.visibility = View.GONE
                vipTips3.visibility = View.GONE
            }

            // Only level-3 pages set vipTips4; on other pages it keeps the layout's default
            // visibility.
            if (vipLevel == 3) {
                val enterprise = activity.enterprise

                val spannableString: CharSequence
                val coloredText: CharSequence
                // A null enterprise is handled like status 1: tips 5 and 6 show, and 5 pulses and
                // takes clicks.
                if (enterprise == null || enterprise.status == 1) {
                    vipTips5.visibility = View.VISIBLE
                    vipTips6.visibility = View.VISIBLE
                    vipTips5.setOnSingleClickListener(VipPermitClickHandler(this, view))
                    startPulseAnimation(vipTips5)
                    // This branch leaves vipTips4 as plain text with no clickable part.
                    coloredText = "若您名下有在营的公司，可去"
                } else {
                    vipTips5.visibility = View.GONE
                    vipTips6.visibility = View.GONE
                    // Status 2 uses listener code 1, and every other status uses code 2 with
                    // expiry-dependent text.
                    if (enterprise.status == 2) {
                        spannableString = getClickSpan(
                            "年度会员支持企业认证，您已完成法人认证，继续认证即可获取权益>>",
                            VipTextClickListener(1, this, view), "获取权益>>"
                        )
                        coloredText = applyForegroundColorToKeywords(
                            spannableString,
                            Color.parseColor("#FF2C26"),
                            "获取权益>>"
                        )
                    } else {
                        val tips = if (enterprise.endTime != null) {
                            // An unparsable end time counts as already expired
                            val timeMillis = try {
                                // A ParseException yields -1, which is always earlier than now, so
                                // an unreadable date counts as expired.
                                DateUtils.defaultFormat.parse(enterprise.endTime!!).time
                            } catch (error: ParseException) {
                                error.printStackTrace()
                                -1L
                            }
                            // An end time later than now shows the date; an earlier one shows the
                            // expired text.
                            if (System.currentTimeMillis() > timeMillis) {
                                "您已完成企业认证，权益已到期。去查看>>"
                            } else {
                                "您已完成企业认证，权益到期时间：" + enterprise.endTime + " 去查看>>"
                            }
                        } else {
                            "您已完成企业认证。去查看>>"
                        }

                        spannableString =
                            getClickSpan(tips, VipTextClickListener(2, this, view), "去查看>>")
                        coloredText = applyForegroundColorToKeywords(
                            spannableString,
                            Color.parseColor("#FF2C26"),
                            "去查看>>"
                        )
                    }

                }
                vipTips4.movementMethod = LinkMovementMethod.getInstance()
                vipTips4.setText(coloredText)
                vipTips4.visibility = View.VISIBLE
            }
            // With no logged-in user, the expiry line keeps the layout's default text.
            App.userInfo?.let { userInfo ->
                when {
                    // A page matching the user's level shows their end date, except level 0.
                    // Example: a level-2 user sees the date on page 2, the fixed no-expiry text on
                    // page 0, and "未开通" on page 3.
                    userInfo.vipLevel == vipLevel -> {
                        vipExpireTime.text =
                            if (App.userInfo!!.vipLevel == 0) "到期时间：无" else {
                                "到期时间：" + DateUtils.formatMillis(userInfo.vipEndTime.time, "yy年MM月dd日")
                            }
                    }

                    vipLevel == 0 -> {
                        vipExpireTime.text = "到期时间：无"
                    }

                    else -> {
                        vipExpireTime.text = "未开通"
                    }
                }

            }
        }
        // The same view is added and returned, which is what isViewFromObject compares against.
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The key is the page view, so it is cast back and removed.
        container.removeView(`object` as View)
    }

}
