package com.j256.ormlite.android.apptools;

import android.app.ActivityGroup;
import android.os.Bundle;

import g.m.a.a.e.a;
import g.m.a.a.e.b;

/**
 * Base class for activity groups which hold a database helper. The helper is obtained from the helper manager in
 * {@code onCreate} and released again in {@code onDestroy}.
 *
 * <pre>
 * public class MyBaseActivityGroup extends OrmLiteBaseActivityGroup&lt;MyOrmHelper&gt; {
 *     ...
 * }
 * </pre>
 * @param <H> A specification for the current helper class which extends {@link b}.
 */
public abstract class OrmLiteBaseActivityGroup<H extends b> extends ActivityGroup {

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
