package unnamed

/** Posted on the EventBus by the game buttons of the action bars. */
class EventBusEvent(val value: Boolean)
