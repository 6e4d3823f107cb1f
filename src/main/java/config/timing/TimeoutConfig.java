package config.timing;

/**
 * 定时配置信息
 */
public abstract class TimeoutConfig {

    /**
     * deviceRpc默认总超时时间
     */
    public static int defaultTimeoutMillis = 180000;

    /**
     * deviceRpc默认短超时
     */
    public static int shortTimeoutMillis = 2300;

    /**
     * deviceRpc默认长超时
     */
    public static int longTimeoutMillis = 12000;

    /**
     * deviceRpc默认发送状态确认时长
     */
    public static long retryIntervalMillis = 700;

    /**
     * deviceRpc发送状态确认间隔增长因子
     */
    public static float backoffMultiplier = 1.5f;

    /**
     * deviceRpc单次最大间隔时长
     */
    public static float maxBackoffMultiplier = 2f;
}
