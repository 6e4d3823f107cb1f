/*
 * Sends addSuppressed to the platform Throwable.addSuppressed when the Android SDK level, read
 * once by reflection, is 19 or higher or unknown, and otherwise falls back to ThrowableUtils.
 */
package app.compat

import util.exception.ThrowableUtils

/**
 * Android-aware Throwable.addSuppressed compatibility layer.
 */
open class ThrowableSuppressor : ThrowableUtils() {

    private fun isAtLeast(sdkVersion: Int): Boolean {
        val sdkInt = AndroidSdkVersion.sdkInt
        // A level that cannot be read, for example when not running on Android, counts as new
        // enough.
        return sdkInt == null || sdkInt >= sdkVersion
    }

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (isAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    /**
     * Android SDK level read by reflection; null when it is not available.
     */
    object AndroidSdkVersion {
        @JvmField
        val sdkInt: Int? = try {
            val cls = Class.forName("android.os.Build\$VERSION")
            val field = cls.getField("SDK_INT")
            (field.get(null) as? Int)?.takeIf { it > 0 }
        } catch (_: Throwable) {
            null
        }
    }
}
