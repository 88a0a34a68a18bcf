package pool

/** An object that ImageTransition.recycle keeps in its pool (at most 20) for reuse. */
interface Poolable
