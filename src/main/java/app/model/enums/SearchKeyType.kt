package app.model.enums

enum class SearchKeyType(val type: Int) {
    OWNER(1),//发布者搜索
    NAME(2),//任务名称搜索
    ID(3),//通过id搜索
}
