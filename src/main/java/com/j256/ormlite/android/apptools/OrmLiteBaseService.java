package com.j256.ormlite.android.apptools;

import android.app.Service;

import g.m.a.a.e.a;
import g.m.a.a.e.b;

/**
 * Base class for services which hold a database helper. The helper is obtained from the helper manager in
 * {@code onCreate} and released again in {@code onDestroy}.
 *
 * <pre>
 * public class MyBaseService extends OrmLiteBaseService&lt;MyOrmHelper&gt; {
 *     ...
 * }
 * </pre>
 * @param <H> A specification for the current helper class which extends {@link b}.
 */
public abstract class OrmLiteBaseService<H extends b> extends Service {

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
	public void onCreate() {
		if (helper == null) {
			helper = (H) a.a(this);
		}
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		releaseHelper();
	}
}
