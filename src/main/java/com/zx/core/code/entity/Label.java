/*
 * Pairs a display title with an untyped tag object.
 */
package com.zx.core.code.entity;

import com.sysaro.android.zxlib.base.BaseEntity;

public class Label extends BaseEntity {

    private final String TAG = "Label";

    /**
     * Typed as Object, so any value fits, and getTag returns it uncast for the caller to cast
     * back.
     */
    private Object tag;
    private String title;

    public Object getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
