/*
 * An empty class that declares no members beyond its default constructor.
 */
package `in`.sytatra.core_module

class CoreFileUtils {
}
