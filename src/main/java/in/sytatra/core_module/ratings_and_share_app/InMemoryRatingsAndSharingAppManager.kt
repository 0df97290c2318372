/*
 * Base manager subclass that adds nothing and keeps every default threshold.
 */
package `in`.sytatra.core_module.ratings_and_share_app

class InMemoryRatingsAndSharingAppManager: BaseRatingsAndSharingAppManager()
