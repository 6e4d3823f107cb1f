package app.health.model

/**
 * desc   : 用户个人信息
 */
data class UserEntity(
    /**用户ID*/
    val openId: String,
    /**用户昵称*/
    val userNickName: String,
    /**用户编号*/
    var userNumber: String,
    /**用户头像*/
    val userPic: String,
    /**性别*/
    val sex: String,
    /**出生年月日*/
    val birthday: String,
    /**身高*/
    var height: Int,
    /**体重*/
    var weight: Int,
    /**登录状态*/
    var loginState: Boolean,
)
