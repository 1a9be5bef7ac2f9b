package com.j256.ormlite.android.apptools;

import android.app.Activity;
import android.os.Bundle;

import g.m.a.a.e.a;
import g.m.a.a.e.b;
import g.m.a.e.c;
import g.m.a.e.d;

/**
 * Base class for activities which hold a database helper. The helper is obtained from the helper manager in
 * {@code onCreate} and released again in {@code onDestroy}.
 *
 * <pre>
 * public class MyBaseActivity extends OrmLiteBaseActivity&lt;MyOrmHelper&gt; {
 *     ...
 * }
 * </pre>
 * @param <H> A specification for the current helper class which extends {@link b}.
 */
public abstract class OrmLiteBaseActivity<H extends b> extends Activity {

	public static c LOG = d.a(OrmLiteBaseActivity.class);
	
	public volatile H helper;

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (helper == null) {
			H openedHelper = (H) a.a(this);
			LOG.i("{}: got new helper {} from OpenHelperManager", this, openedHelper);
			helper = openedHelper;
		}
		super.onCreate(savedInstanceState);
	}
		
	@Override
	public void onDestroy() {
		super.onDestroy();
		H cachedHelper = helper;
		a.e();
		LOG.i("{}: helper {} was released, set to null", this, cachedHelper);
		helper = null;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "@" + Integer.toHexString(super.hashCode());
	}
}
