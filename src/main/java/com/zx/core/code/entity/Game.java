/*
 * Stores one game entry: an id, a name, a description, an icon and a recommended flag.
 */
package com.zx.core.code.entity;

import com.sysaro.android.zxlib.base.BaseEntity;

public class Game extends BaseEntity {

    private String depict;
    private String gameId;
    private String gameName;
    private String icon;
    /**
     * The field is named isRecommend, but the accessors are isRecommend and setRecommend.
     * Bean-style tools therefore see a property named recommend, while field-based mappers use the
     * key isRecommend.
     */
    private boolean isRecommend;

    public String getDepict() {
        return depict;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isRecommend() {
        return isRecommend;
    }

    public void setDepict(String depict) {
        this.depict = depict;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setRecommend(boolean recommend) {
        isRecommend = recommend;
    }
}
