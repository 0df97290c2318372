/*
 * Declares an empty TelephonyUtils class with no members or behavior.
 */
package `in`.obbelio.customwidget.data_providers.telephony

class TelephonyUtils
