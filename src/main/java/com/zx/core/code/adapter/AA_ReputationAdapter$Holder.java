/*
 * Declares a RecyclerView view holder with a protected no-argument constructor.
 */
package com.zx.core.code.adapter;

import androidx.recyclerview.widget.RecyclerView;

public class AA_ReputationAdapter$Holder extends RecyclerView.ViewHolder {
  protected AA_ReputationAdapter$Holder() {
    super(null);
  }
}
