package `in`.sytatra.billing

/**
 * Log tag used by the billing classes' Log.d and Log.e calls.
 */
const val LOG_TAG = "InAppBilling5"
