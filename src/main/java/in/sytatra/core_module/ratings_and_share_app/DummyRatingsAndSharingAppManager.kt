/*
 * Base manager subclass that uses every default threshold and adds an empty companion object.
 */
package `in`.sytatra.core_module.ratings_and_share_app

class DummyRatingsAndSharingAppManager : BaseRatingsAndSharingAppManager() {
    companion object
}
