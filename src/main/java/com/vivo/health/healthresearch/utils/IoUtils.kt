/*
 * Converts timestamps between seconds and milliseconds by counting their characters, and widens
 * bytes to unsigned ints. It also runs a caller's block against a stream or MessagePack unpacker,
 * logging any failure and closing the resource afterwards.
 */
package com.vivo.health.healthresearch.utils

import org.msgpack.core.MessageTypeException
import org.msgpack.core.MessageUnpacker
import java.io.IOException
import java.io.InputStream

/**
 * 转换为毫秒时间戳
 *
 * @param timestamp 时间戳
 * @return 毫秒时间戳
 */
fun toMillis(timestamp: Long): Long {
    // A 10-character value is treated as seconds, so 1234567890 becomes 1234567890000; a minus
    // sign counts toward the length.
    return if (timestamp.toString().length == 10) timestamp * 1000 else timestamp
}

/**
 * 转换为秒时间戳
 *
 */
fun Long.toSeconds(): Long {
    // More than 10 characters is treated as milliseconds and truncated, so 1234567890123 becomes
    // 1234567890.
    return if (this.toString().length > 10) this / 1000 else this
}

/**
 * 使用 [call] 处理流中的数据，捕获异常后关闭流
 *
 * @param call 处理流数据的回调
 */
fun InputStream.useAndCloseStream(call: () -> Unit) {
    try {
        call()
    } catch (e: Exception) {
        // Any Exception from the block is logged and swallowed, so the caller cannot tell that it
        // failed.
        LogUtils.error("DevicesManager", "Exception e: $e")
    } finally {
        try {
            close()
        } catch (e: IOException) {
            LogUtils.error("DevicesManager", "Exception e: $e")
        }
    }
}

/**
 * 将字节数据转无符号整数
 *
 * @return 无符号整数
 */
fun Byte.toUnsigned(): Int {
    return this.toInt() and 0xFF
}

/**
 * 使用并关闭MessageUnpacker，统一处理捕获异常、关闭操作
 *
 * @param unPackData MessageUnpacker对象的数据处理
 */
fun MessageUnpacker.useAndCloseUnpacker(unPackData: () -> Unit) {
    // Only these two exception types are caught; any other exception still propagates after
    // close() has run in finally.
    try {
        unPackData()
    } catch (e: IOException) {
        LogUtils.error("DevicesManager", "IOException e: " + e.message)
    } catch (e: MessageTypeException) {
        LogUtils.error("DevicesManager", "MessageTypeException e: " + e.message)
    } finally {
        try {
            close()
        } catch (e: IOException) {
            LogUtils.error(
                "DevicesManager",
                "MessageUnpacker close exception: " + e.message
            )
        }
    }
}
