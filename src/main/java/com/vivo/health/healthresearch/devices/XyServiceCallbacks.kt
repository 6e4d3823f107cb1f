package com.vivo.health.healthresearch.devices

/**
 * Callbacks of the watch service, held by DevicesManager.callbacks.
 */
interface XyServiceCallbacks
