package health.research

/**
 * The watches the studies support, as the research server lists them.
 */
class SupportDevicesResponse(val data: List<SupportDevice>?) {
    class SupportDevice(val deviceName: String?, val deviceModel: String?)
}
