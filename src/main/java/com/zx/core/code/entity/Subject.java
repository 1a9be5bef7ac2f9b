/*
 * Data holder for one question with two option texts, a rightOption number and a status, all set
 * and read through plain accessors.
 */
package com.zx.core.code.entity;

import com.sysaro.android.zxlib.base.BaseEntity;

public class Subject extends BaseEntity {
    /**
     * Integer, so id can be null when unset, unlike rightOption and status, which default to 0.
     */
    private Integer id;
    private String optionOne;
    private String optionTwo;
    private String questionContent;
    private int rightOption;
    private int status;

    public Integer getId () {
        return id;
    }

    public String getOptionOne () {
        return optionOne;
    }

    public String getOptionTwo () {
        return optionTwo;
    }

    public String getQuestionContent () {
        return questionContent;
    }

    public int getRightOption () {
        return rightOption;
    }

    public int getStatus () {
        return status;
    }

    public void setId (Integer id) {
        this.id = id;
    }

    public void setOptionOne (String optionOne) {
        this.optionOne = optionOne;
    }

    public void setOptionTwo (String optionTwo) {
        this.optionTwo = optionTwo;
    }

    public void setQuestionContent (String questionContent) {
        this.questionContent = questionContent;
    }

    public void setRightOption (int rightOption) {
        this.rightOption = rightOption;
    }

    /**
     * Takes an Integer but stores into an int, so passing null throws NullPointerException on
     * unboxing.
     */
    public void setStatus (Integer status) {
        this.status = status;
    }
}
