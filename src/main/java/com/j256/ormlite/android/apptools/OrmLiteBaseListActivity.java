package com.j256.ormlite.android.apptools;

import android.app.ListActivity;
import android.os.Bundle;

import g.m.a.a.e.a;
import g.m.a.a.e.b;

/**
 * Base class for list activities which hold a database helper. The helper is obtained from the helper manager in
 * {@code onCreate} and released again in {@code onDestroy}.
 *
 * <pre>
 * public class MyBaseListActivity extends OrmLiteBaseListActivity&lt;MyOrmHelper&gt; {
 *     ...
 * }
 * </pre>
 * @param <H> A specification for the current helper class which extends {@link b}.
 */
public abstract class OrmLiteBaseListActivity<H extends b> extends ListActivity {

	public volatile H helper;

	/**
	 * call to release the helper.
	 */
	public void releaseHelper() {
		a.e();
		helper = null;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (helper == null) {
			helper = (H) a.a(this);
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		releaseHelper();
	}
}
