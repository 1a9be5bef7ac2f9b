/*
 * Extends androidx Fragment without adding any members or behaviour.
 */
package com.obvavo.sdk.android.alive.ui.fragment;

import androidx.fragment.app.Fragment;

public class BaseAliveFragment extends Fragment {
}
