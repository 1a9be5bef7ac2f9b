/*
 * Handles clicks on linked text in the violation list by mapping each of two bracketed rule titles
 * to its rules page key and heading.
 */
package app.hall.ui;

import app.net.core.OnTextClickListener;
import app.helper.AppHelper;

/**
 * 点击跳转到规则说明详情
 */
public final class RuleLinkClickListener implements OnTextClickListener {
  public final ViolationListFragment fragment;

  public RuleLinkClickListener(ViolationListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onTextClick(String string, int index) {
    final ViolationListFragment p = fragment;
    // Matching uses the exact clicked string with its brackets; any other text does nothing.
    switch (string) {
      case "《发布规则》":
        AppHelper.openRulesPage(p.getActivity(), "task_publish_rule", "发布规则");
        break;
      case "《惩罚规则》":
        AppHelper.openRulesPage(p.getActivity(), "punishment_rule", "惩罚规则");
        break;
    }
  }
}
