package app.model

/**
 * Items grouped under keys, as PrivilegeLazyLambda's grid reads them: the grid shows every item of
 * every group, in the map's order.
 */
class GroupedItems(val groups: Map<*, List<*>>?)
