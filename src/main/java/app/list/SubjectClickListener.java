/*
 * Makes a subject row the adapter's single selected row when it is clicked.
 */
package app.list;

import android.view.View;

import com.zx.core.code.adapter.AA_SubjectAdapter;

public class SubjectClickListener implements View.OnClickListener {
    public final AA_SubjectAdapter adapter;
    public final int position;

    public SubjectClickListener(AA_SubjectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = position;
      // A full refresh rebinds every row so each can be redrawn against the new selectedPosition.
      adapter.notifyDataSetChanged();
    }
}
