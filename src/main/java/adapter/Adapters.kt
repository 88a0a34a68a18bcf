package adapter

// The adapter-factory side of the merged app.gallery.ImageTransition (its newAdapter): a factory
// makes an adapter over the source it holds, for a registry that asks for one.

/** An adapter that a factory made. */
interface Adapter

/** Asks factories for adapters. */
class AdapterRegistry

/** What an adapter reads from. */
interface AdapterSource

/** Makes an adapter for a registry. */
interface AdapterFactory {
    fun newAdapter(registry: AdapterRegistry): Adapter
}

/** An adapter over one source; kind tells which of the merged adapters it is. */
class HostAdapter(val source: AdapterSource, val kind: Int) : Adapter
