/*
 * Names three choices: a house ad, Gamezop or Qureka.
 */
package incom.sytatra.firebase.quit_app.house_ad

enum class HouseAdAndGamesOptions{
    HOUSE_AD,
    GAMEZOP,
    QUREKA
}
