package app.nav

/** The callbacks of a dynamic's item: onItemClick gets the id, the item type and the id it concerns. */
class DynamicItemActions(val onItemClick: (String, String, String) -> Unit)
