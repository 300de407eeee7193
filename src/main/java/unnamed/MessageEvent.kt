package unnamed

/** An EventBus message to the action bars: "cancel", "match" or "prev_match". */
class MessageEvent(val action: String)
