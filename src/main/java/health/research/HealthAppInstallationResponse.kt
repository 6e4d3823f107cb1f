/*
 * The reply's data is null when absent, and each of the three install sources is a separate
 * nullable string.
 */
package health.research

/**
 * Where the companion health app can be installed from, as the research server tells it.
 */
class HealthAppInstallationResponse(val data: HealthAppInstallation?) {
    class HealthAppInstallation(val packageName: String?, val downloadUrl: String?, val storeUrl: String?)
}
