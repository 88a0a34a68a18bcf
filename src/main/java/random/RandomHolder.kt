package random

import java.util.Random

/**
 * [RandomSource] that uses a [ThreadLocal] [Random].
 */
internal class RandomHolder : RandomSource() {
	/**
	 * Each thread gets its own Random, created lazily on its first get().
	 */
	val randoms = object : ThreadLocal<Random>() {
		override fun initialValue(): Random? = Random()
	}

	override fun getRandom(): Random = randoms.get()
}
