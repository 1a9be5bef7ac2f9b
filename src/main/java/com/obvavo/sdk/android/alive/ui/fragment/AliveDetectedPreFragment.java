/*
 * An empty Fragment subclass inheriting everything from BaseAliveFragment.
 */
package com.obvavo.sdk.android.alive.ui.fragment;

public class AliveDetectedPreFragment extends BaseAliveFragment {
}
