package `in`.obbelio.customwidget.permisssions

/**
 * The permissions a skin still needs: their display names joined with ", ", the rationale shown
 * when asking, the runtime permissions to request, and whether notification-listener access is
 * needed too.
 */
data class PermissionsInfo(
    val permissionNames: String = "",
    val rationale: String = "",
    val permissions: Set<String> = emptySet(),
    val needNotificationPermission: Boolean = false
)
