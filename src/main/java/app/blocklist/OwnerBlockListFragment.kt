/*
 * Configures the shared BlockListFragment for blocking by owner, supplying a DonorAdapter, its own
 * hint and title text, and SearchKeyType.OWNER as the ban type.
 */
package app.blocklist

import app.base.BaseRecyclerAdapter
import app.feed.adapter.DonorAdapter
import app.model.enums.SearchKeyType

class OwnerBlockListFragment : BlockListFragment<BaseRecyclerAdapter<*, *>>() {
	override fun getHint(): String {
		return "请输入悬赏主ID"
	}

	override fun createAdapter(): BaseRecyclerAdapter<*, *> {
		return DonorAdapter(requireActivity())
	}

	override fun getTitle(): CharSequence {
		return "屏蔽悬赏主"
	}

	override fun getBanType(): SearchKeyType {
		return SearchKeyType.OWNER
	}
}
