/*
 * Specializes BlockListFragment for blocking by project name, supplying a SimpleTaskAdapter built
 * on the hosting activity, its own hint and title text, and SearchKeyType.NAME as the ban type.
 */
package app.blocklist

import app.base.BaseRecyclerAdapter
import app.feed.adapter.SimpleTaskAdapter
import app.model.enums.SearchKeyType

class ProjectBlockListFragment : BlockListFragment<BaseRecyclerAdapter<*, *>>() {

	override fun getHint(): String {
		return "请输入项目名称"
	}

	override fun getTitle(): CharSequence {
		return "屏蔽项目名称"
	}

	override fun createAdapter(): BaseRecyclerAdapter<*, *> {
		return SimpleTaskAdapter(requireActivity())
	}

	override fun getBanType(): SearchKeyType {
		return SearchKeyType.NAME
	}

}
