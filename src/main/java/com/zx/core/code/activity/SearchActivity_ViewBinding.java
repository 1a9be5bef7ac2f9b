/*
 * Looks up the views of the search layout, stores them in the activity's fields and wires three
 * click handlers. The search text button resets pageNumber to 1 and calls doSearch, the clear icon
 * empties the field, and the cancel icon closes the activity. Some views are looked up only so
 * that a missing or mistyped view throws, and their results are discarded. unbind nulls the fields
 * and listeners, and a second call throws.
 */
package com.zx.core.code.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysaro.android.zxlib.view.EmptyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.yjhb.android.feibang.R;
import com.zx.core.code.view.RefreshHead;
import com.zx.core.code.view.SearchHistoryView;

public class SearchActivity_ViewBinding implements Unbinder {
   public SearchActivity activity;

   /**
    * Views holding click listeners are kept so that unbind can detach them.
    */
   public View searchView;
   public View cleanView;
   public View cancelView;

   public SearchActivity_ViewBinding(final SearchActivity target, View source) {
      this.activity = target;
      target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
      View view = Utils.findRequiredView(source, R.id.search_tv, "field 'search_tv' and method 'search_tv'");
      // The cast result is discarded; the call only confirms the view is a TextView.
      Utils.castView(view, R.id.search_tv, "field 'search_tv'", TextView.class);
      this.searchView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            // Resets to the first page, matching the keyboard search action, so a new search never
            // continues an old page number.
            target.pageNumber = 1;
            target.doSearch();
         }
      });
      // Required lookups with unused results; they fail fast if the layout lacks these views.
      Utils.findRequiredViewAsType(source, R.id.refreshHeader, "field 'refreshHeader'", RefreshHead.class);
      target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
      Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
      Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", BallPulseFooter.class);
      target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
      view = Utils.findRequiredView(source, R.id.clean_iv, "field 'clean_iv' and method 'clean_iv'");
      target.clean_iv = Utils.castView(view, R.id.clean_iv, "field 'clean_iv'", ImageView.class);
      this.cleanView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            // Clearing the text fires the activity's text watcher, which hides this icon again.
            target.searchEt.setText("");
         }
      });
      target.tips_tv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tips_tv'", TextView.class);
      target.empty_tv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'empty_tv'", TextView.class);
      target.search_history_view = Utils.findRequiredViewAsType(source, R.id.search_history_view, "field 'search_history_view'", SearchHistoryView.class);
      view = Utils.findRequiredView(source, R.id.cancel_iv, "method 'cancelTv'");
      this.cancelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.finish();
         }
      });
   }

   /**
    * Nulls each bound field and detaches every listener so the views no longer reach the activity.
    * The activity field is cleared first, so any later call fails the null check.
    */
   @Override
   public void unbind() {
      SearchActivity target = this.activity;
      if (target != null) {
         this.activity = null;
         target.searchEt = null;
         target.recyclerView = null;
         target.smartRefreshLayout = null;
         target.clean_iv = null;
         target.tips_tv = null;
         target.empty_tv = null;
         target.search_history_view = null;
         this.searchView.setOnClickListener(null);
         this.searchView = null;
         this.cleanView.setOnClickListener(null);
         this.cleanView = null;
         this.cancelView.setOnClickListener(null);
         this.cancelView = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
