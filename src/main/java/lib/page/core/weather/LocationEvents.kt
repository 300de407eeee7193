package lib.page.core.weather

/** A location fix for the weather screen, posted by [LocationUtils.getLocation]. */
class LocationEvent(val latitude: Double, val longitude: Double)

/** The sample location shown while the app has no location permission. */
class SampleLocationEvent(val latitude: Double, val longitude: Double)

/** Asks the weather screen for the location permission, counting earlier denials. */
class PermissionLocationEvent

/** Asks the weather screen for the location permission at once and closes its permission dialog. */
class CallPermissionLocationEvent
