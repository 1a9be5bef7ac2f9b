/*
 * Describes another user as shown alongside follow state: profile text, verification flags, a
 * numeric score, a VIP level and a nested ScoreInfo holding the icon data for that score. All
 * state is plain fields behind paired accessors. The nested ScoreInfo is a separate object that
 * stays null until setScoreInfo is called.
 */
package com.zx.core.code.entity;

import com.sysaro.android.zxlib.base.BaseEntity;

import java.io.Serializable;

public class UserFollow implements Serializable {

    /**
     * Static nested class, so it can be created or deserialized without an enclosing UserFollow
     * instance. It only pairs an icon string with a count.
     */
    public static class ScoreInfo extends BaseEntity {
        /**
         * 信誉图标
         */
        private String icon;
        /**
         * 信誉数量
         */
        private int iconNum;

        public String getIcon() {
            return icon;
        }

        public int getIconNum() {
            return iconNum;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setIconNum(int iconNum) {
            this.iconNum = iconNum;
        }
    }

    /**
     * 头像
     */
    private String avatar;


    /**
     * 账号id
     */
    private String id;

    /**
     * 是否认证 true已认证，false未认证
     */
    private boolean idCardPhotoMatch;

    /**
     * 关注
     */
    private boolean isFollow;

    /**
     * 昵称
     */
    private String nickName;

    /**
     * 信誉值
     */
    private int score;

    /**
     * 信誉值图标信息
     */
    private ScoreInfo scoreInfo;

    /**
     * 是否认证实名
     */
    private boolean advancedAuthRealName;

    /**
     * 会员等级
     */
    private int vipLevel;

    public String getAvatar() {
        return avatar;
    }

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public int getScore() {
        return score;
    }

    /**
     * Returns the stored reference itself, which may be null, so changes made through it show up
     * in this object.
     */
    public ScoreInfo getScoreInfo() {
        return scoreInfo;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public boolean isAdvancedAuthRealName() {
        return advancedAuthRealName;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public boolean isIdCardPhotoMatch() {
        return idCardPhotoMatch;
    }

    public void setAdvancedAuthRealName(boolean advancedAuthRealName) {
        this.advancedAuthRealName = advancedAuthRealName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * The field is named isFollow but the accessors are isFollow and setFollow. Bean-style tools
     * therefore see a property called follow, while field-based mapping sees isFollow.
     */
    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdCardPhotoMatch(boolean idCardPhotoMatch) {
        this.idCardPhotoMatch = idCardPhotoMatch;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setScoreInfo(ScoreInfo scoreInfo) {
        this.scoreInfo = scoreInfo;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }
}
