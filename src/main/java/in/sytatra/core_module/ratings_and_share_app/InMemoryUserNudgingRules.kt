package `in`.sytatra.core_module.ratings_and_share_app

// this class keeps the user actions data in memory only
class InMemoryUserNudgingRules : UserNudgingRules()
