/*
 * Wraps the user entity without copying it: every property and getter reads the entity at call
 * time, so later changes to that entity show through.
 */
package bean

import app.health.model.UserEntity

/**
 * The signed-in user as the main screen, the mine tab, the personal-information screen and the
 * restricted-account check read it (bean/device/model.HealthDeviceInfo are this one class), built
 * from the user's row in the database.
 * The row holds no blood-pressure health state and no account restriction, so getState() is empty
 * (shown as unknown) and isRestricted is false.
 */
class HealthDeviceInfo(private val user: UserEntity) {
    val openId: String get() = user.openId
    val isBound: Boolean get() = user.loginState
    val isRestricted: Boolean get() = false

    fun getName(): String = user.userNickName
    fun getId(): String = user.userNumber
    fun getGender(): String = user.sex
    fun getBirthday(): String = user.birthday
    fun getHeight(): Int = user.height
    fun getWeight(): Int = user.weight
    fun getAvatarUrl(): String = user.userPic
    fun getState(): String = ""

    /**
     * Prints only openId and isBound, so the name, birthday, height, weight and the other user
     * fields stay out of printed text.
     */
    override fun toString(): String = "HealthDeviceInfo(openId=$openId, isBound=$isBound)"
}
