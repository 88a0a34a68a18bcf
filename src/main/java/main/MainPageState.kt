package main

import androidx.compose.runtime.mutableIntStateOf

/** State of the main page shared beyond its screen: the index of the selected bottom tab. */
object MainPageState {
    val currentTab = mutableIntStateOf(0)
}
