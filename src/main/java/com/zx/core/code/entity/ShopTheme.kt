package com.zx.core.code.entity

import com.sysaro.android.zxlib.base.BaseEntity

// 主题对象
class ShopTheme(val id:Int = 0,var userInfoPanelImgUrl:String = "",var taskPanelBgColor:String = "",
                var userInfoPanelFontColor:String = "",var taskPanelFontColor:String = "",var highlightFontColor:String = "") : BaseEntity(){
}
