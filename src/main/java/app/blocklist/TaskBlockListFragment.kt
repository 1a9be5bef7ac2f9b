/*
 * Specializes BlockListFragment for blocking single tasks by ID, returning a TaskAdapter2 for the
 * list, its own hint and title text, and SearchKeyType.ID as the ban type.
 */
package app.blocklist

import app.base.BaseRecyclerAdapter
import app.feed.adapter.TaskAdapter2
import app.model.enums.SearchKeyType

class TaskBlockListFragment : BlockListFragment<BaseRecyclerAdapter<*, *>>() {

	override fun getTitle(): CharSequence {
		return "屏蔽单个任务"
	}

	override fun getHint(): String {
		return "请输入任务ID"
	}

	override fun createAdapter(): BaseRecyclerAdapter<*, *> {
		return TaskAdapter2(requireActivity())
	}

	override fun getBanType(): SearchKeyType {
		return SearchKeyType.ID
	}

}
