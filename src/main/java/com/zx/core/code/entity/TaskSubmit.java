/*
 * Carries one submitted answer for a task step: the step id, a title, text content, an image MD5
 * string and a flag saying whether the entry is an image.
 */
package com.zx.core.code.entity;

import com.sysaro.android.zxlib.base.BaseEntity;

public class TaskSubmit extends BaseEntity {
    private String stepId;
    private String title;
    private String content;
    private String imgMd5;
    private boolean isImg;

    public String getContent() {
        return content;
    }

    public String getImgMd5() {
        return imgMd5;
    }

    public String getStepId() {
        return stepId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * isImg and setImg give the JavaBeans property name img, not isImg, even though the field is
     * isImg.
     */
    public boolean isImg() {
        return isImg;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImg(boolean img) {
        isImg = img;
    }

    public void setImgMd5(String imgMd5) {
        this.imgMd5 = imgMd5;
    }

    public void setStepId(String stepId) {
        this.stepId = stepId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
